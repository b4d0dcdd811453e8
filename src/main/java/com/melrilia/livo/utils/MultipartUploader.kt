/*
 * Uploads a local file to an OSS bucket in fixed 5 MiB parts and returns a public URL through a
 * suspending call. uploadFile starts a multipart upload to get an uploadId, then launches one
 * async per part. Each part reads its own slice with RandomAccessFile and is retried by
 * uploadPartWithRetry; the collected PartETags then complete the upload. A missing part, or
 * cancellation while parts are awaited, aborts the upload on the server. The result or error
 * reaches the caller by resuming the continuation on the main thread.
 */
package com.melrilia.livo.utils

import android.text.TextUtils
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.model.AbortMultipartUploadRequest
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadRequest
import com.alibaba.sdk.android.oss.model.InitiateMultipartUploadRequest
import com.alibaba.sdk.android.oss.model.PartETag
import com.alibaba.sdk.android.oss.model.UploadPartRequest
import com.blankj.utilcode.util.TimeUtils
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.updownload.OssUploadManager
import com.melrilia.livo.lib.utils.HLog
import java.io.File
import java.io.RandomAccessFile
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.random.Random
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * 分片上传器，支持分片上传、并行上传、失败重试和上传取消功能。
 */
class MultipartUploader {

    companion object {
        private const val TAG = "MultipartUploader"
        private const val BUCKET = "livo-static"
    }

    /**
     * Read once when the uploader is built. When it is null, initiateMultipartUpload returns null,
     * so uploadFile fails before any part is sent.
     */
    private val ossClient: OSSClient? = OssUploadManager.instance.ossClient
    /**
     * This scope is not tied to any lifecycle. Its jobs stop only through the cancellation handler
     * registered in uploadFile.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private var random = Random

    /**
     * At most three tasks run on this dispatcher at once. The launch in uploadFile and its async
     * parts both use it, but a suspended coroutine does not hold a slot.
     */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(3)


    /**
     * Tells OSS to discard the parts already stored under uploadId. A failure here is only
     * printed, so callers still continue their own error path.
     */
    private fun abortUpload(objectKey: String, uploadId: String) {
        try {
            val request = AbortMultipartUploadRequest(BUCKET, objectKey, uploadId)
            ossClient?.abortMultipartUpload(request)
            HLog.logWarn(TAG, "❌ 上传任务已取消")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 生成上传文件名
     */
    private fun generateFileName(dir: String, extension: String): String {
        val uid = BizUtils.getUid()
        val timestamp = System.currentTimeMillis()
        // Log uploads use the uid plus month-day and hour-minute, so two log uploads in the same
        // minute get the same key.
        if (TextUtils.equals("log", dir)) {
            //日志存储特定文件名
            return "log-android-${uid}-" + TimeUtils.millis2String(timestamp, "MMdd-HHmm") + ".zip"
        }
        // nextInt's upper bound is exclusive, so the prefix runs from 10000 to 99998. The uid and
        // epoch millis follow it.
        return "${random.nextInt(10000, 99999)}$uid$timestamp.$extension"
    }

    /**
     * 拼接文件访问地址
     */
    private fun getFileUrl(parentDir: String, fileName: String): String {
        // parentDir must be the same dir used in the object key, or the URL will not match the
        // stored object.
        return "https://media.assets.example/${parentDir}/${fileName}"
    }

    /**
     * 在主线程以异常结束上传
     */
    private suspend fun uploadError(con: CancellableContinuation<String>, msg: String) {
        withContext(Dispatchers.Main) {
            con.resumeWithException(IllegalStateException(msg))
        }
    }

    /**
     * 初始化分片上传
     */
    private suspend fun initiateMultipartUpload(objectKey: String): String? = withContext(Dispatchers.IO) {
        try {
            val request = InitiateMultipartUploadRequest(BUCKET, objectKey)
            val result = ossClient?.initMultipartUpload(request)
            HLog.logWarn(TAG, "✅ 初始化分片上传成功：uploadId=${result?.uploadId}")
            // Null when the client is absent or the call threw.
            result?.uploadId
        } catch (e: Exception) {
            e.printStackTrace()
            HLog.logWarn(TAG, "❌ 初始化分片上传失败：${e.message}")
            null
        }
    }

    /**
     * 上传单个分片
     */
    private suspend fun uploadPart(
        file: File,
        objectKey: String,
        uploadId: String,
        partIndex: Long,
        chunkSize: Long
    ): PartETag? = withContext(dispatcher) {
        try {

            // For a 12 MiB file, part index 2 has offset 10 MiB and size min(5, 2) = 2 MiB. The
            // whole part is held in memory, so up to three 5 MiB buffers exist at once.
            val offset = partIndex * chunkSize
            val size = minOf(chunkSize, file.length() - offset)
            val buffer = ByteArray(size.toInt())

            RandomAccessFile(file, "r").use { raf ->
                raf.seek(offset)
                raf.readFully(buffer)
            }

            // OSS part numbers start at 1, so index 0 is sent as part 1.
            val request = UploadPartRequest(BUCKET, objectKey, uploadId, (partIndex + 1).toInt())
            request.partContent = buffer

            val result = ossClient?.uploadPart(request)
            PartETag((partIndex + 1).toInt(), result?.eTag)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure becomes null. The retry loop sees a null result and tries again at once.
            null
        }
    }

    /**
     * 上传一个分片（带重试）
     */
    private suspend fun uploadPartWithRetry(
        file: File,
        objectKey: String,
        uploadId: String,
        partIndex: Long,
        chunkSize: Long
    ): PartETag? {
        val maxRetries = 3
        // The loop returns the first non-null PartETag. After three null or thrown attempts, the
        // part is given up.
        repeat(maxRetries) { attempt ->
            try {
                val result = uploadPart(file, objectKey, uploadId, partIndex, chunkSize)
                if (result != null) {
                    HLog.logWarn(TAG, "✅ 分片 ${partIndex + 1} 上传成功")
                    return result
                }
            } catch (e: Exception) {
                HLog.logWarn(TAG, "⚠️ 分片 ${partIndex + 1} 第 ${attempt + 1} 次上传失败：${e.message}")
                delay(1000)
            }
        }
        HLog.logWarn(TAG, "❌ 分片 ${partIndex + 1} 上传失败，放弃重试")
        // uploadFile drops this null and then catches the shortfall with its count check.
        return null
    }

    /**
     * 完成上传
     */
    private suspend fun completeMultipartUpload(
        objectKey: String,
        uploadId: String,
        partETags: List<PartETag>
    ): Boolean = withContext(Dispatchers.IO){
        try {
            // awaitAll keeps the order of the asyncs, so the tags arrive in ascending part number.
            val request = CompleteMultipartUploadRequest(BUCKET, objectKey, uploadId, partETags)
            ossClient?.completeMultipartUpload(request)
            HLog.logWarn(TAG, "✅ 文件上传完成！name=${objectKey}")
            return@withContext true
        } catch (e: Exception) {
            e.printStackTrace()
            HLog.logWarn(TAG, "✅ 文件上传完成！")
            return@withContext false
        }
    }

    /**
     * 核心上传方法：分片并行上传文件，成功后返回文件地址
     */
    suspend fun uploadFile(
        file: File,
        dir: String = "video",
        fileName: String = StringUtils.getStringRes(R.string.if_)
    ): String =
        suspendCancellableCoroutine { cont ->
            val job = scope.launch(dispatcher) {
                try {

                    // The object name is always generated. The fileName parameter is used only as
                    // the error message.
                    val name = generateFileName(dir, file.extension)
                    val path = "$dir/$name"
                    val uploadId = initiateMultipartUpload(path)

                    if (uploadId == null) {
                        uploadError(cont, fileName)
                        return@launch
                    }

                    val chunkSize = 5 * 1024 * 1024L // 分片大小

                    // This is ceiling division. For 12 MiB, (12 + 5 - 1) / 5 = 3 parts, and a
                    // zero-length file gives 0 parts.
                    val totalParts = (file.length() + chunkSize - 1) / chunkSize
                    // Each async is a child of the launched job, so cancelling the job cancels
                    // every part upload.
                    val results = (0 until totalParts).map { index ->
                        async {
                            uploadPartWithRetry(file, path, uploadId, index, chunkSize)
                        }
                    }

                    // On cancellation, the server-side upload is aborted before rethrowing, so
                    // stored parts are not left behind.
                    val partETags = try {
                        results.awaitAll()
                    } catch (e: CancellationException) {
                        abortUpload(path, uploadId)
                        throw e
                    }.filterNotNull()

                    // 检查是否全部成功
                    if (partETags.size != totalParts.toInt()) {
                        // Any part that failed all its retries leaves fewer tags than parts, so
                        // the whole upload is discarded.
                        abortUpload(path, uploadId)
                        uploadError(cont, fileName)
                        return@launch
                    }

                    val success = completeMultipartUpload(path, uploadId, partETags)
                    if (success) {
                        val url = getFileUrl(dir, name)
                        withContext(Dispatchers.Main) {
                            cont.resume(url)
                        }
                    } else {
                        uploadError(cont, fileName)
                    }

                } catch (e: Exception) {
                    // Other failures are passed to the caller as they are, not as the fileName
                    // message.
                    e.printStackTrace()
                    withContext(Dispatchers.Main){
                        cont.resumeWithException(e)
                    }

                }
            }
            // Cancelling the caller's coroutine cancels the launched job and, through it, every
            // part upload.
            cont.invokeOnCancellation { job.cancel() }

        }
}
