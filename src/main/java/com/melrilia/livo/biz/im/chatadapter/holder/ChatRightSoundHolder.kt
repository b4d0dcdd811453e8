/*
 * Binds an outgoing voice message. The bubble shows its length in seconds followed by a double
 * quote, and a single tap plays or stops it through the AudioManager singleton, which every holder
 * shares. When the message has no localPath, the sound is first fetched into the record download
 * directory and played from there. Playback reports back through playCallback, which counts the
 * label down and, when playback ends, restores it and stops the animation; stopObserver cancels
 * playback when the hosting activity stops. Each startPlay call here is followed by
 * setPlayCallback, so progress goes to the holder that started the latest playback.
 */
package com.melrilia.livo.biz.im.chatadapter.holder

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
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
 * 语音消息ViewHolder
 */
class ChatRightSoundHolder(itemView: View?) : ChatRightHolder<SoundMessage>(itemView), View.OnClickListener {
    private var layout: LinearLayout? = null
    private var animationView: LottieAnimationView? = null
    private var durationView: TextView? = null
    /**
     * Seconds of the bound message; a value of 0 turns off the countdown in onProgress.
     */
    private var duration = 0
    private var message: SoundMessage? = null

    init {
        getBubbleView()?.setOnClickListener(this)
        durationView = findView(R.id.Wl)
        layout = findView(R.id.ck)
        animationView = findView(R.id.jh)
        layout?.setBackgroundResource(R.drawable.biz_im_right_bg)
        layout?.setOnLongClickListener {
            showMorePopup(true, message)
            true
        }
        durationView?.setTextColor(ContextCompat.getColor(view.context, R.color.go))
        animationView?.setAnimation("sound_msg_play_right.json")
    }

    override fun getLayoutResId(): Int {
        return R.layout.H0
    }

    @SuppressLint("SetTextI18n")
    override fun setModel(msg: SoundMessage?, pos: Int) {
        super.setModel(msg, pos)
        message = msg
        msg?.let {
            // Kept in a field so playCallback can count down and restore the label.
            duration = it.duration
            // For example, a 12 second message shows 12".
            durationView?.text = it.duration.toString() + "\""
            layout?.let {
                it.setOnSingleClickListener {
                    if (TextUtils.isEmpty(msg.localPath)) {
                        // 从网络下载
                        downloadAndPlay(msg)
                        return@setOnSingleClickListener
                    }
                    // Tapping the message that is currently playing stops it. If a different file
                    // is playing, the code falls through to startPlay with this message's path.
                    if (AudioManager.getInstance().isPlaying) {
                        val playPath = AudioManager.getInstance().playPath
                        if (TextUtils.equals(playPath, msg.localPath)) {
                            // 停止播放
                            AudioManager.getInstance().cancelPlay()
                            AudioManager.getInstance().setPlayCallback(null)
                            return@setOnSingleClickListener
                        }
                    }
                    AudioManager.getInstance().startPlay(msg.localPath)
                    AudioManager.getInstance().setPlayCallback(playCallback)
                    animationView?.playAnimation()
                }
            }
            // The stop observer is registered only when callback, its activity and a lifecycle
            // owner are all available; otherwise this bind sets up no stop on backgrounding.
            callback?.activity?.let {
                val lifecycleOwner = it.toLifecycleOwner()
                lifecycleOwner?.lifecycle?.addObserver(stopObserver)
            }
        }
    }

    /**
     * Cancels whatever AudioManager is playing, not only this holder's message, because the
     * singleton is shared.
     */
    private val stopObserver = object : DefaultLifecycleObserver {
        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            // 切到后台，停止声音播放
            AudioManager.getInstance().cancelPlay()
            AudioManager.getInstance().setPlayCallback(null)
        }
    }

    private val playCallback = object : AudioManager.Callback {
        override fun onResult(isSuccess: Boolean) {
            onPlayStopped(isSuccess)
        }

        override fun onProgress() {
            if (duration == 0) return
            val current = AudioManager.getInstance().playPosition
            // playPosition is divided by 1000 with whole-number division, so a 12 second message
            // at position 4500 shows 8".
            val secondsLeft = (duration - current / 1000)
            durationView?.text = formatDuration(secondsLeft)
        }

        private fun onPlayStopped(isSuccess: Boolean) {
            // This reads the bound message rather than the duration field; setModel sets both from
            // the same message.
            if (message?.duration == 0) return
            // Whether playback succeeded or not, the full length is put back and the animation
            // stops.
            durationView?.text = formatDuration(duration)
            animationView?.cancelAnimation()
        }
    }

    // 格式化显示时间
    private fun formatDuration(duration: Int): String {
        return "$duration\""
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        v?.let {
            when (it.id) {
                R.id.va -> resendMessage(message)
            }
        }
    }

    // 下载播放
    private fun downloadAndPlay(msg: SoundMessage) {
        // The file name is the sound element's UUID, so a file already fetched for the same sound
        // is played without downloading again.
        val path = TUIConfig.getRecordDownloadDir() + msg.soundElem.getUUID()
        val file = File(path)
        if (!file.exists()) {
            msg.soundElem.downloadSound(path, object : V2TIMDownloadCallback {
                override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo) {
                    val total = progressInfo.totalSize
                    val current = progressInfo.currentSize
                    // A total size of 0 or less is skipped to avoid dividing by zero.
                    if (total > 0) {
                        val percent = 100 * current / total
                    }
                }

                override fun onSuccess() {
                    val activity = callback?.activity
                    // The download can finish after the screen has closed; nothing is played then.
                    if (activity == null || activity.isFinishing) return
                    AudioManager.getInstance().startPlay(path)
                    AudioManager.getInstance().setPlayCallback(playCallback)
                    animationView?.playAnimation()
                }

                override fun onError(code: Int, desc: String) {
                    // A partial file would be played next time instead of downloading again.
                    file.delete()
                }
            })
        } else {
            AudioManager.getInstance().startPlay(path)
            AudioManager.getInstance().setPlayCallback(playCallback)
            animationView?.playAnimation()
        }
    }
}
