/*
 * Download lifecycle states emitted by DownloadManager.download: Start, any number of Progress
 * values with a percent and content length, then Success, or Fail carrying the thrown error.
 */
package com.melrilia.livo.biz.base.request.retrofit.file

import com.zenredex.lib.net.file.DownloadFile

sealed class DownloadState {
    /**
     * 开始
     */
    data class Start(val downloadFile: DownloadFile) : DownloadState()

    /**
     * 下载中
     */
    data class Progress(
        val downloadFile: DownloadFile,
        val progress: Int,
        val fileSize: Long
    ) : DownloadState()

    /**
     * 成功
     */
    data class Success(val downloadFile: DownloadFile) : DownloadState()

    /**
     * 失败
     */
    data class Fail(val downloadFile: DownloadFile, val throwable: Throwable) : DownloadState()

}
