/*
 * Downloads objects from an OSS bucket into local files through one shared OSSClient, and reports
 * progress, success and failure to an optional DownloadListener. The client stays null until
 * updateCredentials is called, which OssManager does after a successful auth response. If
 * downloadFile finds no client, it fails at once, asks OssManager for auth and retries itself once
 * a second later. A response whose length fits in an Int is read into one array and then written;
 * any other response is streamed straight into the target file.
 */
package com.melrilia.livo.biz.updownload

import android.text.TextUtils
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import com.melrilia.livo.biz.base.utils.BizFileUtils
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.lib.utils.ThreadUtils
import java.io.EOFException
import java.io.File
import java.io.FileOutputStream

class OssDownloadManager {

    companion object {

        /**
         * One lazily created instance, built under a lock, so every caller shares the same client
         * field.
         */
        @JvmStatic
        val instance: OssDownloadManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { OssDownloadManager() }

        const val TAG = "OssDownloadManager"
    }

    private var client: OSSClient? = null

    fun downloadFile(remoteName: String, targetPath: String, listener: DownloadListener? = null, isRetry: Boolean = false) {
        val cli = client
        if (cli == null) {
            Zlog.info(TAG, "downloadFile -- oss not init")
            listener?.onFailure(Exception("oss not init"))
            OssManager.instance.requestAuth("downloadOssNull")
            // Retry once after a second, giving the auth request time to finish
            if (!isRetry) {
                ThreadUtils.postDelayed({ downloadFile(remoteName, targetPath, listener, true) }, 1000)
            }
            return
        }

        // The object key is remoteName inside a fixed bucket.
        val request = GetObjectRequest("example-static", remoteName)
        // The SDK reports progress on its own thread, so each update is posted through ThreadUtils
        // before it reaches the listener.
        request.setProgressListener { _, currentSize, totalSize ->
            ThreadUtils.post { listener?.onProgress(currentSize, totalSize) }
        }
        cli.asyncGetObject(request, object : OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
            override fun onFailure(request: GetObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                Zlog.info(TAG, "onFailure, ${clientException ?: serviceException}")
                // This error code means the credentials were rejected, so fresh auth is requested.
                // The listener still receives this failure, and the download is not retried here.
                if (TextUtils.equals("InvalidAccessKeyId", serviceException?.errorCode)) {
                    OssManager.instance.requestAuth("downloadFailInvalidAccessKeyId")
                }
                ThreadUtils.post { listener?.onFailure(clientException ?: serviceException) }
            }

            override fun onSuccess(request: GetObjectRequest?, result: GetObjectResult?) {
                // use closes objectContent when the block ends, including on the early returns
                // below.
                result?.let { obj -> obj.objectContent.use { _ ->
                    val length = obj.contentLength.toInt()
                    // toInt truncates large lengths, so this check sends them to the streaming
                    // branch. For example, 5000000000 becomes 705032704, which no longer equals
                    // contentLength. A length of zero or below (unknown) also takes that branch.
                    if (length > 0 && length.toLong() == obj.contentLength) {
                        val buffer = ByteArray(length)
                        var offset = 0

                        // read may return fewer bytes than asked for, so the loop runs until the
                        // buffer is full. A -1 before that point becomes an EOFException.
                        while (offset < length) {
                            try {
                                val readLength = obj.objectContent.read(buffer, offset, length - offset)
                                if (readLength < 0) throw EOFException("stream ended at $offset of $length")
                                offset += readLength
                            } catch (e: Exception) {
                                Zlog.info(TAG, "result read exception:$e")
                                ThreadUtils.post { listener?.onFailure(e) }
                                return
                            }
                        }
                        try {
                            // The file is opened only after the whole body is in memory, so a read
                            // failure never leaves a partial file.
                            FileOutputStream(targetPath).use { it.write(buffer) }
                        } catch (e: Exception) {
                            Zlog.info(TAG, "file write exception:$e")
                            ThreadUtils.post { listener?.onFailure(e) }
                            return
                        }
                    } else {
                        try {
                            FileOutputStream(targetPath).use { obj.objectContent.copyTo(it) }
                        } catch (e: Exception) {
                            Zlog.info(TAG, "file write exception:$e")
                            ThreadUtils.post { listener?.onFailure(e) }
                            return
                        }
                    }
                    Zlog.info(TAG, "onSuccess, targetPath:$targetPath")
                    // This success call runs directly on the SDK callback thread; it is not posted
                    // through ThreadUtils.
                    listener?.onSuccess(targetPath)
                    return
                } }
                // Reached only when result is null, because every non-null path above returns.
                ThreadUtils.post { listener?.onFailure(Exception("result is null")) }
            }

        })
    }

    /**
     * Every method has an empty default, so an implementer overrides only the callbacks it needs.
     */
    interface DownloadListener {
        fun onSuccess(targetPath: String) {}
        fun onFailure(e: Exception?) {}
        fun onProgress(current: Long, total: Long) {}
    }

    fun downloadDefaultImage() {
        // The local file name is the last segment of the remote key.
        val targetPath = File(getDressUpDirectory(), "23102100027401663226506859").absolutePath
        downloadFile("img/23102100027401663226506859", targetPath)
    }

    /**
     * Builds the root dir plus "dress_up/" and creates it if it is missing on each call.
     */
    fun getDressUpDirectory(): String {
        val path = StringBuilder().apply {
            append(BizFileUtils.getRootDir())
            append("dress_up/")
        }.toString()

        BizFileUtils.ensureDir(path)
        return path
    }

    /**
     * The first call builds the client: 60 s connect timeout, 30 s socket timeout, up to 5
     * concurrent requests and 2 error retries. Later calls only swap the credential provider, so
     * the configured client is kept.
     */
    fun updateCredentials(credentialProvider: OSSStsTokenCredentialProvider) {
        client.let { cli ->
            if (cli == null) {
                val conf = ClientConfiguration()
                conf.connectionTimeout = 60 * 1000
                conf.socketTimeout = 30 * 1000
                conf.maxConcurrentRequest = 5
                conf.maxErrorRetry = 2
                conf.okHttpClient = standin.server.StandInRedirect.ossClient()
                client = OSSClient(BizUtils.getContext(), "https://oss-ap-southeast-1.aliyuncs.com", credentialProvider, conf)
            } else {
                cli.updateCredentialProvider(credentialProvider)
            }
        }
    }

}
