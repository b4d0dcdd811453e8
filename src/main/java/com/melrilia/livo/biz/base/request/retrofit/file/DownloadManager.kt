/*
 * Downloads a remote file to a local path as a cold Flow of DownloadState values. Collecting the
 * flow emits Start, then fetches the body through FileService created by RetrofitClient. It
 * streams the body to disk in 1024-byte chunks, emitting Progress after each chunk, and then emits
 * Success. Any upstream exception becomes a single Fail.
 */
package com.melrilia.livo.biz.base.request.retrofit.file

import com.zenredex.lib.net.file.DownloadFile
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream

/**
 * Description 文件下载管理
 */
object DownloadManager {

    suspend fun download(downloadFile: DownloadFile): Flow<DownloadState> {

        return flow {
            emit(DownloadState.Start(downloadFile))
            val downloadService =
                RetrofitClient.instance.createService(FileService::class.java)
            // The streamed body is consumed and closed inside writeToFile through use on its byte
            // stream.
            downloadService.downloadFile(downloadFile.remoteUrl).run {
                writeToFile(downloadFile, this) { progress, fileSize ->
                    emit(DownloadState.Progress(downloadFile, progress, fileSize))
                }
            }
            //下载结束
            emit(DownloadState.Success(downloadFile))
        }.catch {
            // After Fail the flow completes normally, so collectors see either Success or Fail as
            // the last state.
            emit(DownloadState.Fail(downloadFile, it))
        }.flowOn(Dispatchers.IO).flowOn(Dispatchers.Main)
    }


    // Inlined so that the progress callback may emit from the calling flow
    private inline fun writeToFile(
        downloadFile: DownloadFile,
        body: ResponseBody, progressListener: (Int, Long) -> Unit
    ) {
        // 获取文件大小
        val fileSize = body.contentLength()
        val file = File(downloadFile.filePath)
        // Missing parent directories are created first so FileOutputStream can open the path.
        file.parentFile?.let {
            if (!it.exists()) {
                it.mkdirs()
            }
        }
        //如果有老文件提前删除
        if (file.exists()) {
            file.delete()
        }
        body.byteStream().use { input ->
            FileOutputStream(file).use { output ->
                val data = ByteArray(1024)
                // read returns -1 at end of stream, which ends the loop.
                var count: Int = input.read(data)
                var total: Long = 0
                while (count >= 0) {
                    output.write(data, 0, count)
                    total += count.toLong()
                    count = input.read(data)
                    // Percent of contentLength written, e.g. 512 of 2048 bytes gives 25.
                    // An unknown length (-1) reports 0.
                    val percent = if (fileSize > 0) ((total * 1.0f / (fileSize * 1.0f)) * 100).toInt() else 0
                    // The listener is called once per written chunk with the same fileSize, which
                    // is -1 when OkHttp does not know the length.
                    progressListener.invoke(percent, fileSize)
                }
            }
        }
    }
}
