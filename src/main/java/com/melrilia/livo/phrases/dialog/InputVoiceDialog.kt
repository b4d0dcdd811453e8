/*
 * A bottom-sheet dialog that records one voice clip, lets the user play it back, and passes its
 * path and whole-second length to onClickSave. initViews builds an AudioRecorder and an
 * AudioPlayer, registers this dialog as the listener for both, and wires the buttons. Recorder
 * callbacks fill or clear recordFile and recordSeconds. Player callbacks drive the countdown text.
 * A caller may set recordFile and recordSeconds before the view is created so an existing clip
 * shows at once. onDestroyView releases both objects and drops pending handler posts.
 */
package com.melrilia.livo.phrases.dialog

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.AudioPlayer
import com.melrilia.livo.biz.base.AudioPlayerListener
import com.melrilia.livo.biz.base.AudioRecorder
import com.melrilia.livo.biz.base.RecordListener
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.dialog.BottomShowVBDialogFragment
import com.melrilia.livo.databinding.DialogCommentPhrasesInputVoiceBinding
import java.io.File

/**
 * 录音弹框
 */
class InputVoiceDialog : BottomShowVBDialogFragment<DialogCommentPhrasesInputVoiceBinding>(),
    RecordListener, AudioPlayerListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /**
     * Both are created in initViews and set to null in onDestroyView, so the ?. calls after that
     * do nothing.
     */
    private var audioRecorder: AudioRecorder? = null
    private var audioPlayer: AudioPlayer? = null
    /**
     * Whole seconds, truncated from milliseconds in onFinish, so 4999 ms gives 4. It is reset to 0
     * by recordShort and onRecordError.
     */
    var recordSeconds = 0
    /**
     * onProgress(Int, Int) posts through this main-looper handler, so the text changes on the main
     * thread whichever thread the player reports from.
     */
    private val handler = Handler(Looper.getMainLooper())

    // 录音文件的本地路径
    var recordFile: String = ""

    /**
     * It defaults to a no-op and is called only from the save click. Only onFinish turns the save
     * button on, so a preset clip cannot be saved until a new recording finishes.
     */
    var onClickSave: (recordFile: String, recordSeconds: Int) -> Unit = { _, _ -> }

    override fun getWindowHeight(): Int =
        ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDimAmount(): Float {
        return 0.75f
    }

    /**
     * On a button, isSelected true means the next click starts the action. updateRecordButton and
     * updatePlayButton set it to the opposite of the running state.
     */
    override fun initViews() {
        audioRecorder = AudioRecorder()
        audioRecorder?.listener = this
        audioPlayer = AudioPlayer()
        audioPlayer?.progressListener = this
        audioPlayer?.onCompletionListener = this
        audioPlayer?.onErrorListener = this
        updateSaveButton(false)
        updateHasRecordViews(false)
        updatePlayButton(false)

        binding.ivRecord.isSelected = true
        binding.ivRecordPlay.isSelected = true
        val filePath = recordFile
        // A preset clip shows its full length. For example, recordSeconds 75 becomes 75000 ms,
        // which is shown as "01:15".
        if (!TextUtils.isEmpty(filePath) && File(filePath).exists()) {
            updatePlayButton(false)
            updateHasRecordViews(true)
            showRemainingTime(0, recordSeconds * 1000)
        }

        binding.ivRecord.setOnSingleClickListener {
            if (binding.ivRecord.isSelected) {
                audioRecorder?.startRecord()
                updateRecordButton(true)
            } else {
                audioRecorder?.stopRecord()
                updateRecordButton(false)
            }
        }
        // This goes back to the start view and stops any playback before the user records again.
        binding.ivRecordReset.setOnSingleClickListener {
            //去录制语音
            updateHasRecordViews(false)
            updateRecordButton(false)
            updateSaveButton(false)
            showProgress(0)
            audioPlayer?.stop()
            updatePlayButton(false)
        }
        binding.ivRecordPlay.setOnSingleClickListener {
            if (binding.ivRecordPlay.isSelected) {
                audioPlayer?.play(recordFile)
                updatePlayButton(true)
            } else {
                audioPlayer?.stop()
                updatePlayButton(false)
                // Stopping early resets the countdown to the full clip length.
                showRemainingTime(0, recordSeconds * 1000)
            }
        }
        binding.vBlank.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }
        binding.tvSave.setOnSingleClickListener {
            onClickSave.invoke(recordFile, recordSeconds)
            dismissAllowingStateLoss()
        }
    }

    /**
     * time is in milliseconds. For example, 12345 gives rt 12, which shows "00:12" and sets the
     * progress bar to 12.
     */
    override fun onFinish(time: Long, recordFile: String) {
        val rt = time / 1000
        showProgress(rt)
        updateHasRecordViews(true)
        this.recordFile = recordFile
        recordSeconds = rt.toInt() // 这里存是的秒数
        updateRecordButton(false)
        updateSaveButton(true)
    }

    /**
     * It clears the clip the same way onRecordError does, and shows a toast only when isShort is
     * true.
     */
    override fun recordShort(isShort: Boolean) {
        showProgress(0)
        updateHasRecordViews(false)
        recordFile = ""
        recordSeconds = 0
        updateRecordButton(false)
        if (isShort) {
            ToastUtils.showToastByResId(R.string.J8)
        }
    }

    override fun onRecordError() {
        showProgress(0)
        updateHasRecordViews(false)
        recordFile = ""
        recordSeconds = 0
        updateRecordButton(false)
    }

    private fun updateSaveButton(isEnable: Boolean) {
        // If the fragment is detached, this returns before touching the button, which keeps its
        // previous state.
        val context = context ?: return
        binding.tvSave.isEnabled = isEnable
        if (isEnable) {
            binding.tvSave.setTextColor(ContextCompat.getColor(context, R.color.B2))
            binding.tvSave.setBackgroundResource(R.drawable.round30_fcf54c_98e744)
        } else {
            binding.tvSave.setTextColor(ContextCompat.getColor(context, R.color.X5))
            binding.tvSave.setBackgroundResource(R.drawable.round30_aab7c4_alpha20)
        }
    }

    fun updatePlayButton(isPlayIng: Boolean) {
        binding.ivRecordPlay.setImageResource(if (isPlayIng) R.drawable.icon_comment_phrases_record_stop else R.drawable.icon_comment_phrases_record_play)
        binding.ivRecordPlay.isSelected = !isPlayIng
        binding.tvRecordPlayText.text =
            if (isPlayIng) StringUtils.getStringRes(R.string.vQ) else StringUtils.getStringRes(R.string.uQ)
    }

    fun updateRecordButton(isRecordIng: Boolean) {
        binding.ivRecord.setImageResource(if (isRecordIng) R.drawable.icon_comment_phrases_record_ing else R.drawable.icon_comment_phrases_start_record)
        binding.ivRecord.isSelected = !isRecordIng
        binding.tvStartRecordText.text =
            if (isRecordIng) StringUtils.getStringRes(R.string.vQ) else StringUtils.getStringRes(R.string.Pa)
    }

    /**
     * Setting tvSave to INVISIBLE rather than GONE keeps its space in the layout while no clip
     * exists.
     */
    fun updateHasRecordViews(hasRecord: Boolean) {
        binding.groupStartRecord.isVisible = !hasRecord
        binding.groupHasRecord.isVisible = hasRecord
        if (hasRecord) {
            binding.spaceTop24.isVisible = false
            binding.spaceBottom26.isVisible = true
            binding.tvSave.isVisible = true
        } else {
            binding.spaceTop24.isVisible = true
            binding.spaceBottom26.isVisible = false
            binding.tvSave.visibility = View.INVISIBLE
        }
    }

    /**
     * Both values are player milliseconds. They are turned into remaining time, not elapsed time.
     */
    override fun onProgress(progress: Int, maxProgress: Int) {
        handler.post { showRemainingTime(progress, maxProgress) }
    }

    /**
     * This is called for the recorder's elapsed milliseconds, which are shown in whole seconds.
     */
    override fun onProgress(progress: Long) {
        // AudioPlayer是播放ms 这里是给AudioRecorder用的
        showProgress(progress / 1000)
    }

    private fun showRemainingTime(progress: Int, max: Int) {
        // Integer division truncates. For example, max 75000 and progress 30500 give rt 44, which
        // shows "00:44".
        val rt = (max - progress) / 1000
        val leftMinutes = rt / 60
        val leftSecond = rt % 60
        binding.tvVoiceTime.text =
            "${String.format("%02d", leftMinutes)}:${String.format("%02d", leftSecond)}"
    }

    /**
     * 这里取得是秒
     */
    private fun showProgress(progress: Long) {
        val leftMinutes = progress / 60
        val leftSecond = progress % 60
        binding.tvVoiceTime.text =
            "${String.format("%02d", leftMinutes)}:${String.format("%02d", leftSecond)}"
        // The bar is driven in seconds; its maximum is not set here.
        binding.pbRecord.progress = progress.toInt()
    }

    /**
     * When playback ends, the play button returns to idle and the full length is shown again.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        updatePlayButton(false)
        showRemainingTime(0, recordSeconds * 1000)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        audioRecorder?.stopAndRelease()
        audioRecorder = null
        audioPlayer?.release()
        audioPlayer = null
        // This removes posted countdown updates so none of them touch binding after the view is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        updatePlayButton(false)
        showRemainingTime(0, recordSeconds * 1000)
        // Returning false tells MediaPlayer the error was not handled here.
        return false
    }
}
