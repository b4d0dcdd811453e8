package com.melrilia.livo.dynamic.vm

/**
 * Result of analyzing a video: cover, duration, path and size, or a failure message.
 */
sealed interface VideoAnalyzeState {
    class Success(val videoCover: String, val videoDuration: Long, val path: String, val videoWith: Int, val videoHeight: Int) : VideoAnalyzeState
    class Fail(val msg: String) : VideoAnalyzeState
}
