/*
 * Reads and clears the app's cache for a settings screen. getCacheSize and clearCache each run
 * their work through launchRequest. They publish either the size string or a failure wrapping the
 * error message to cacheResult.
 */
package com.melrilia.livo.my.vm

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.melrilia.livo.biz.base.livedata.SingleLiveEvent
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.utils.DataCleanManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class SettingActivityVM : ViewModel() {
    /**
     * getCacheSize and clearCache share this one stream, so an observer cannot tell which request
     * produced a given result.
     */
    private val cacheResultEvent = SingleLiveEvent<Result<String>>()
    val cacheResult: LiveData<Result<String>> = cacheResultEvent

    suspend fun clearLocalCache(context: Context) {
        withContext(Dispatchers.IO) {
            // Turns the callback-based clearAll into a suspend call. The coroutine stays suspended
            // until the callback resumes it, so clearCache reads the size only after clearing
            // reports back.
            suspendCancellableCoroutine {
                DataCleanManager.clearAll(context) {
                    it.resume(Unit)
                }
            }
        }
    }

    fun getCacheSize(context: Context) {
        launchRequest({
            val size = getLocalCache(context)
            cacheResultEvent.value = Result.success(size)
        }, { code, msg ->
            cacheResultEvent.value = Result.failure(IllegalStateException(msg))
        })
    }

    fun clearCache(context: Context) {
        launchRequest({
            clearLocalCache(context)
            val size = getLocalCache(context)
            cacheResultEvent.value = Result.success(size)
        }, { code, msg ->
            cacheResultEvent.value = Result.failure(IllegalStateException(msg))
        })
    }


    /**
     * Runs the size lookup on the IO dispatcher and returns its string unchanged.
     */
    suspend fun getLocalCache(context: Context): String {
        return withContext(Dispatchers.IO) {
            DataCleanManager.getCacheSize(context)
        }
    }
}
