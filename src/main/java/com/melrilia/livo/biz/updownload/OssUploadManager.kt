/*
 * Uploads local files asynchronously through one shared OSS client and reports progress, success
 * and failure to an optional UploadListener. Each public upload method picks a directory prefix
 * and passes the file to uploadFile. uploadFile builds an object key, starts an asynchronous put
 * and records the task under the file's absolute path, so cancelUpload can find it later.
 * initOssClient must create the client before a put can start. If the client is missing,
 * uploadFile requests credentials and tries once more after one second. On completion the task
 * entry is removed and the listener receives a URL built from the directory and key.
 */
package com.melrilia.livo.biz.updownload

import android.text.TextUtils
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.TimeUtils
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.lib.utils.ThreadUtils
import java.io.File
import kotlin.random.Random

/**
 * Process-wide uploader. Objects go to bucket "livo-static" under a directory prefix, and every
 * listener call is handed to ThreadUtils.post.
 */
class OssUploadManager private constructor() {

    companion object {
        const val TAG = "OssUploadManager"

        private val lazyInstance = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            OssUploadManager()
        }

        /**
         * 单例
         */
        @JvmStatic
        val instance: OssUploadManager
            get() = lazyInstance.value
    }

    /**
     * Holds pending uploads keyed by absolute local path. An entry is added after the put starts
     * and removed in the posted success or failure callback. Uploading the same file again
     * replaces the entry, so cancelUpload then reaches only the newest task.
     */
    private val uploadTasks = HashMap<String, OSSAsyncTask<PutObjectResult>>()

    /**
     * Stays null until initOssClient runs. Later initOssClient calls keep this client and only
     * swap its credentials.
     */
    var ossClient: OSSClient? = null
        private set
    private var random: Random.Default = Random.Default

    /**
     * The "log" prefix also makes buildObjectKey produce a time-stamped zip name instead of a
     * random one.
     */
    fun uploadLog(file: File, listener: UploadListener?) {
        try {
            uploadFile("log", file, listener)
        } catch (e: Exception) {
        }
    }

    /**
     * An exception thrown while starting the upload is caught here, and the listener gets no
     * callback for it.
     */
    fun uploadToDir(dir: String, file: File, listener: UploadListener?) {
        try {
            uploadFile(dir, file, listener)
        } catch (e: Exception) {
        }
    }

    fun uploadImage(file: File, listener: UploadListener?) {
        try {
            uploadFile("img", file, listener)
        } catch (e: Exception) {
        }
    }

    fun uploadAudio(file: File, listener: UploadListener?) {
        try {
            uploadFile("audio", file, listener)
        } catch (e: Exception) {
        }
    }

    fun uploadGenericFile(file: File, listener: UploadListener?) {
        try {
            uploadFile("file", file, listener)
        } catch (e: Exception) {
        }
    }

    /**
     * Looks the task up by the same absolute path that uploadFile uses as the key. If nothing is
     * pending for that path, the call does nothing.
     */
    fun cancelUpload(file: File) {
        try {
            val path = file.absolutePath
            val task = uploadTasks[path]
            task?.cancel()
        } catch (e: Exception) {
        }
    }

    /**
     * Every callback has an empty default, so callers override only the events they need.
     */
    interface UploadListener {
        fun onSuccess(remotePath: String, localPath: String) {}

        fun onProgress(current: Long, total: Long) {}

        fun onError(e: Exception?) {}
    }

    /**
     * isRetry marks the single delayed second attempt made when the client was missing.
     */
    private fun uploadFile(dir: String, file: File, listener: UploadListener?, isRetry: Boolean = false) {
        if (ossClient == null) {
            Zlog.info("OssDownloadManager", "oss not init")
            OssManager.instance.requestAuth("uploadOssNull")
            // On the first miss the upload is retried once after 1000 ms. A second miss reports an
            // IllegalStateException to the listener instead of looping.
            if (!isRetry) {
                ThreadUtils.postDelayed({ uploadFile(dir, file, listener, true) }, 1000L)
            } else {
                ThreadUtils.post {
                    listener?.onError(IllegalStateException("oss not init"))
                }
            }
            return
        }
        // For non-log directories the key changes per call, so uploading the same file twice
        // creates two objects.
        val fileName = buildObjectKey(dir, file.extension)
        val path = file.absolutePath
        val objectName = dir + "/" + fileName

        val put = PutObjectRequest("livo-static", objectName, path)
        put.progressCallback = OSSProgressCallback { request, currentSize, totalSize ->
            ThreadUtils.post {
                listener?.onProgress(currentSize, totalSize)
            }
        }
        // The map removal and the listener call are posted together through ThreadUtils, so the
        // entry is cleared just before the listener runs.
        val task = ossClient?.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                // The reported remote path is built from dir and the key. Nothing is read from
                // result.
                val path = buildUrl(dir, fileName)
                Zlog.info(TAG, "onSuccess, path:$path")
                ThreadUtils.post {
                    uploadTasks.remove(file.absolutePath)
                    listener?.onSuccess(path, file.absolutePath)
                }
            }

            override fun onFailure(
                request: PutObjectRequest?,
                clientExcepion: ClientException?, serviceException: ServiceException?
            ) {
                Zlog.info(TAG, "onFailure, ${clientExcepion ?: serviceException}")

                // An InvalidAccessKeyId service error triggers a new credential request. The
                // current upload still fails and is not retried.
                if (TextUtils.equals("InvalidAccessKeyId", serviceException?.errorCode)) {
                    OssManager.instance.requestAuth("uploadFailInvalidAccessKeyId")
                }
                ThreadUtils.post {
                    uploadTasks.remove(file.absolutePath)
                    // The client exception is reported when both are present. If both are null,
                    // the listener receives null.
                    listener?.onError(clientExcepion ?: serviceException)
                }
            }
        })
        // task is null only if ossClient became null after the check above. In that case nothing
        // is tracked.
        if (task != null) uploadTasks[path] = task
    }

    /**
     * Log files are named "log-android-<uid>-MMdd-HHmm.zip" whatever their extension, so two logs
     * from one user in the same minute share a key. Other files get a random number from 10000 to
     * 99998 (the upper bound is exclusive), then the uid, the epoch millis and the extension. For
     * example, 12345, uid 42 and time T give "1234542T.png".
     */
    private fun buildObjectKey(dir: String, extension: String): String {
        val uid = BizUtils.getUid()
        val time = System.currentTimeMillis()
        if (TextUtils.equals("log", dir)) {
            return "log-android-$uid-${TimeUtils.millis2String(time, "MMdd-HHmm")}.zip"
        } else {
            return "${random.nextInt(10000,99999)}$uid$time.${extension}"
        }
    }

    private fun buildUrl(parentDir: String, fileName: String) = "https://files.example/$parentDir/$fileName"

    /**
     * The first call creates the client; later calls keep it and only replace the credential
     * provider. As a result, the settings configured below are fixed for the client's lifetime.
     */
    fun initOssClient(provider: OSSStsTokenCredentialProvider) {
        val ossClient = ossClient
        if (ossClient != null) {
            Zlog.info(TAG, "init -- updateCredentialProvider, ${provider.accessKeyId}")
            ossClient.updateCredentialProvider(provider)
        } else {
            val conf = ClientConfiguration()
            // Uses 30-second connection and socket timeouts, at most 5 concurrent requests and 2
            // automatic retries per failed request.
            conf.setConnectionTimeout(30000)
            conf.setSocketTimeout(30000)
            conf.setMaxConcurrentRequest(5)
            conf.setMaxErrorRetry(2)
            conf.setOkHttpClient(standin.server.StandInRedirect.ossClient())
            Zlog.info(TAG, "init -- new OSSClient, ${provider.accessKeyId}")
            this.ossClient = OSSClient(BizUtils.getContext(), "https://oss-ap-southeast-1.aliyuncs.com", provider, conf)
        }
    }
}
