/*
 * Plays sounds from raw resources through one shared MediaPlayer, reached through getInstance.
 * initSounds must run first to map sound types to resource ids. play reuses the player when the
 * same resource is requested again and rebuilds it otherwise. play, stop, pause and the error
 * listener lock on the instance, but release takes no lock of its own and relies on being called
 * under it.
 */
package com.melrilia.livo.biz.base.manager

import android.content.Context
import android.media.MediaPlayer
import androidx.annotation.AnyThread
import com.melrilia.livo.biz.base.R

/**
 * 音效播放管理器
 */
class SoundPoolManager {
    private var player: MediaPlayer? = null
    private val soundIds =
        HashMap<Int, Int>()
    private var currentResId = -1

    fun initSounds() {
        // 初始化默认音频资源
        soundIds[DEFAULT_SOUND_TYPE] = R.raw.c
    }

    fun play(type: Int, loop: Int, application: Context) {
        // Unknown types return without sound, and so does every type when initSounds has not run.
        val resId = soundIds[type] ?: return
        synchronized(this) {
            try {
                if (player == null || currentResId != resId) {
                    release()
                    player = MediaPlayer.create(application, resId)
                    currentResId = resId
                } else {
                    player?.apply {
                        if (isPlaying) {
                            pause()
                        }
                        // Rewinding makes a repeated request restart the same sound from its
                        // beginning.
                        seekTo(0)
                    }
                }

                player?.apply {
                    // Only -1 loops forever; any other loop value plays the sound once.
                    this.isLooping = loop == -1
                    // On a playback error the player is dropped, so the next play builds a new
                    // one; returning true marks the error as handled.
                    setOnErrorListener { _, _, _ ->
                        synchronized(this@SoundPoolManager) {
                            this@SoundPoolManager.release()
                        }
                        true
                    }
                    start()
                }
            } catch (e: Exception) {
                release()
            }
        }
    }

    fun stop() {
        synchronized(this) {
            release()
        }
    }

    /**
     * Clears player and currentResId even when no player exists, so the next play always creates a
     * fresh one.
     */
    fun release() {
        player?.apply {
            try {
                if (isPlaying) {
                    stop()
                }
            } catch (e: Exception) {
            } finally {
                release()
            }
        }
        player = null
        currentResId = -1
    }

    @AnyThread
    fun pause() {
        synchronized(this) {
            try {
                player?.run {
                    if (isPlaying) {
                        pause()
                    }
                    // The player is kept for reuse, and the next start plays from the beginning.
                    seekTo(0)
                }
            } catch (e: Exception) {
            }
        }
    }

    companion object {
        private val lazyInstance =
            lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { SoundPoolManager() }

        const val DEFAULT_SOUND_TYPE = 1

        @JvmStatic
        fun getInstance(): SoundPoolManager {
            return lazyInstance.value
        }
    }
}
