/*
 * The fragment waits five seconds after its view is created, then adds a WebView to flContent and
 * loads one of two string-resource URLs, chosen by a feature check. When a page finishes loading,
 * the fragment schedules its own removal from the parent fragment manager one second later, and a
 * flag stops that removal from being scheduled twice. onDestroyView detaches and destroys the
 * WebView and drops the binding. A separate suspend helper samples main-thread latency by posting
 * to the main Looper.
 */
package com.melrilia.livo.h5

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.request.retrofit.launchSafely
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.databinding.ActivityVideoCallHangingUpBinding
import com.melrilia.livo.lib.utils.HLog
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

class BizH5PreloadFragment : BaseFragment() {

    private var binding: ActivityVideoCallHangingUpBinding? = null
    private var webView: WebView? = null
    /**
     * Set on the first call to removeSelfOnce and never cleared, so later onPageFinished callbacks
     * cannot queue more removals.
     */
    private var removeScheduled = false

    private fun removeSelfOnce() {
        if (removeScheduled) return          // 幂等保险
        removeScheduled = true
        // The flag is set before this check, so a call made while the fragment is not added still
        // uses up the single removal attempt.
        if (!isAdded) return
        launchSafely({
            delay(1000)
            // Checked again after the delay, because the fragment may have been removed or
            // detached while it waited.
            if (isAdded && !isDetached) {
                // commitAllowingStateLoss lets the removal go through even after the host has
                // saved its state, where commit would throw.
                parentFragmentManager.beginTransaction().remove(this@BizH5PreloadFragment).commitAllowingStateLoss()
            }
        })
    }
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = ActivityVideoCallHangingUpBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onDestroyView() {
        // The WebView is taken out of its parent before destroy; a failure during teardown is
        // logged, and the reference is still cleared below.
        webView?.let {
            try {
                // 移除 WebView
                (it.parent as? ViewGroup)?.removeView(it)
                // 清理资源
                it.stopLoading()
                it.settings.javaScriptEnabled = false
                it.clearHistory()
                it.removeAllViews()
                it.destroy()
                HLog.i("BizH5", "-----> WebView successfully destroyed")
            } catch (e: Exception) {
                HLog.d("BizH5", "Error destroying WebView", e)
            }
        }
        webView = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)   
        launchSafely({
            delay(5000)
            // If the view was destroyed during the delay, binding is null and nothing is created.
            val context = context ?: return@launchSafely
            val flContent = binding?.flContent ?: return@launchSafely
            try {
                HLog.i("BizH5", "-----> Starting preload WebView")
                val wb = WebView(context).apply {
                    webViewClient = object : WebViewClient() {
                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            HLog.i("BizH5", "-----> onPageFinished: $url")
                            removeSelfOnce()
                        }
                    }
                }
                // The WebView is stored before loading starts, so onDestroyView can tear it down
                // even while the page is still loading.
                this@BizH5PreloadFragment.webView = wb
                flContent.addView(wb)
                wb.loadUrl(
                    if (BizUtils.isFeatureDisabled()) StringUtils.getStringRes(R.string.fl) else StringUtils.getStringRes(R.string.el)
                )
            } catch (e: Exception) {
                HLog.d("BizH5", "WebView preload error", e)
            }
        })
    }
    
}

/**
 * 检测主线程是否被阻塞
 * 主线程空闲时，post 的任务会很快执行；阻塞时会卡住
 *
 * @param repeat    采样次数
 * @param threshold 每次等待 post 任务执行的耗时超过此阈值(ms)认为本次采样被阻塞
 */
suspend fun isMainThreadBusy(
    repeat: Int = 3,
    threshold: Long = 50L
): Boolean {
    // Each sample times how long a no-op posted to the main Looper takes to run, and counts the
    // sample as busy when that exceeds threshold ms. With repeat = 0 the result is false, since 0
    // * 2 > 0 fails.
    var busyCount = 0

    repeat(repeat) {
        val start = android.os.SystemClock.uptimeMillis()
        // 挂起直到主线程消息队列处理完切换任务，天然带退出通道，不会永久卡死
        suspendCancellableCoroutine<Unit> { cont ->
            android.os.Handler(android.os.Looper.getMainLooper())
                .post { cont.resume(Unit) }
        }
        val cost = android.os.SystemClock.uptimeMillis() - start
        if (cost > threshold) busyCount++
    }

    // Busy only when more than half of the samples are slow: with the default 3 samples, 2 slow samples return true.
    return busyCount * 2 > repeat
}
