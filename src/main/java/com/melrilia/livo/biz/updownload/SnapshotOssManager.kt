/*
 * Uploads a snapshot file for a suspending caller and returns the object path once the put
 * completes. uploadSnapshot takes its target directory from Config and delegates to
 * uploadFileSuspend. That method rejects oversized files, builds a random key and turns the SDK's
 * completion callback into a resumption of a cancellable coroutine. The put starts only after
 * initOssClient has created this object's own client, which is separate from OssUploadManager's.
 */
package com.melrilia.livo.biz.updownload

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.lib.utils.ThreadUtils
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.random.Random
import kotlinx.coroutines.suspendCancellableCoroutine

object SnapshotOssManager {

    /**
     * 上传文件大小上限，20M
     */
    private const val MAX_FILE_SIZE = 20 * 1024 * 1024

    /**
     * Stays null until initOssClient runs and is then kept for the life of the object.
     */
    private var ossClient: OSS? = null
    private var random: Random.Default = Random.Default

    /**
     * Returns "dir/key", the object path inside the bucket, not a full URL.
     */
    suspend fun uploadSnapshot(filePath: String): String {
        return uploadFileSuspend(Config.getDailyOneTimeViewPath(), File(filePath))
    }

    private suspend fun uploadFileSuspend(dir: String, file: File): String =
        suspendCancellableCoroutine { cont ->
            //文件大小超限
            if (file.length() > MAX_FILE_SIZE) {
                // Files larger than 20 * 1024 * 1024 = 20,971,520 bytes fail before any request is
                // made. A file of exactly that size is allowed because the check is strictly
                // greater-than.
                cont.resumeWithException(IllegalArgumentException(StringUtils.getStringRes(R.string.Sm)))
                return@suspendCancellableCoroutine
            }
            // The key is a random number from 10000 to 99998, then the uid, the epoch millis and
            // the extension. For example, 54321, uid 7 and time T give "543217T.jpg".
            val fileName = buildObjectKey(file.extension)
            val localPath = file.absolutePath
            val objectName = dir + "/" + fileName

            val put = PutObjectRequest("private-globalcdnstorage", objectName, localPath)
            put.progressCallback = OSSProgressCallback { request, currentSize, totalSize ->
                ThreadUtils.post {
                }
            }
            val task = ossClient?.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                    // The result is the relative path joined from dir and the key. Nothing is read
                    // from result.
                    val path = joinPath(dir, fileName)
                    HLog.logWarn("OssUploadManager", "onSuccess, path:$path")
                    cont.resume(path)
                }

                override fun onFailure(
                    request: PutObjectRequest?,
                    clientExcepion: ClientException?, serviceException: ServiceException?
                ) {
                    // A service exception is passed through unchanged. In every other case the
                    // caller receives a bare IllegalStateException, and the log line is written
                    // after resuming.
                    cont.resumeWithException(serviceException ?: IllegalStateException())
                    HLog.logWarn("OssUploadManager", "onFailure, ${clientExcepion ?: serviceException}")
                }
            })

            // Cancelling the waiting coroutine cancels the SDK task, so the put stops when the
            // caller's scope is cancelled.
            cont.invokeOnCancellation {
                task?.cancel()
            }

        }

    /**
     * Unlike OssUploadManager's key builder, this one has no special case for log files.
     */
    private fun buildObjectKey(extension: String): String {
        val uid = BizUtils.getUid()
        val time = System.currentTimeMillis()
        return "${random.nextInt(10000, 99999)}$uid$time.${extension}"
    }

    private fun joinPath(parentDir: String, s: String) = "$parentDir/$s"

    /**
     * The first call creates the client; later calls keep it and only update its credentials. The
     * timeouts, concurrency and retry count set below therefore stay fixed once created.
     */
    fun initOssClient(provider: OSSStsTokenCredentialProvider) {
        val ossClient = ossClient
        if (ossClient != null) {
            HLog.logWarn("OssUploadManager", "init -- updateCredentialProvider, ${provider.accessKeyId}")
            ossClient.updateCredentialProvider(provider)
        } else {
            val conf = ClientConfiguration()
            conf.setConnectionTimeout(30000)
            conf.setSocketTimeout(30000)
            conf.setMaxConcurrentRequest(5)
            conf.setMaxErrorRetry(2)
            conf.setOkHttpClient(standin.server.StandInRedirect.ossClient())
            HLog.logWarn("OssUploadManager", "init -- new OSSClient, ${provider.accessKeyId}")
            this.ossClient = OSSClient(BizUtils.getContext(), "https://oss-ap-southeast-1.aliyuncs.com", provider, conf)
        }
    }
}
