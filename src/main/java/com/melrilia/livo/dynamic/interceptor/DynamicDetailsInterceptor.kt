/*
 * Intercepts every route and, only for the dynamic message path, fetches a session number from the
 * server before letting navigation continue. process sends that one path into getInterActionId and
 * passes every other route straight through. Each branch must end in exactly one onContinue or
 * onInterrupt call for navigation to proceed. The session number reaches the destination as a
 * string extra on the postcard.
 */
package com.melrilia.livo.dynamic.interceptor

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.blankj.utilcode.util.ActivityUtils
import com.galbedex.widget.RLoadingDialog
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.showLongToast
import com.melrilia.livo.dynamic.vm.DynamicMessageApi

@Interceptor(name = "dynamic details interceptor", priority = 990)
class DynamicDetailsInterceptor : IInterceptor {
    override fun init(context: Context?) {
    }

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        if (postcard?.path == "/app/dynamic/message") {
            getInterActionId(callback, postcard)
        } else {
            callback?.onContinue(postcard)
        }
    }

    /** Fetches the dynamic message session number and stores it in the postcard before continuing. */
    fun getInterActionId(callback: InterceptorCallback?, postcard: Postcard) {
        // The request and the loading dialog need a FragmentActivity as host. If the top activity
        // is missing or of another type, the route is interrupted and a toast is shown instead.
        val activity = ActivityUtils.getTopActivity() as? FragmentActivity
        activity?.let {
            activity.launchRequest({
                RLoadingDialog.show(activity, true)
                val service =
                    RetrofitClient.instance.createService(DynamicMessageApi::class.java)
                val sessionBean = service.getSession()
                RLoadingDialog.cancel()
                // A missing data object or session number becomes an empty string, so the extra is
                // always written before the route continues.
                val session = sessionBean.data?.sessionNo ?: ""
                postcard.extras.putString("key_dynamic_session", session)
                callback?.onContinue(postcard)
            }, { _, message ->
                RLoadingDialog.cancel()
                // On request failure the dialog is dismissed first, then the route is stopped and
                // the failure message is shown.
                callback?.onInterrupt(IllegalStateException("dynamic enter error"))
                showLongToast(message)
            })
        } ?: run {
            callback?.onInterrupt(IllegalStateException("dynamic enter error"))
            showLongToast(StringUtils.getStringRes(R.string.IM))
        }
    }
}
