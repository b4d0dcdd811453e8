/*
 * Wraps one lazily created MediaPlayer that plays a single path at a time, starts playback itself
 * once asynchronous preparation ends, and reports progress each second from a coroutine. play
 * resets the player, sets the source, calls prepareAsync and starts the timer; the prepared flag,
 * set only in the prepared callback and cleared on each reset, gates progress reads. pause, resume
 * and stop act only on currentPath, and release frees the player and cancels the scope, so it must
 * be the last call.
 */
package com.melrilia.livo.biz.base

import android.media.MediaPlayer
import android.text.TextUtils
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.lib.utils.HLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AudioPlayer @JvmOverloads constructor(private val looping: Boolean = false) {

    /**
     * The Default dispatcher means progress callbacks arrive off the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Default + Job())

    private var playbackJob: Job? = null

    var onCompletionListener: MediaPlayer.OnCompletionListener? = null
    var onErrorListener: MediaPlayer.OnErrorListener? = null
    var onPreparedListener: MediaPlayer.OnPreparedListener? = null

    var progressListener : AudioPlayerListener? = null

    private var currentPath: String = ""

    /**
     * Volatile because the progress coroutine reads it on a background thread while player
     * callbacks and public methods write it.
     */
    @Volatile
    private var prepared = false

    private val mediaPlayer: MediaPlayer by lazy {
        MediaPlayer().apply {
            // Clearing the job lets a later play start a new timer, since startProgressTimer
            // returns early while a job exists.
            setOnCompletionListener {
                playbackJob?.cancel()
                playbackJob = null
                onCompletionListener?.onCompletion(it)
            }
            setOnErrorListener { mediaPlayer, what, extra ->
                onErrorListener?.onError(mediaPlayer, what, extra)
                if (BizUtils.isDebug()) {
                    HLog.logE("Biz-Audio", "media player error, what:$what, extra:$extra")
                }
                Zlog.info("Biz-Audio", "media player error, what:$what, extra:$extra")
                // Returning false lets MediaPlayer also call the completion listener after an
                // error.
                false
            }
            setOnPreparedListener {
                prepared = true
                onPreparedListener?.onPrepared(it)
                try {
                    mediaPlayer.start()
                    isLooping = looping
                } catch (e: Exception) {
                    onErrorListener?.onError(it, -1, -1)
                    ToastUtils.showToastByText(StringUtils.getStringRes(R.string.Z2))
                    Zlog.info("Biz-Audio", "media player onPrepared" + e.message)
                }

            }
        }
    }

    fun release() {
        playbackJob?.cancel()
        playbackJob = null
        prepared = false
        mediaPlayer.reset()
        mediaPlayer.release()
        scope.cancel()
    }

    fun pause(path: String = currentPath) {
        if (path != currentPath || TextUtils.isEmpty(path)) {
            return
        }
        mediaPlayer.pause()
    }

    fun play(audioPath: String? = currentPath) {
        if (BizUtils.isDebug()) {
            HLog.logD("Biz-Audio", "play audioPath: $audioPath")
        }
        // A null or empty path resets the player and reports completion at once, so callers
        // waiting for the end are still notified.
        if (audioPath.isNullOrEmpty()) {
            prepared = false
            mediaPlayer.reset()
            onCompletionListener?.onCompletion(mediaPlayer)
            return
        }
        currentPath = audioPath
        try {
            prepared = false
            mediaPlayer.reset()
            mediaPlayer.setDataSource(audioPath)
            mediaPlayer.prepareAsync()
            startProgressTimer()
        } catch (e: Exception) {
            ToastUtils.showToastByText(StringUtils.getStringRes(R.string.Y2))
            Zlog.info("Biz-Audio", "playAudio exception: " + e.message)
        }
    }

    fun resume(path: String = currentPath) {
        if (path.isEmpty()) {
            return
        }
        // A different path restarts through play, while the same path resumes from the current
        // position.
        if (path != currentPath) {
            play(path)
            return
        }
        try {
            mediaPlayer.start()
        } catch (e: Exception) {
            Zlog.info("Biz-Audio", "media player resumeAudio exception: " + e.message)
        }
    }

    fun startProgressTimer() {
        // Only one timer runs at a time; the first tick comes after 1000 ms and passes
        // currentPosition and duration only once prepared is true.
        if (playbackJob != null) return
        playbackJob = scope.launch {
            if (!isActive) return@launch
            delay(1000L)
            while (true) {
                if (prepared) {
                    progressListener?.onProgress(mediaPlayer.currentPosition, mediaPlayer.duration)
                }
                if (isActive) delay(1000) else return@launch
            }
        }
    }

    /**
     * Stop audio
     */
    @JvmOverloads
    fun stop(path: String = currentPath) {
        // The player is stopped only for the current non-empty path, but the timer is cancelled in
        // every case.
        if (path == currentPath && !TextUtils.isEmpty(path)) {
            try {
                prepared = false
                mediaPlayer.stop()
                mediaPlayer.reset()
            } catch (e: Exception) {
                Zlog.info("Biz-Audio", "stopAudio exception: " + e.message)
            }
        }
        playbackJob?.cancel()
        playbackJob = null
    }

}
