/*
 * An ARouter interceptor whose process step lets each route continue. checkPhrasesList can instead
 * hold a route behind a server check when its extras carry the need-check flag. The check runs on
 * the top activity's lifecycle scope, shows a loading dialog and fetches the user's config list. A
 * non-empty list lets the route continue, and an empty list stops it and opens home navigation. A
 * non-zero errno or a thrown exception stops the route and shows a toast.
 */
package com.melrilia.livo.phrases.interceptor

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.blankj.utilcode.util.ActivityUtils
import com.galbedex.widget.RLoadingDialog
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.phrases.api.PhrasesApi
import kotlinx.coroutines.launch

/**
 * 话术拦截器
 */
@Interceptor(
    name = "phrases interceptor",
    priority = 9990,
)
class PhrasesInterceptor : IInterceptor {
    override fun init(context: Context?) {

    }

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        callback?.onContinue(postcard)
    }


    /**
     * 检查话术
     */
    fun checkPhrasesList(postcard: Postcard, callback: InterceptorCallback?) {
        // Bundle.getBoolean returns false for a missing key, so routes without the flag pass
        // through unchecked.
        if (!postcard.extras.getBoolean("key_phrases_list_need_check")) {
            callback?.onContinue(postcard)
            return
        }
        (ActivityUtils.getTopActivity() as? FragmentActivity)?.lifecycleScope?.launch {
            try {
                RLoadingDialog.show(ActivityUtils.getTopActivity(), false)
                val api = RetrofitClient.instance.createService(PhrasesApi::class.java)
                val res = api.fetchUserConfigList()
                // The dialog is dismissed before the result is inspected, so it is gone whichever
                // branch runs; the catch block repeats this for failures thrown by the request.
                RLoadingDialog.cancel()
                if (res?.errno == 0) {
                    if (res.data.isNullOrEmpty()) {
                        // A successful response with null or empty data means nothing is
                        // configured, so the route is stopped and the user is sent home instead.
                        callback?.onInterrupt(IllegalStateException())
                        RouterConfig.Home.openNavigation()
                    } else {
                        callback?.onContinue(postcard)
                    }
                } else {
                    callback?.onInterrupt(IllegalStateException())
                    showToast(res?.errmsg ?: "")
                }
            } catch (throwable: Exception) {
                callback?.onInterrupt(IllegalStateException())
                showToast(throwable.message ?: "")
                RLoadingDialog.cancel()
            }
        } ?: run {
            // lifecycleScope.launch returns a Job, so this runs only when the top activity is
            // absent or not a FragmentActivity; the route then continues without any check.
            callback?.onContinue(postcard)
        }
    }


}
