/*
 * Builds an AnimView for a gift resource and finds the files it will play. It gets a local path
 * for the resource through AppDownloadManager and scans that directory for an .ini config and an
 * .mp4 video. It reads the config on the IO dispatcher and takes a duration from it. The same
 * config text is passed to an ICalculateSize, which sets the view's width and height, and the view
 * is anchored to the bottom edge. The caller gets the view, the video file and the duration, or
 * null when any step fails.
 */
package com.melrilia.livo.manager

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.biz.base.data.user.ResourceInfo
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.gift.anim.AnimManager
import com.melrilia.livo.biz.gift.calculate.Auto169
import com.melrilia.livo.biz.gift.calculate.ICalculateSize
import com.melrilia.livo.biz.updownload.AppDownloadManager
import com.melrilia.livo.lib.utils.HLog
import com.tencent.qgame.animplayer.AnimView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader

class AnimViewCreateManager {

    companion object {
        const val TAG = "AnimViewCreateManager"
    }

    /**
     * Suspends while it downloads and reads the config. It returns null when no local path comes
     * back, the path does not exist, or no .mp4 file is found.
     */
    suspend fun createAnimView(
        context: Context,
        resourceInfo: ResourceInfo,
        needScaleX: Boolean = true,
        calculateSize: ICalculateSize = Auto169(),
        volume: Float = 75f
    ): Triple<AnimView, File, Float>? {
        val animView = AnimView(context)
        // The view is mirrored only when both needScaleX and RTL hold; a scaleX of -1 flips it
        // horizontally.
        if (needScaleX) {
            if (BizUtils.isRtl()) {
                animView.scaleX = -1f
            }
        }
        animView.setLoop(0)
        animView.setVolume(volume)

        HLog.i(TAG, "createAnimView ----> download file")
        // A null path ends creation, and no view is returned.
        val localPath =
            AppDownloadManager.getOrDownload(resourceInfo, true) ?: return null
        HLog.i(TAG, "createAnimView ----> download file path = $localPath")
        val zipFile = File(localPath)
        if (!zipFile.exists()) {
            HLog.i(TAG, "createAnimView ----> download file 文件不存在")
            return null
        }

        var mp4File: File? = null
        var configFile: File? = null
        // The path is treated as a directory, and listFiles gives null for a plain file, so both
        // stay null. Names are matched with contains, so "a.mp4.part" also counts. With several
        // matches, the last one in listing order wins.
        zipFile.listFiles()?.forEach { file ->
            if (file.name.contains(".ini")) {
                configFile = file
            }
            if (file.name.contains(".mp4")) {
                mp4File = file
            }
        }
        if (mp4File == null) {
            HLog.i(TAG, "createAnimView ----> download mp4File 文件不存在")
            return null
        }
        val targetFile = mp4File ?: return null
        if (!targetFile.exists() || !targetFile.exists()) {
            HLog.i(TAG, "createAnimView ----> download targetFile 文件不存在")
            return null
        }
        val config = readConfig(configFile)


        // Stays 1f when the config is empty, has no imageList, or its first entry's
        // animationDuration is missing or not numeric. For example, "2.5" gives 2.5f.
        var duration = 1f
        try {
            val jsonArray = JSONObject(config).getJSONArray("imageList")
            if (jsonArray.length() > 0) {
                val jsonObject = jsonArray.get(0) as JSONObject
                val animationDuration = jsonObject.getString("animationDuration")
                duration = animationDuration.toFloat()
            }
        } catch (e: Exception) {
            // an unreadable config keeps the default duration
        }

        // The navigation bar height becomes the bottom margin, which keeps the view above that
        // bar.
        layoutAnimView(
            animView, config, ImmersionBar.getNavigationBarHeight(context),
            calculateSize = calculateSize
        )
        return if (targetFile.name.contains(".mp4")) {
            Triple(animView, targetFile, duration)
        } else {
            HLog.i(TAG, "createAnimView ----> download mp4File 没有后缀为.mp4")
            null
        }


    }

    /**
     * Joins lines without separators, so "{\"a\":" and "1}" become "{\"a\":1}". It gives an empty
     * string for a null or missing file, or after an IOException.
     */
    private suspend fun readConfig(configFile: File?): String {
        return withContext(Dispatchers.IO) {
            if (configFile == null || !configFile.exists()) return@withContext ""
            try {
                BufferedReader(
                    InputStreamReader(
                        FileInputStream(configFile)
                    )
                ).use {
                    val builder = StringBuilder()
                    var line: String? = ""
                    while (it.readLine().also { line = it } != null) {
                        builder.append(line)
                    }
                    return@withContext builder.toString()
                }
            } catch (e: IOException) {
                AnimManager.TAG
            }
            return@withContext ""
        }
    }

    private fun layoutAnimView(
        animView: AnimView,
        config: String?,
        margin: Int,
        calculateSize: ICalculateSize = Auto169()
    ) {
        // The pair from calculateSize is split into width and height. The config may be empty
        // here.
        val (width, height) = calculateSize.calculateSize(config)

        val lp = FrameLayout.LayoutParams(
            width, height
        )
        lp.gravity = Gravity.BOTTOM
        lp.bottomMargin = margin
        animView.layoutParams = lp
    }
}
