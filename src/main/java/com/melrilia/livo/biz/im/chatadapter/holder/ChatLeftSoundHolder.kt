/*
 * Shows an incoming voice message as a bubble with a duration label and a Lottie animation.
 * Tapping the bubble either stops or starts playback through the AudioManager singleton, and
 * downloads the sound first when the message has no localPath. Each start calls startPlay and then
 * registers playCallback. That callback counts the label down while audio plays and restores it
 * when playback ends. A lifecycle observer stops playback and clears the callback when the
 * activity stops, and both paths operate on the one shared player.
 */
package com.melrilia.livo.biz.im.chatadapter.holder

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.airbnb.lottie.LottieAnimationView
import com.melrilia.livo.biz.base.utils.toLifecycleOwner
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.data.SoundMessage
import com.melrilia.livo.biz.im.utils.AudioManager
import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import com.tencent.qcloud.tuicore.TUIConfig
import java.io.File

/**
 * 左侧语音消息 Holder（对方发出）
 * 使用 LottieAnimationView 做播放动画
 */
class ChatLeftSoundHolder(itemView: View?) : ChatLeftHolder<SoundMessage>(itemView), View.OnClickListener {

    /**
     * The views are looked up as nullable, and every use goes through a safe call.
     */
    var durationView: TextView? = findViewById(R.id.Wl)
    var bubbleLayout: LinearLayout? = findViewById(R.id.ck)
    var animationView: LottieAnimationView? = findViewById(R.id.jh)

    /**
     * Holds the last bound message for the long-press popup and for onPlayFinished, and stays null
     * when bindModel gets null.
     */
    private var soundMessage: SoundMessage? = null
    /**
     * Holds the bound message's length in seconds, which is the base for the countdown and for the
     * label shown when playback ends.
     */
    private var duration = 0

    init {
        bubbleLayout?.setBackgroundResource(R.drawable.biz_im_left_bg)
        // 气泡长按
        bubbleLayout?.setOnLongClickListener {
            // This holder passes true as the first argument, while the text holder passes false.
            showMorePopup(true, soundMessage)
            true
        }
    }

    // 播放回调
    private val playCallback: AudioManager.Callback = object : AudioManager.Callback {
        override fun onResult(isSuccess: Boolean) {
            // Both success and failure reset the label and stop the animation.
            onPlayFinished(isSuccess)
        }

        override fun onProgress() {
            // A zero duration leaves the label untouched during playback.
            if (duration == 0) return
            // Integer division truncates the position, so with duration 15 and playPosition 4300
            // ms, curSecond is 4 and the label shows 11".
            val curSecond = AudioManager.getInstance().playPosition / 1000
            durationView?.text = formatDuration(duration - curSecond)
        }

        private fun onPlayFinished(isSuccess: Boolean) {
            // This checks the bound message's duration rather than the stored field, and zero
            // leaves both the label and the animation as they are.
            if (soundMessage?.duration == 0) return
            durationView?.text = formatDuration(duration)
            animationView?.cancelAnimation()
        }
    }

    // 页面不可见时停止播放（每个 Holder 只有一个实例，重复添加不会叠加）
    private val stopObserver = object : DefaultLifecycleObserver {
        // Clearing the callback stops a stopped page's holder from receiving progress updates.
        override fun onStop(owner: LifecycleOwner) {
            AudioManager.getInstance().cancelPlay()
            AudioManager.getInstance().setPlayCallback(null)
            super.onStop(owner)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.H0
    }

    /**
     * Appends a double-quote mark after the number, so 7 becomes 7".
     */
    fun formatDuration(duration: Int): String {
        return "$duration\""
    }

    @SuppressLint("SetTextI18n")
    override fun bindModel(message: SoundMessage?, position: Int) {
        super.bindModel(message, position)
        soundMessage = message
        if (message == null) return

        duration = message.duration
        // This builds the same text that formatDuration would return.
        durationView?.text = "${message.duration}\""

        // The listener is replaced on every bind so that it captures the message now bound.
        bubbleLayout?.setOnSingleClickListener {
            // downloadAndPlay writes to its own path and never sets localPath, so a message
            // without localPath takes this branch on every tap.
            if (TextUtils.isEmpty(message.localPath)) {
                // 未下载，先下载
                downloadAndPlay(message)
            } else {
                // 已下载，直接播放或停止
                if (AudioManager.getInstance().isPlaying && TextUtils.equals(AudioManager.getInstance().playPath, message.localPath)) {
                    AudioManager.getInstance().cancelPlay()
                    AudioManager.getInstance().setPlayCallback(null)
                } else {
                    AudioManager.getInstance().startPlay(message.localPath)
                    AudioManager.getInstance().setPlayCallback(playCallback)
                    animationView?.playAnimation() // 开始播放动画
                }
            }
        }

        // 生命周期处理（页面不可见时停止播放）
        callback?.activity?.toLifecycleOwner()?.lifecycle?.addObserver(stopObserver)
    }

    /**
     * 下载并播放音频
     */
    private fun downloadAndPlay(message: SoundMessage) {
        // The file is named after the sound element's uuid, so the first tap downloads it and
        // later taps find it on disk and play it directly.
        val downloadPath = TUIConfig.getRecordDownloadDir() + message.soundElem.uuid
        val file = File(downloadPath)
        if (!file.exists()) {
            message.soundElem.downloadSound(downloadPath, object : V2TIMDownloadCallback {
                override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo) {
                    val currentSize = progressInfo.currentSize
                    val totalSize = progressInfo.totalSize
                    // The totalSize guard prevents division by zero. For example, 512 of 2048
                    // bytes gives a progress of 25.
                    if (totalSize > 0L) {
                        val progress = 100 * currentSize / totalSize
                    }
                }

                override fun onSuccess() {
                    // The download finishes asynchronously, so playback is skipped if the activity
                    // is gone or finishing.
                    val activity = callback?.activity ?: return
                    if (activity.isFinishing) return
                    AudioManager.getInstance().startPlay(downloadPath)
                    AudioManager.getInstance().setPlayCallback(playCallback)
                    animationView?.playAnimation()
                }

                override fun onError(code: Int, desc: String) {
                    // A partial file would be played next time instead of downloading again.
                    file.delete()
                }
            })
        } else {
            // A file already on disk plays with no network call.
            AudioManager.getInstance().startPlay(downloadPath)
            AudioManager.getInstance().setPlayCallback(playCallback)
            animationView?.playAnimation()
        }
    }
}
