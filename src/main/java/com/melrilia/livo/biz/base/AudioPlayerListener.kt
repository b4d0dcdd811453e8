package com.melrilia.livo.biz.base

/**
 * Audio Player
 */
interface AudioPlayerListener {

    /**
     * Progress
     */
    fun onProgress(time: Int, duration: Int)
}
