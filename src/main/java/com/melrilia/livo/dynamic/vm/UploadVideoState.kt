package com.melrilia.livo.dynamic.vm

/**
 * States of a video upload: milestone progress with the local cover, the final remote paths, or an
 * error message. Progress carries the local cover; Success carries both remote results.
 */
sealed interface UploadVideoState {
    data class Progress(val progress: Int, val cover: String) : UploadVideoState
    data class Success(val coverRemote: String, val remoteVideo: String) : UploadVideoState
    data class Fail(val errorMsg: String) : UploadVideoState
}
