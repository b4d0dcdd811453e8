/*
 * Plays gift animations in a single GiftAnimFragment added over the activity's content view.
 * startFromDirectory finds an .mp4 and an .ini in a folder and reads the config into a string. It
 * then hands both to startAnimPlayer, which records them in the pending lists. If no fragment is
 * current, it creates one via showAnimPlay; otherwise it only updates the existing fragment's
 * shadow, size and volume. currentFragment is process-wide state: while it is non-null, no new
 * fragment is added here.
 */
package com.melrilia.livo.biz.gift.anim

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.melrilia.livo.biz.base.utils.Timber
import com.melrilia.livo.biz.gift.calculate.Auto169
import com.melrilia.livo.biz.gift.calculate.ICalculateSize
import com.melrilia.livo.lib.utils.HLog
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader

object AnimManager {
    val TAG = this::class.java.simpleName
    @SuppressLint("StaticFieldLeak")
    var currentFragment: GiftAnimFragment? = null
    /**
     * pendingFiles and pendingConfigs are parallel lists: enqueue appends to both, so the same
     * index pairs a video with its config.
     */
    val pendingFiles: MutableList<File> = mutableListOf()
    val pendingConfigs: MutableList<String> = mutableListOf()
    fun enqueue(file: File,config: String) {
        pendingFiles.add(file)
        pendingConfigs.add(config)
    }

    // Plays the animation found in a directory holding an .ini config and an .mp4 video
    @Synchronized
    fun startFromDirectory(
        context: Context,
        animUrl: String,
        needShadow: Boolean = true,
        calculateSize: ICalculateSize = Auto169(),
        volume: Float = 75f,
    ) {
        // Nothing plays unless the context is a live FragmentActivity, because the fragment is
        // added through its supportFragmentManager.
        if (context !is FragmentActivity  ||  context.isFinishing || context.isDestroyed) {
            return
        }
        val baseDir = File(animUrl)
        if (!baseDir.exists()) return
        // listFiles returns null when the path is not a readable directory; the forEach is then
        // skipped and nothing plays.
        val files = baseDir.listFiles()
        var configFile: File? = null
        var videoFile: File? = null
        // If several files share a suffix, the last one in listing order wins, and File.listFiles
        // gives no ordering guarantee.
        files?.forEach {
            if (it.name.endsWith(".ini")) {
                configFile = it
            }
            if (it.name.endsWith(".mp4")) {
                videoFile = it
            }
        }
        if (videoFile?.exists() == true && configFile?.exists() == true) {
            startAnimPlayer(context, videoFile!!, readConfigFile(configFile), needShadow,calculateSize,volume)
        }

    }

    /**
     * Returns "" when the file is null, missing or an IOException occurs.
     */
    fun readConfigFile(configFile: File?): String {
        if (configFile == null || !configFile.exists()) {
            return ""
        }
        try {
            val inputStream = FileInputStream(configFile)
            val isr  =  InputStreamReader(inputStream)
            val br = BufferedReader(isr)
            val stringBuilder  =  StringBuilder()
            var aLine:String? = null
            br.use {
                // readLine strips line terminators, so lines are joined with no separator:
                // "a=1\nb=2" becomes "a=1b=2". The use block closes the reader and its underlying
                // stream.
                while (br.readLine().also { aLine = it  }  !=  null) {
                    stringBuilder.append(aLine)
                }
            }
            return stringBuilder.toString()
        } catch (e: IOException) {
            e.message?.let { Timber.e(it.toString(), TAG) }
            return ""
        }
    }


    fun startAnimPlayer(
        activity: FragmentActivity,
        file: File, config: String,
        needShadow: Boolean = true,
        calculateSize: ICalculateSize = Auto169(),
        volume: Float = 75f,
    ) {
        // The pair is recorded before choosing a path, so even a request that creates a new
        // fragment is added to the pending lists.
        enqueue(file, config)
        if(currentFragment == null) {
            showAnimPlay(activity, file,config,needShadow,calculateSize,volume)
        } else {
            HLog.i(TAG, "startAnimPlayer------>giftAnimFragment = $currentFragment ===>isAdded = ${currentFragment?.isAdded}")
            // An existing fragment only gets its settings replaced here; the new file is not
            // passed to it.
            currentFragment?.visible = needShadow
            currentFragment?.sizeCalculator = calculateSize
            currentFragment?.volume = volume
        }
    }

    fun showAnimPlay(
        activity: FragmentActivity,
        file: File,
        config: String,
        needShadow: Boolean = true,
        calculateSize: ICalculateSize = Auto169(),
        volume: Float = 0.75f,
    ) {
        HLog.i(TAG, "showAnimPlay------>giftAnimFragment = $currentFragment ===>isAdded = ${currentFragment?.isAdded}")
        // The fragment is fully configured before the transaction adds it.
        currentFragment = GiftAnimFragment().apply {
            pendingFile = file
            this.config = config
            visible = needShadow
            sizeCalculator = calculateSize
            this.volume = volume
        }
        // Adding to android.R.id.content overlays the whole activity content.
        // commitAllowingStateLoss lets the add run even after the activity's state was saved,
        // though it may be dropped if that state is later restored.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, currentFragment!!)
            .commitAllowingStateLoss()
    }



}
