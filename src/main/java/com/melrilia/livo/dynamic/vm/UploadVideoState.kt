package com.melrilia.livo.dynamic.vm

/**
 * Progress carries the local cover; Success carries both remote results.
 */
sealed interface UploadVideoState {
    class Progress(val progress: Int, val cover: String) : UploadVideoState
    class Success(val coverRemote: String, val remoteVideo: String) : UploadVideoState
    class Fail(val errorMsg: String) : UploadVideoState
}
