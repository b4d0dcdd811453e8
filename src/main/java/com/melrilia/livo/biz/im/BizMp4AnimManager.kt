/*
 * Plays an MP4 animation resource inside a caller-supplied layout. playAnim shows a loading
 * dialog, clears the layout and adds a fresh AnimView held in a shared field. On an IO coroutine
 * it fetches the resource folder, picks its .ini and .mp4 files and reads the config text. On the
 * main thread it then sizes the view from that config and starts playback. The size limits are
 * kept in object fields that updateLayout reads, and releaseAnim stops and drops the current view.
 */
package com.melrilia.livo.biz.im

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.gyf.immersionbar.ImmersionBar
import com.galbedex.widget.RLoadingDialog
import com.melrilia.livo.biz.base.data.user.ResourceInfo
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.Timber
import com.melrilia.livo.biz.gift.anim.AnimManager
import com.melrilia.livo.biz.updownload.AppDownloadManager
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

object BizMp4AnimManager {
    /**
     * Both limits start at 0 and keep the last non-null values passed to playAnim.
     */
    private var maxWidth = 0
    private var maxHeight = 0
    private const val aspectRatio = 16f / 9f
    private var animView: AnimView? = null
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    fun playAnim(
        context: Context,
        mainLayout: ViewGroup,
        resourceInfo: ResourceInfo? = null,
        isRepeat: Boolean? = true,
        maxWidth: Int? = BizUtils.getScreenWidth(),
        maxHeight: Int? = BizUtils.getScreenHeight(),
        startPlay: (() -> Unit)? = null,
        playCompare: (() -> Unit)? = null,
        error: (() -> Unit)? = null
    ) {

        // A null resource returns before any UI change, so no dialog, view or callback appears.
        if (resourceInfo == null) return

        RLoadingDialog.show(context, true)
        mainLayout.removeAllViews()
        maxWidth?.let { BizMp4AnimManager.maxWidth = it }
        maxHeight?.let { BizMp4AnimManager.maxHeight = it }

        animView =  AnimView(context)
        // Loops Int.MAX_VALUE times only when isRepeat is exactly true, and passes 0 for false or
        // null.
        animView?.setLoop(if (isRepeat == true)Int.MAX_VALUE else 0)
        animView?.setAnimListener(object : IAnimListener {
            override fun onVideoComplete() {
                // The completion callback is posted to the main dispatcher. The error callback, by
                // contrast, runs on the IO coroutine.
                CoroutineScope(Dispatchers.Main).launch {
                    playCompare?.invoke()
                }
            }
        })
        animView?.let {
            mainLayout.addView(it)
        }

        scope.launch {
            val resourceUrl = AppDownloadManager.getOrDownload(resourceInfo, true)
            // The dialog closes once the download call returns, whether or not a path came back.
            RLoadingDialog.cancel()
            val resourceFile = resourceUrl?.let {
                File(it)
            }
            var configFile: File? = null
            var mp4File: File? = null
            if (resourceFile == null || !resourceFile.exists()) {
                error?.invoke()
                return@launch
            }
            // When several files share a suffix, the last one listed wins. A null listing leaves
            // both files null, which ends in error.
            resourceFile.listFiles()?.forEach {
                if (it.name.endsWith(".ini")) {
                    configFile = it
                }
                if (it.name.endsWith(".mp4")) {
                    mp4File = it
                }
            }
            if (mp4File?.exists() != true || configFile?.exists() != true) {
                error?.invoke()
                return@launch
            }

            CoroutineScope(Dispatchers.IO).launch {
                val config = readFileText(configFile)
                CoroutineScope(Dispatchers.Main).launch {
                    // Sizing happens before playback starts, and the navigation bar height becomes
                    // the bottom margin.
                    updateLayout(animView, config, ImmersionBar.getNavigationBarHeight(context))
                    mp4File?.let { file ->
                        if (file.name.endsWith(".mp4")) {
                            startPlay?.invoke()
                            animView?.startPlay(file)
                        }
                    }
                }
            }
        }
    }

    fun releaseAnim() {
        // Does nothing when no view is held. The view stays in its parent layout.
        animView?.let {
            animView?.setAnimListener(null)
            animView?.stopPlay()
            animView?.clearAnimation()
            animView = null
        }
    }

    /**
     * 读取配置文件中的文字
     */
    private fun readFileText(configFile: File?): String {
        val result = StringBuilder()
        try {
            // A missing file or an IOException yields an empty string. Lines are joined with no
            // separator.
            if (configFile == null || !configFile.exists()) return ""
            val stream = FileInputStream(configFile)
            val reader = BufferedReader(InputStreamReader(stream))
            var line: String? = null
            while (reader.readLine().also { line = it } != null) {
                result.append(line)
            }
            reader.close()
        } catch (e: IOException) {
            Timber.e(e.toString(), AnimManager.TAG)
            return ""
        }
        return result.toString()
    }

    private fun updateLayout(animView: AnimView?, config: String?, bottomMargin: Int) {
        if (animView == null) return
        // 默认取屏幕宽高，如果宽大于高，则高按照视频比例设置，否则宽按照视频比例设置
        var width = maxWidth
        // Default when the config has no image list, for example 1080 wide gives 1080 by 1920.
        var height = (1f * maxWidth * aspectRatio).toInt()
        try {

            if (config != null) {
                val result = JSONObject(config)
                // Only the first imageList entry counts. Landscape example: max width 1080 and
                // image 1280x720 give height 607. Portrait example: max height 2340 and image
                // 720x1280 give width 1316, which exceeds 1080, so the size becomes 1080 by 1920.
                val jsonArray = result.getJSONArray("imageList")
                if (jsonArray.length() > 0) {
                    val imageWidth =
                        (jsonArray[0] as JSONObject).getString("imageWidth").toInt()
                    val imageHeight =
                        (jsonArray[0] as JSONObject).getString("imageHeight").toInt()
                    if (imageWidth >= imageHeight) {
                        height = (1f * width * (imageHeight / imageWidth.toFloat())).toInt()
                    } else {
                        height = maxHeight
                        width = (1f * height * (imageWidth / imageHeight.toFloat())).toInt()
                        // 超出屏幕宽时按屏幕宽自适应
                        if (width > maxWidth) {
                            width = maxWidth
                            height = (1f * maxWidth * (imageHeight / imageWidth.toFloat())).toInt()
                        }
                    }
                }
            }

            // The cast needs a FrameLayout parent. Any failure here, or a malformed config above,
            // skips the whole update and only logs the message.
            val params = animView.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.CENTER
            params.width = width
            params.height = height
            params.bottomMargin = bottomMargin
            animView.layoutParams = params

        } catch (e: Exception) {
            e.message?.let {
                Timber.e(it.toString(), "BaseDialogFragment")
            }
        }
    }

}
