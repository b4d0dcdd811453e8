/*
 * Plays queued gift animation videos one after another in a bottom-aligned AnimView sized from
 * each entry's config string. The queue lives in AnimManager as two parallel lists, pendingFiles
 * and pendingConfigs, whose head is the entry now playing. playAnim builds a fresh AnimView on the
 * main thread, lays it out and starts the file. Completion or failure calls playNext, which pops
 * the head and plays the next entry on the same view. Once the queue is empty, onDestroy clears
 * the shared queue and removes the fragment.
 */
package com.melrilia.livo.biz.gift.anim

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.biz.base.utils.Timber
import com.melrilia.livo.biz.gift.R
import com.melrilia.livo.biz.gift.calculate.Auto169
import com.melrilia.livo.biz.gift.calculate.ICalculateSize
import com.melrilia.livo.lib.utils.HLog
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.security.MessageDigest

class GiftAnimFragment : Fragment() {

    val logTag = "GiftAnimFragment"
    val aspectRatio = 16f / 9f

    var mainLayout: FrameLayout? = null

    /**
     * File held back until onResume, which plays it with config and then sets this to null so it
     * plays once.
     */
    var pendingFile: File? = null
    var animView: AnimView? = null
    var tipView: View? = null
    var config = ""
    /**
     * Bound to the main looper so the work playAnim posts runs on the UI thread, where views can
     * be created and added.
     */
    var handler: Handler? = Handler(Looper.getMainLooper())

    /**
     * Drives the tip view's visibility in onResume and the dark status-bar font in onViewCreated.
     */
    var visible = true

    /**
     * Turns a config string into a width and height pair that becomes the AnimView's layout size.
     */
    var sizeCalculator: ICalculateSize = Auto169()
    var scale = 0f
        private set
    /**
     * Handed to each new AnimView before playback starts.
     */
    var volume = 75f

    // Drops the finished entry and plays the next queued one, or tears the fragment down when nothing is left.
    private fun playNext() {
        // Both lists are popped together so the file and config at each index stay paired; the
        // removed head is the entry that just finished or failed.
        if (AnimManager.pendingFiles.isNotEmpty()) {
            AnimManager.pendingFiles.removeAt(0)
            AnimManager.pendingConfigs.removeAt(0)
            if (AnimManager.pendingFiles.isNotEmpty()) {
                playFile(AnimManager.pendingFiles[0])
                // Reuses the current view, so only its size changes for the next entry's config.
                applyLayout(animView, AnimManager.pendingConfigs[0])
            } else {
                animView = null
                mainLayout?.removeAllViews()
                onDestroy()
            }
        } else {
            animView = null
            mainLayout?.removeAllViews()
            onDestroy()
        }
    }

    /**
     * Synchronized because callers may be on any thread; the view work itself is posted to the
     * main handler.
     */
    @Synchronized
    fun playAnim(file: File, config: String) {
        HLog.i(
            logTag,
            "playAnim-------->size = ${AnimManager.pendingFiles.size} ---->mainLayout = $mainLayout"
        )
        // Before the layout is inflated the call does nothing, and onResume can replay a file left
        // in pendingFile.
        if (mainLayout != null) {
            handler?.post {
                // Drops the previous AnimView so only one player is attached at a time.
                mainLayout?.removeAllViews()
                animView = AnimView(requireContext())
                animView?.setVolume(volume)
                animView?.setAnimListener(object : IAnimListener {
                    override fun onVideoStart() {
                        super.onVideoStart()
                    }

                    override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
                        super.onVideoRender(frameIndex, config)
                    }

                    override fun onVideoConfigReady(config: AnimConfig): Boolean {
                        return super.onVideoConfigReady(config)
                    }

                    override fun onVideoComplete() {
                        // Hops to the UI thread before advancing the queue; if the fragment has no
                        // activity, nothing advances.
                        activity?.runOnUiThread { playNext() }
                    }

                    override fun onVideoDestroy() {
                        super.onVideoDestroy()
                    }

                    override fun onFailed(errorType: Int, errorMsg: String?) {
                        super.onFailed(errorType, errorMsg)
                        activity?.runOnUiThread { playNext() }
                    }
                })
                // Added before applyLayout so the view already carries FrameLayout.LayoutParams,
                // which applyLayout casts to.
                mainLayout?.addView(animView)
                applyLayout(animView, config)
                playFile(file)
            }
        }
    }

    private fun readConfigFile(configFile: File?): String {
        if (configFile == null || !configFile.exists()) return "";
        try{
            val fis = FileInputStream(configFile)
            val br = BufferedReader(InputStreamReader(fis))
            val sb = StringBuilder()
            var line = ""
            while (br.readLine()?.also { line = it } != null){
                sb.append(line)
            }
            br.close()
            return sb.toString()
        }catch (e: IOException){
            e.message?.apply {
                Timber.logError(this.toString(), logTag)
            }
            return ""
        }
    }

    private fun applyLayout(animView: AnimView?, config: String) {
        val animSize = sizeCalculator.calculateSize(config)
        val width = animSize.first
        val height = animSize.second
        var params = animView?.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.BOTTOM
        params.width = width
        params.height = height
        // Lifts the animation above the navigation bar by that bar's height.
        params.bottomMargin = ImmersionBar.getNavigationBarHeight(this)
        animView?.layoutParams = params
    }

    private fun playFile(file: File) {
        HLog.i(logTag, "startPlay----------->file name = ${file.name}")
        // Only names ending in .mp4 are started; any other file is not played.
        if (file.name.endsWith(".mp4")) animView?.startPlay(file)
    }

    private fun md5(str: String): String {
        val md5: MessageDigest = MessageDigest.getInstance("MD5")
        val charset = Charset.forName("UTF-8")
        val bs = md5.digest(str.toByteArray(charset))
        return bs.fold("") { acc, b -> acc + String.format("%02x", b) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        val view = inflater.inflate(R.layout.M, container, false)
        mainLayout = view.findViewById(R.id.S3)
        tipView = view.findViewById(R.id.th)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets content draw under transparent system bars rather than being inset by them.
        ImmersionBar.with(this, false).apply {
            transparentBar()
            fitsSystemWindows(false)
            statusBarDarkFont(visible)
            init()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check keeps a fragment that is no longer current from clearing the queue
        // owned by the newer one.
        if (AnimManager.currentFragment === this) {
            AnimManager.currentFragment = null
            AnimManager.pendingFiles.clear()
            AnimManager.pendingConfigs.clear()
        }
        // commitAllowingStateLoss lets the removal go through even after the activity has saved
        // its state, which can happen when this runs from a playback callback.
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.remove(this)
            ?.commitAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        tipView?.visibility = if (visible) View.VISIBLE else View.GONE
        pendingFile?.let {
            playAnim(it, config)
            pendingFile = null
        }
    }

}
