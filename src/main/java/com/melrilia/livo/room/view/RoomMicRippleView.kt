/*
 * Shows a looping Lottie ripple on a mic seat while the person there speaks. Speaking and
 * permission changes come in through the ISpeakChange callbacks, and playback runs only when the
 * seat allows speech and the view has been reported visible. Before the first play, the animation
 * JSON is taken from a cached file whose name is the MD5 of lottieUrl, or downloaded into that
 * path through BizDownLoad. Once the file is parsed, the composition is applied on the UI thread.
 * The flags destroyed, downloading and animationStarted hold state across these callbacks, and
 * registerVisibleListener must be called before speaking events have any effect.
 */
package com.melrilia.livo.room.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import com.zenredex.lib.net.file.DownloadFile
import com.melrilia.livo.biz.base.utils.BizFileUtils
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.baseui.views.ViewVisibleListener
import com.melrilia.livo.biz.baseui.widget.VisibleLottieAnimationView
import com.melrilia.livo.biz.updownload.BizDownLoad
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.biz.base.utils.Md5Utils
import com.melrilia.livo.lib.utils.ThreadUtils
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 房间麦位上的光圈效果
 */
class RoomMicRippleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : VisibleLottieAnimationView(context, attrs), ISpeakChange {
    companion object {
        const val TAG = "RoomMicRippleView"
    }
    /**
     * The Lottie result callback checks this, so a composition parsed after detach is never
     * applied.
     */
    val destroyed = AtomicBoolean(false)
    /**
     * This changes only through lottieVisibleListener, so it stays false until
     * registerVisibleListener has been called.
     */
    var isViewVisible = false
    // 麦位是否允许说话
    private var allowSpeak = false

    private val lottieVisibleListener = object : ViewVisibleListener {
        override fun onVisibleChanged(visible: Boolean) {
            isViewVisible = visible
        }
    }

    private val downloading = AtomicBoolean(false)

    /**
     * When this is null or empty, downloadLottie returns at once and no animation is ever loaded.
     */
    var lottieUrl: String? = ""

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Nothing here resets this flag, so after a detach the view ignores any later
        // compositions, even if it is attached again.
        destroyed.set(true)
        stopAnimation()
    }

    fun getCachedFilePath(url: String?): String {
        if (TextUtils.isEmpty(url)) {
            return ""
        }
        // The same URL always maps to the same file name under the Lottie directory, which is what
        // lets downloadLottie find an earlier download.
        return BizFileUtils.getLottieDir() + Md5Utils.hashString(url!!)

    }

    fun registerVisibleListener() {
        setVisibleListener(lottieVisibleListener)
    }

    /***
     * @param allow     允许说话
     */
    override fun onSpeakAllowChanged(allow: Boolean) {
        allowSpeak = allow
        // INVISIBLE hides the ripple but keeps its layout space.
        visibility = if (allowSpeak) View.VISIBLE else View.INVISIBLE
        if (!allowSpeak) {
            // Revoking permission is handled like a stop in speaking, so a running ripple stops if
            // the view is visible.
            onSpeakingChanged(allowSpeak)
        }
    }

    /**
     * @param speak 说话
     */
    override fun onSpeakingChanged(speak: Boolean) {
        if (BizUtils.isFeatureDisabled()) {
            HLog.logWarn(
                TAG,
                "onSpeak, allowSpeak=$allowSpeak, speak=$speak, isViewVisible=$isViewVisible"
            )
        }
        // While this flag is false, every event is dropped, including stops.
        if (isViewVisible) {
            if (speak && allowSpeak) {
                startOrDownloadLottie()
            } else {
                stopAnimation()
            }
        }
    }

    // 当前已开启动画
    private var animationStarted = false

    fun startOrDownloadLottie() {
        // downloading is set at the start of downloadLottie and cleared only when the download
        // fails or yields no file, so a later speaking event loads again; otherwise it just
        // starts playback.
        if (downloading.get()) {
            startAnimation()
        } else {
            downloadLottie()
        }
    }

    private fun startAnimation() {
        // Both checks stop a second call from restarting a loop that is already running, and the
        // progress reset makes each start begin at the first frame.
        if (!isAnimating() && !animationStarted) {
            // 开始动画前，重置相关属性
            progress = 0f
            playAnimation()
            alpha = 1f
            loop(true)
            animationStarted = true
            if (BizUtils.isFeatureDisabled()) {
                HLog.logDebug(TAG, "lottie startAnim")
            }
        }
    }

    fun stopAnimation() {
        // If either condition is false, this call does nothing.
        if (animationStarted && isAnimating()) {
            loop(false)
            cancelAnimation()
            // Alpha 0 hides the frame left on screen once playback is cancelled.
            alpha = 0f
            animationStarted = false
            if (BizUtils.isFeatureDisabled()) {
                HLog.logDebug(TAG, "lottie stop")
            }
        }
    }


    /**
     * 下载并加载 Lottie
     */
    fun downloadLottie() {
        if (TextUtils.isEmpty(lottieUrl)) return
        // This flag is set before the cache check, so on a cache hit it stays true and later
        // speaking events only call startAnimation.
        downloading.set(true)
        val filePath = getCachedFilePath(lottieUrl)
        if (!TextUtils.isEmpty(filePath)) {
            val file = File(filePath)
            if (file.exists() && file.isFile) {
                loadLocalLottie(filePath)
                return
            }
        }
        val listener: BizDownLoad.SimpleDownloadListener = object : BizDownLoad.SimpleDownloadListener() {
            override fun onStart(downloadFile: DownloadFile?) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.logWarn(TAG, "loadLottie:onDownloadFail:downloadFile:$downloadFile")
                }
                super.onStart(downloadFile)
                // Clearing the flag makes the next startOrDownloadLottie call go through
                // downloadLottie again.
                downloading.set(false)
            }

            override fun onProgress(downloadFile: DownloadFile?, progress: Int, fileSize: Long) {
                super.onProgress(downloadFile, progress, fileSize)
                if (BizUtils.isFeatureDisabled()) {
                    HLog.logWarn(
                        TAG,
                        "loadLottie:onProgress:progress:$progress fileSize:$fileSize"
                    )
                }
            }

            override fun onError(downloadFile: DownloadFile?) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.logWarn(
                        TAG,
                        "loadLottie:onBizDownLoadComplete:downloadFile:$downloadFile"
                    )
                }
                // A null result, or a path with no regular file, goes through onStart, which
                // clears downloading.
                if (downloadFile == null) {
                    onStart(downloadFile)
                } else {
                    val file = File(downloadFile.filePath)
                    if (file.exists() && file.isFile) {
                        // Loads from filePath, the save path handed to the downloader, not from
                        // downloadFile.filePath.
                        loadLocalLottie(filePath)
                    } else {
                        onStart(downloadFile)
                    }
                }
            }
        }
        // The file is saved to filePath, so the next cache check in downloadLottie finds it.
        BizDownLoad.create().setUrl(lottieUrl).setSavePath(filePath).setListener(listener).start(false)
    }

    /**
     * 加载本地的 Lottie
     */
    fun loadLocalLottie(localFilePath: String?) {
        // The whole file is read as text. If the text is empty, the method returns and nothing is
        // loaded.
        val jsonStr = BizFileUtils.readTextFile(localFilePath)
        if (BizUtils.isFeatureDisabled()) {
            HLog.logWarn(TAG, "loadLottie:jsonStr:$jsonStr")
        }
        if (TextUtils.isEmpty(jsonStr)) {
            return
        }
        // The key comes from the JSON's hashCode, so two files with identical content share one
        // key in Lottie's cache.
        val cacheKey = "lottie_cache_" + jsonStr.hashCode()
        LottieCompositionFactory
            .fromJsonString(jsonStr, cacheKey)
            .addListener(object : LottieListener<LottieComposition?> {
                override fun onResult(lottieComposition: LottieComposition?) {
                    if (lottieComposition != null && !destroyed.get()) {
                        // setComposition and playback are sent to the UI thread, because this
                        // callback does not run them there itself.
                        ThreadUtils.runOnUiThread {
                            setComposition(lottieComposition)
                            // isShown also takes parent visibility into account. If the view is
                            // not shown, the composition is still set, but playback waits for the
                            // next speaking event.
                            if (isShown) {
                                startAnimation()
                            }
                        }
                    }
                }
            })
    }
}
