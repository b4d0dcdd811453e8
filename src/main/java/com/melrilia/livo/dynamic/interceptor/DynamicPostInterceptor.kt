/*
 * Lets navigation reach the dynamic post path only after a server check of whether the user may
 * post, and logs each outcome as an analytics event. process sends only that path into
 * checkVideoEnabled, and other routes continue untouched. The check result either continues the
 * postcard or interrupts it after showing a toast or a verification dialog. The failure branch of
 * the request also interrupts the route.
 */
package com.melrilia.livo.dynamic.interceptor

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.blankj.utilcode.util.ActivityUtils
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.showLongToast
import com.melrilia.livo.biz.baseui.dialog.verification.VerificationDialog
import com.melrilia.livo.dynamic.bean.DynamicCheckBean
import com.melrilia.livo.dynamic.vm.PublishDyApi
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.galbedex.widget.RLoadingDialog

@Interceptor(name = "dynamic post interceptor", priority = 998)
class DynamicPostInterceptor : IInterceptor {
    override fun init(context: Context?) {
    }

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        if (postcard?.path == "/app/dynamic/post") {
            checkVideoEnabled(callback, postcard)
        } else {
            callback?.onContinue(postcard)
        }
    }

    /** Asks the server whether posting is allowed, tracks the result and continues or interrupts the route. */
    fun checkVideoEnabled(callback: InterceptorCallback?, postcard: Postcard) {
        val activity = ActivityUtils.getTopActivity() as? FragmentActivity
        activity?.let { fa ->
            activity.launchRequest({
                // Maps the caller's source extra to an analytics label: 1 gives moment and 2 gives
                // profile. Anything else gives un, including an absent extra, which Bundle.getInt
                // reads as 0.
                val from =
                    when (postcard.extras.getInt("key_source_dynamic_post")) {
                        1 -> "moment"
                        2 -> "profile"
                        else -> "un"
                    }
                // The loading dialog is shown before the call and dismissed right after it
                // returns, or in the failure lambda.
                RLoadingDialog.show(fa, true)
                val data =
                    RetrofitClient.instance.createService(PublishDyApi::class.java)
                        .checkCreate()
                // A null response or null data falls back to a freshly built DynamicCheckBean, so
                // the status switch below always has a bean to read.
                val check = data?.data ?: DynamicCheckBean()
                RLoadingDialog.cancel()
                // Status 1 blocks posting with the server's message, and status 2 blocks it and
                // asks for verification. Both log post_fail_type 2 with the server reason, and any
                // other status lets the route proceed.
                when (check.status) {
                    1 -> {
                        showLongToast(check.errMsg)
                        EventAgentWrapper.trackEventPairs(
                            "find_moment_new_post_click",
                            "post_from" to from,
                            "post_fail_type" to "2",
                            "reason" to (check.reason ?: "")
                        )
                        callback?.onInterrupt(IllegalStateException("dynamic no post"))
                    }

                    2 -> {
                        showVerificationDialog(fa)
                        EventAgentWrapper.trackEventPairs(
                            "find_moment_new_post_click",
                            "post_from" to from,
                            "post_fail_type" to "2",
                            "reason" to (check.reason ?: ""),
                        )
                        callback?.onInterrupt(IllegalStateException("dynamic no post"))
                    }

                    else -> {
                        val videoStatus = check.video
                        // The logged type comes from the video sub-status: 1 or 2 gives "1", while
                        // any other value or a null video object gives "0". For example, status 3
                        // logs "0".
                        val type =
                            if (videoStatus?.status == 1 || videoStatus?.status == 2) "1" else "0"
                        EventAgentWrapper.trackEventPairs(
                            "find_moment_new_post_click",
                            "post_from" to from,
                            "post_fail_type" to type,
                            "reason" to (videoStatus?.reason ?: "")
                        )
                        callback?.onContinue(postcard)
                    }
                }
            }, { _, message ->
                RLoadingDialog.cancel()
                callback?.onInterrupt(IllegalStateException("dynamic no post"))
                showLongToast(message)
            })
        } ?: run {
            // With no FragmentActivity to host the request, the route continues without any check,
            // unlike the details interceptor, which stops in that case.
            callback?.onContinue(postcard)
        }
    }

    /**
     * Shows the verification prompt with the pf string as its message, using the activity's
     * fragment manager and the tag VerificationDialog.
     */
    private fun showVerificationDialog(fa: FragmentActivity) {
        VerificationDialog().apply {
            message = StringUtils.getStringRes(R.string.pf)
        }.show(fa.supportFragmentManager, "VerificationDialog")
    }
}
