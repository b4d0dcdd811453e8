/*
 * Records microphone audio to a temporary file and reports progress, completion, too-short and
 * error outcomes to a RecordListener. startRecord claims the recording flag and sets up
 * MediaRecorder on a background task. A Timer then posts MSG_TICK every 500 ms to mHandler, and
 * handleMessage turns each message into a listener call. stopRecord, cancelRecord and the tick
 * limit each stop the timer and recorder on a background task and post a result message, so their
 * outcomes reach the listener through the handler. Audio focus is taken only while other music is
 * playing, and it is given back when the recorder is released.
 */
package com.melrilia.livo.biz.base

import android.content.Context
import android.media.AudioManager
import android.media.MediaRecorder
import android.os.Message
import android.os.SystemClock
import com.melrilia.livo.biz.base.utils.BizFileUtils
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.lib.utils.ThreadUtils
import com.melrilia.livo.lib.utils.WeakHandler
import java.io.File
import java.io.IOException
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean

class AudioRecorder : WeakHandler.IHandler {

    companion object {
        /**
         * Period of the progress timer. The first tick fires immediately because the timer is
         * scheduled with zero delay.
         */
        const val TIMER_INTERVAL_MS = 500L
        /**
         * A stop before this many ms counts as too short. For example, a stop at 8000 ms posts
         * MSG_SHORT and a stop at 12000 ms posts MSG_FINISH.
         */
        const val MIN_RECORD_MS = 10000L
        /**
         * A tick past 60500 ms ends the recording. With 500 ms ticks, the tick at about 61000 ms
         * is the first one to pass the limit.
         */
        const val MAX_RECORD_CHECK_MS = 60500L

        const val MSG_TICK = 100

        const val MSG_FINISH = 101

        const val MSG_SHORT = 102

        const val MSG_ERROR = 103

        const val MSG_CANCEL = 104
    }

    // 当播放音乐时，录音需要的音频焦点控制
    private var audioFocusHeld = false

    var listener: RecordListener? = null

    private var mediaRecorder: MediaRecorder? = null
    /**
     * Set by createOutputFile and cleared by resetState and cancelRecord, so MSG_FINISH reports a
     * path only while it is still set.
     */
    private var filePath: String? = null

    // 是否正在录音
    private val recording = AtomicBoolean(false)

    /**
     * Base time for both tick progress and the final duration, taken from uptimeMillis.
     */
    private var startTime = 0L

    /**
     * Last measured length in ms, read by handleMessage for MSG_FINISH and logging.
     */
    private var recordDuration: Long = 0L

    private var timerTask: TimerTask? = null

    private var timer: Timer? = null

    /**
     * Delivers timer ticks and background results to handleMessage instead of calling the listener
     * from worker or timer threads.
     */
    private val mHandler = WeakHandler(this)

    /**
     * 录制成功，通知外部写文件
     */
    fun stopRecord() {
        // A second stop, or a stop after a failed start, returns here without side effects.
        if (!recording.get()) {
            return
        }
        // Cleared before the background work is queued, so further stop calls return early.
        recording.set(false)
        ThreadUtils.executeTask(object : ThreadUtils.Task<Any?>() {
            override fun doInBackground(): Any {
                Zlog.info(TAG, "stopRecord")
                //关闭定时
                stopTimer()
                //停止录制
                stopMediaRecorder()
                //更新录制时间
                recordDuration = SystemClock.uptimeMillis() - startTime
                // Here 8000 ms is below 10000, so the state is reset and MSG_SHORT is sent. At
                // 12000 ms, filePath is kept for MSG_FINISH.
                if (recordDuration < MIN_RECORD_MS) {
                    resetState()
                    mHandler.sendEmptyMessage(MSG_SHORT)
                } else {
                    mHandler.sendEmptyMessage(MSG_FINISH)
                }
                // Released after the message is queued; the MSG_FINISH handler reads only filePath
                // and recordDuration, not the recorder.
                releaseMediaRecorder()
                return "success"
            }

            override fun onComplete(result: Any?) {
                Zlog.info(TAG, "stopRecord onComplete = $result")
                if (result == null) {
                    resetState()
                    mHandler.sendEmptyMessage(MSG_ERROR)
                }
            }
        })
    }

    private fun stopTimer() {
        Zlog.info(TAG, "stopTime")
        // Drops ticks already queued so that no progress arrives after the stop.
        mHandler.removeMessages(MSG_TICK)
        timerTask?.cancel()
        timerTask = null
        // Both fields are nulled so startTimer builds new ones, because a cancelled Timer or
        // TimerTask cannot be scheduled again.
        timer?.cancel()
        timer = null
    }

    private fun abandonAudioFocus() {
        val audioManager = BizUtils.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (audioFocusHeld) {
            audioManager.abandonAudioFocus(null)
            audioFocusHeld = false
        }
    }

    /**
     * Tears down synchronously on the caller's thread without checking the flag. It calls the
     * listener directly as a short recording with no toast. Unlike cancelRecord, it leaves the
     * output file on disk.
     */
    fun abortRecord() {
        stopTimer()
        stopMediaRecorder()
        resetState()
        listener?.recordShort(showToast = false)
        releaseMediaRecorder()
    }

    override fun handleMessage(msg: Message?) {
        when (msg?.what) {
            MSG_TICK -> {
                // Elapsed time since the recorder actually started, measured fresh on each tick.
                val time = SystemClock.uptimeMillis() - startTime
                // Past the limit, 60000 is reported as the last progress and a notice is shown.
                // stopRecord then measures again; that value is above MIN_RECORD_MS, so this path
                // ends in MSG_FINISH.
                if (time > MAX_RECORD_CHECK_MS) {
                    recordDuration = 60000L
                    if (BizUtils.isDebug()) {
                        HLog.log(TAG, "recording, much time, recordTime:$recordDuration")
                    }
                    listener?.onProgress(recordDuration)
                    ToastUtils.showToastByText(StringUtils.getStringRes(R.string.b3))
                    stopRecord()
                } else {
                    recordDuration = time
                    if (BizUtils.isDebug()) {
                        HLog.log(TAG, "recording, recordTime:$time")
                    }
                    listener?.onProgress(time)
                }
            }

            MSG_FINISH -> {
                if (BizUtils.isDebug()) {
                    HLog.log(TAG, "finish, recordTime:$recordDuration")
                }
                // filePath was cleared when a stop was short or cancelled, so onFinish is called
                // only while a path remains.
                filePath?.let {
                    listener?.onFinish(recordDuration, it)
                }
            }

            MSG_SHORT -> {
                if (BizUtils.isDebug()) {
                    HLog.log(TAG, "short, recordTime:$recordDuration, path:$filePath")
                }
                listener?.recordShort()
            }

            MSG_ERROR -> {
                if (BizUtils.isDebug()) {
                    HLog.log(TAG, "error, recordTime:$recordDuration, path:$filePath")
                }
                listener?.onRecordError()
            }

            // Cancel only logs; the listener gets no callback.
            MSG_CANCEL -> {
                if (BizUtils.isDebug()) {
                    HLog.log(TAG, "cancel record")
                }
            }
        }
    }

    /**
     * 取消录制，重置状态，释放资源
     */
    fun cancelRecord() {
        if (!recording.get()) {
            return
        }
        // Teardown runs off the caller's thread. The flag is cleared last, so a startRecord issued
        // meanwhile is rejected until the file is deleted.
        ThreadUtils.runAsync {
            Zlog.info(TAG, "cancelRecord")
            stopTimer()
            stopMediaRecorder()
            releaseMediaRecorder()
            filePath?.let {
                BizFileUtils.deleteFile(it)
            }
            filePath = null
            recordDuration = 0
            mHandler.sendEmptyMessage(MSG_CANCEL)
            recording.set(false)
        }
    }

    /**
     * Stops and frees the recorder without touching the flag, the file path or the listener.
     */
    fun stopAndRelease() {
        stopTimer()
        stopMediaRecorder()
        releaseMediaRecorder()
    }

    @Throws(IOException::class)
    private fun createOutputFile() {
        // A timestamped name in the temp audio directory. Any existing file at that path is
        // replaced by an empty one, and createNewFile throws IOException if the file cannot be
        // made.
        val path =
            "${BizFileUtils.getTempAudioDir()}tempim_${System.currentTimeMillis()}.mp3"
        filePath = path
        val file = File(path)
        if (file.exists()) {
            file.delete()
        }
        file.createNewFile()
    }

    /**
     * 如果当前有后台音乐播放时，需要请求音频焦点
     */
    private fun requestAudioFocus() {
        val audioManager = BizUtils.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Focus is requested as transient, with no change listener, and only when other music is
        // active.
        if (audioManager.isMusicActive) {
            audioManager.requestAudioFocus(
                null,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
            audioFocusHeld = true
        }
    }

    /**
     * Clears the flag and the path so that a new startRecord can run, then reports onRecordError
     * through the handler.
     */
    private fun onStartFailed() {
        resetState()
        mHandler.sendEmptyMessage(MSG_ERROR)
    }

    private fun releaseMediaRecorder() {
        mediaRecorder?.release()
        mediaRecorder = null
        abandonAudioFocus()
    }

    private fun resetState() {
        filePath = null
        recording.set(false)
        recordDuration = 0
    }

    private fun stopMediaRecorder() {
        try {
            mediaRecorder?.stop()
        } catch (_: Exception) {
            // if the recorder failed to start, stop() may throw
        }
    }

    //有几种状态，录制中，录制失败，录制成功，若可以录制时，重置所有状态
    fun startRecord() {
        // Only the caller that flips the flag from false to true continues; any start during an
        // active recording is ignored.
        if (!recording.compareAndSet(false, true)) {
            return
        }
        // A stop that comes before the recorder starts measures from here, not from the last
        // recording.
        startTime = SystemClock.uptimeMillis()
        // Frees any recorder left from a previous session before a new one is built.
        releaseMediaRecorder()
        ThreadUtils.runAsync {
            // A stopRecord issued before this task runs has already cleared the flag, so setup is
            // skipped.
            if (!recording.get()) {
                return@runAsync
            }
            mediaRecorder = MediaRecorder()
            try {
                requestAudioFocus()
                createOutputFile()
                // MediaRecorder needs this order: source, then format, then encoder settings and
                // output file, then prepare and start.
                mediaRecorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
                mediaRecorder?.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                mediaRecorder?.setAudioSamplingRate(44100);
                mediaRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                mediaRecorder?.setAudioEncodingBitRate(64000); // 设置比特率
                mediaRecorder?.setOutputFile(filePath)
                mediaRecorder?.prepare()
                mediaRecorder?.start()
                // Reset after start so that progress and duration exclude setup time.
                startTime = SystemClock.uptimeMillis()
                startTimer()
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure in focus, file or recorder setup resets the state and reports an
                // error.
                onStartFailed()
            }
        }
    }

    private fun startTimer() {
        // An existing task and timer are reused; stopTimer nulls both, so each recording gets
        // fresh ones.
        if (null == timerTask) {
            this.timerTask = object : TimerTask() {
                override fun run() {
                    mHandler.sendEmptyMessage(MSG_TICK)
                }
            }
        }
        if (null == timer) {
            timer = Timer()
            timer?.schedule(timerTask, 0, TIMER_INTERVAL_MS)
            Zlog.info(TAG, "startTime")
        }
    }
}
