package com.zenlefen.kb_common.network

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zenlefen.kb_common.util.ToastUtil

/**
 * Hands a successful answer's data to onSuccess and shows a failed or broken request as a toast.
 * The refresh layout, when given, stops spinning once an answer is in.
 */
abstract class BaseStateObserver<T>(private val refreshLayout: SwipeRefreshLayout?) :
    Observer<BaseResp<T>> {

    override fun onChanged(value: BaseResp<T>) {
        refreshLayout?.isRefreshing = false
        when (value.ResponseState) {
            BaseResp.ResponseState.REQUEST_SUCCESS -> {
                @Suppress("UNCHECKED_CAST")
                onSuccess(value.data as T)
            }
            BaseResp.ResponseState.REQUEST_FAILED -> ToastUtil.showToast(value.errorMsg ?: "")
            else -> ToastUtil.showToast(value.error.toString())
        }
    }

    abstract fun onSuccess(data: T)
}
