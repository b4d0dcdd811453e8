/*
 * Coroutine launchers that run a request block in a lifecycle or ViewModel scope and turn its
 * failures into error callbacks; cancellation is ignored, and without a callback a failure is only
 * printed.
 */
package com.melrilia.livo.biz.base.request.retrofit

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenredex.lib.net.exception.CustomHttpException
import com.melrilia.livo.biz.base.R
import com.melrilia.livo.biz.base.utils.StringUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.concurrent.CancellationException

/**
 * Runs on lifecycleScope, so the block is cancelled when the owner is destroyed.
 */
fun LifecycleOwner.launchRequest(block: suspend CoroutineScope.() -> Unit, onError: (suspend (code: Int, msg: String) -> Unit)? = null) {
    lifecycleScope.launch {
        try {
            block()
        } catch (e: CancellationException) {
            // 取消不处理
        }catch (e : Throwable) {
            e.printStackTrace()
            when (e) {
                is CustomHttpException -> {
                    // For code -1 the exception's message is replaced by the default error string.
                    if (e.code == -1) {
                        onError?.invoke(e.code, StringUtils.getStringRes(R.string.default_error_msg))
                    } else {
                        onError?.invoke(e.code, e.errorMsg)
                    }
                }
                else -> {
                    // Non-HTTP failures report code 0 with the exception message, or an empty
                    // string if it has none.
                    onError?.invoke(0, e.message ?: "")
                }
            }
        }
    }
}

/**
 * Same handling as launchRequest on viewModelScope, plus a branch for errno 1109.
 */
fun ViewModel.launchViewModelRequest(block: suspend CoroutineScope.() -> Unit, onError: (suspend (code: Int, msg: String) -> Unit)? = null, onDataError: ((code: Int, msg: String, data: JSONObject?) -> Unit)? = null) {
    viewModelScope.launch {
        try {
            block()
        } catch (e: CancellationException) {
            // 取消不处理
        }catch (e : Throwable) {
            e.printStackTrace()
            when (e) {
                is CustomHttpException -> {
                    when (e.code) {
                        -1 -> {
                            onError?.invoke(e.code, StringUtils.getStringRes(R.string.default_error_msg))
                        }
                        ErrNoCode.CODE_1109 -> {
                            // Errno 1109 goes only to onDataError with the exception's data object
                            // and the default string; without onDataError it is not reported, not
                            // even to onError.
                            onDataError?.invoke(e.code, StringUtils.getStringRes(R.string.default_error_msg), e.data)
                        }
                        else -> {
                            onError?.invoke(e.code, e.errorMsg)
                        }
                    }
                }
                else -> {
                    onError?.invoke(0, e.message ?: "")
                }
            }
        }
    }
}
