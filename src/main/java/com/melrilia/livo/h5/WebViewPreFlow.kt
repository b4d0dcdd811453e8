/*
 * Preloads an H5 page after a configured delay by attaching a BizH5PreloadFragment to the given
 * activity. startWebViewPre reads the delay from AppConfig and enables WebView cookies on the IO
 * dispatcher. tryLoadWebView then waits until isMainThreadBusy returns false and adds the fragment
 * once per activity. Exceptions thrown while reading the config or launching the work are caught
 * and ignored, and the coroutine's catch block is empty.
 */
package com.melrilia.livo.h5

import androidx.fragment.app.FragmentActivity
import com.melrilia.livo.biz.base.AppConfig
import com.melrilia.livo.biz.base.request.retrofit.launchSafely
import com.melrilia.livo.lib.utils.HLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal object WebViewPreFlow {

    const val fragmentTag = "BizH5PreloadFragment"
    const val busyCheckDelayMs = 2000L

    fun startWebViewPre(activity: FragmentActivity) {
        try {
            val info = AppConfig.configInfo ?: return
            val delaySec = info.delayPreLoadSec ?: return
            // A missing config, a missing delay or a zero delay skips preloading; a delay of 3
            // seconds waits 3000 ms.
            if (delaySec == 0) return

            activity.launchSafely({
                delay(delaySec * 1000L)
                withContext(Dispatchers.IO) {
                    WebViewRuntime.enableCookies()
                }
                tryLoadWebView(activity)
            }, catchBlock = { _, _ -> })
        } catch (e: Throwable) {}
    }

    private suspend fun tryLoadWebView(activity: FragmentActivity) {
        // Checks again every busyCheckDelayMs (2000 ms), with no limit on the number of attempts.
        while (isMainThreadBusy().also { HLog.i("TAG", "---->isBusy = $it") }) {
            delay(busyCheckDelayMs)
        }
        if (activity.isFinishing || activity.isDestroyed) return

        val fragmentManager = activity.supportFragmentManager
        // The tag lookup stops repeated calls from adding a duplicate fragment.
        if (fragmentManager.findFragmentByTag(fragmentTag) != null) return

        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state.
        fragmentManager.beginTransaction()
            .add(android.R.id.content, BizH5PreloadFragment(), fragmentTag)
            .commitAllowingStateLoss()
    }
}
