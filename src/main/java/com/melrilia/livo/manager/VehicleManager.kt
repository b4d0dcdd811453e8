/*
 * Plays a downloaded animation video inside a layout the caller supplies. playAnim clears the
 * layout and adds an AnimView. A background coroutine then gets the resource folder and finds its
 * .mp4 and .ini files. It reads the .ini text and switches to the main thread to size the view and
 * start playback. The size comes from the first imageList entry in the ini JSON, fitted into the
 * maxWidth and maxHeight saved by the latest playAnim call.
 */
package com.melrilia.livo.manager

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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader

object VehicleManager {

    private const val aspectRatio = 16f / 9f // 视频的宽高比
    /**
     * SupervisorJob keeps one failed load from cancelling the others started on this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Set by playAnim and read later by adjustViewLayout. A null argument keeps the value from an
     * earlier call.
     */
    private var maxWidth = 0

    private var maxHeight = 0

    // 播放动画
    fun playAnim(
        context: Context,
        mainLayout: ViewGroup,
        resourceInfo: ResourceInfo? = null,
        isRepeat: Boolean? = true,         //是否重复播放
        maxWidth: Int? = BizUtils.getScreenWidth(),//整体宽度
        maxHeight: Int? = BizUtils.getScreenHeight(),//整体高度
        startPlay: (() -> Unit)? = null, //开始播放回调
        playCompare: (() -> Unit)? = null,//完整播放一遍后回调
        error: (() -> Unit)? = null       //执行失败回调
    ) {
        resourceInfo ?: return
        // The dialog stays up until getOrDownload returns, whether or not a path comes back.
        RLoadingDialog.show(context = context, cancelable = true)
        mainLayout.removeAllViews()
        maxWidth?.let { this.maxWidth = it }
        maxHeight?.let { this.maxHeight = it }

        val aniView = AnimView(context)
        // A null isRepeat counts as false, so the animation is not looped.
        aniView.setLoop(if (isRepeat == true) Int.MAX_VALUE else 0) //动画列表循环次数，设置为Int.MAX_VALUE为无限循环
        aniView.setAnimListener(object : IAnimListener {
            override fun onVideoComplete() {//播放一遍完整动画结束回调
                // The completion callback is moved onto the main thread before playCompare runs.
                CoroutineScope(Dispatchers.Main).launch {
                    playCompare?.invoke()
                }
            }
        })
        // The view is added before sizing so that it gets layout params from mainLayout.
        // adjustViewLayout casts these to FrameLayout.LayoutParams.
        mainLayout.addView(aniView)
        scope.launch {
            //加载下载的视频
            val resourcePath = AppDownloadManager.getOrDownload(resourceInfo, true)
            RLoadingDialog.cancel()
            // error is called here on the background coroutine, not on the main thread.
            resourcePath ?: return@launch error?.invoke() ?: Unit
            val downloadFolder = File(resourcePath)
            if (!downloadFolder.exists()) {//先判断文件夹存不存在
                return@launch error?.invoke() ?: Unit
            }
            var listFileIniTxt: File? = null
            var listFileMp4: File? = null
            // If the folder holds several .ini or .mp4 files, the last one listed wins. A null
            // listFiles result leaves both null, so error is called.
            downloadFolder.listFiles()?.forEach { file ->
                if (file.name.endsWith(".ini")) listFileIniTxt = file
                if (file.name.endsWith(".mp4")) listFileMp4 = file
            }
            //再判断动画资源文件存不存在
            if (listFileMp4 == null || listFileMp4?.exists() != true || listFileIniTxt == null || listFileIniTxt?.exists() != true) {
                return@launch error?.invoke() ?: Unit
            }
            CoroutineScope(Dispatchers.Default).launch {
                val iniContent = readTextFile(configFile = listFileIniTxt)
                // View sizing and playback touch the AnimView, so they run on the main thread.
                CoroutineScope(Dispatchers.Main).launch {
                    adjustViewLayout(
                        aniView = aniView,
                        iniContent = iniContent,
                        paddingBottom = ImmersionBar.getNavigationBarHeight(context)
                    )
                    listFileMp4?.let { mp4 ->
                        if (mp4.name.endsWith(".mp4")) {
                            // startPlay is invoked just before the view begins playing.
                            startPlay?.invoke()
                            aniView.startPlay(mp4)
                        }
                    }
                }
            }
        }
    }

    /**
     * 读取文件文本内容
     */
    private fun readTextFile(configFile: File?): String {
        // Lines are appended with no separator, so the returned text is the file without line
        // breaks. A null, missing or unreadable file gives an empty string.
        val text = StringBuilder()
        try {
            if (configFile == null || !configFile.exists()) return ""
            val fis = FileInputStream(configFile)
            val reader = BufferedReader(InputStreamReader(fis))
            var line: String?
            while (reader.readLine()
                    .also { line = it } != null
            ) text.append(line)
            reader.close()
        } catch (e: IOException) {
            Timber.log(e.toString(), AnimManager.TAG)
            return ""
        }
        return text.toString()
    }

    /**
     * 从 iniContent 中读取 imageWidth 和 imageHeight，按其宽高比在 maxWidth、maxHeight 范围内计算动画大小
     * 没有配置内容时，宽度为 maxWidth，高度为 maxWidth * aspectRatio
     */
    private fun adjustViewLayout(aniView: AnimView, iniContent: String?, paddingBottom: Int) {
        // Default is full width with height width times 16/9. For example, 1080 gives 1920.
        var newWidth = maxWidth
        var newHeight = (newWidth * aspectRatio).toInt()
        try {
            if (!iniContent.isNullOrBlank()) {
                // A malformed ini, or non-numeric sizes, throws before the params are
                // set. Then no size, gravity or margin is applied at all.
                val imageList = JSONObject(iniContent)
                    .getJSONArray("imageList")
                if (imageList.length() > 0) {
                    val tempW = (imageList.get(0) as JSONObject)
                        .getString("imageWidth").toInt()
                    val tempH = (imageList.get(0) as JSONObject)
                        .getString("imageHeight").toInt()

                    // For example, with max 1080x1920, a 1920x1080 image gives height
                    // 1080*1080/1920 = 607.
                    if (tempW >= tempH) {
                        newHeight = (newWidth * (tempH.toFloat() / tempW.toFloat())).toInt()
                    } else {
                        // Portrait images fill the height first. For example, 720x1280 gives width
                        // 1920*0.5625 = 1080.
                        newHeight = maxHeight
                        newWidth = (newHeight * (tempW.toFloat() / tempH.toFloat())).toInt()
                        // If the width overflows, it is clamped and the height is recomputed. For
                        // example, 1000x1200 first gives 1600, which becomes 1080x1296.
                        if (newWidth > maxWidth) {
                            newWidth = maxWidth
                            newHeight = (newWidth * (tempH.toFloat() / tempW.toFloat())).toInt()
                        }
                    }
                }
            }
            val params = aniView.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.CENTER
            params.width = newWidth
            params.height = newHeight
            // The bottom margin equals the navigation bar height, so the centred view is lifted
            // above it.
            params.bottomMargin = paddingBottom
            aniView.layoutParams = params
        } catch (e: Exception) {
            // A failed cast or parse is only logged. The view then keeps the params it got when
            // added.
            e.message?.let { Timber.log(it.toString(), "BaseDialogFragment") }
        }
    }
}
