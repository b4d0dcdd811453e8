/*
 * Drives a phrase editor's file and audit actions: uploading a local file, fetching a remote audio
 * file into a temp folder, submitting text, image and voice for audit, and deleting a batch. Each
 * public action runs its work inside `request` with an `onError` callback, and posts its outcome
 * to a private one-shot event that is exposed read-only as `LiveData`. Uploads turn a
 * listener-based uploader into a suspending call, so the result can be posted right after it
 * returns. Downloads skip the network when the derived local file already exists.
 */
package com.melrilia.livo.phrases.vm

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.zenredex.lib.net.file.DownloadFile
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.livedata.SingleLiveEvent
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.file.DownloadManager
import com.melrilia.livo.biz.base.request.retrofit.file.DownloadState
import com.melrilia.livo.biz.base.request.retrofit.request
import com.melrilia.livo.biz.base.utils.BizFileUtils
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.updownload.OssUploadManager
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.phrases.api.PhrasesApi
import com.melrilia.livo.phrases.data.FileStatus
import com.melrilia.livo.phrases.data.SubmitPhrasesStatus
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class PhrasesVM : ViewModel() {
    /**
     * Each pair keeps a mutable private `SingleLiveEvent` and a public `LiveData` view of it, so
     * only this class can post while observers can only read.
     */
    private val uploadStatusEvent = SingleLiveEvent<FileStatus>()
    val uploadStatus = uploadStatusEvent as LiveData<FileStatus>

    private val downloadStatusEvent = SingleLiveEvent<FileStatus>()
    val downloadStatus = downloadStatusEvent as LiveData<FileStatus>

    private val submitStatusEvent = SingleLiveEvent<SubmitPhrasesStatus>()
    val submitStatus = submitStatusEvent as LiveData<SubmitPhrasesStatus>

    private val deleteResultEvent = SingleLiveEvent<Result<Unit>>()
    val deleteResult = deleteResultEvent as LiveData<Result<Unit>>

    /**
     * 上传本地文件，挂起直到拿到远端路径
     */
    private suspend fun uploadFileByPath(path: String) = suspendCancellableCoroutine<String> { cont ->
        val source = File(path)
        // A missing path or a directory fails at once with a string-resource message, without
        // starting an upload.
        if (source.exists() && source.isFile) {
            val uploadListener = object : OssUploadManager.UploadListener {
                override fun onSuccess(remotePath: String, localPath: String) {
                    cont.resume(remotePath)
                }

                override fun onError(e: Exception?) {
                    // A null exception becomes an empty message rather than a null one.
                    cont.resumeWithException(IllegalStateException(e?.message ?: ""))
                }
            }
            OssUploadManager.instance.uploadGenericFile(source, uploadListener)
        } else {
            cont.resumeWithException(IllegalStateException(StringUtils.getStringRes(R.string.Th)))
        }
    }

    fun deletePhrases(batchId: String) {
        request({
            val bodyJson = JsonObject()
            bodyJson.addProperty("batchId", batchId)
            RetrofitClient.instance.createService(PhrasesApi::class.java).deleteGreet(bodyJson)
            // Success is posted only after `deleteGreet` returns without throwing.
            deleteResultEvent.value = Result.success(Unit)
        }, onError = { code, errorMsg ->
            deleteResultEvent.value = Result.failure(Exception(errorMsg))
        })
    }

    fun downloadFile(type: Int, path: String) {
        request({
            val local = buildLocalPath(path)
            // A file already at the derived local path is reported as a success, and
            // `return@request` ends the block without downloading again.
            if (File(local).exists()) {
                HLog.logWarn(LOG_TAG, "download exists =====> path = $path -- local = $local")
                downloadStatusEvent.value = FileStatus.Success(type, local, path)
                return@request
            }
            val bean = DownloadFile().apply {
                url = path
                savePath = local
            }
            // `collect` suspends until the download flow ends. Only `Fail` and `Success` post an
            // event; `Start` and `Progress` are only logged.
            DownloadManager.download(bean)
                .collect {
                    when(it) {
                        is DownloadState.Fail -> {
                            HLog.logWarn(LOG_TAG, "download fail =====> path = $path")
                            downloadStatusEvent.value = FileStatus.Fail(type, it.throwable.message ?: "")
                        }
                        is DownloadState.Progress -> {
                            HLog.logWarn(LOG_TAG, "download progress progress = ${it.progress} === size = ${it.fileSize}")
                        }
                        is DownloadState.Start -> {
                            HLog.logWarn(LOG_TAG, "download start path = $path")
                        }
                        is DownloadState.Success -> {
                            HLog.logWarn(LOG_TAG, "download success =====> path = $path")
                            downloadStatusEvent.value = FileStatus.Success(type, local, path)
                        }
                    }
                }
        }, onError = { code, errorMsg ->
            downloadStatusEvent.value = FileStatus.Fail(type, errorMsg)
        })
    }

    /**
     * Takes the text after the last '/' and appends ".m4a" inside the temp audio folder. For
     * example, "audio/abc" gives "abc" and then "<tempAudioDir>abc.m4a". With no '/',
     * `lastIndexOf` returns -1, so the whole path is used.
     */
    fun buildLocalPath(path: String): String {
        val index = path.lastIndexOf('/')
        val fileName = path.substring(index+1)
        return "${BizFileUtils.getTempAudioDir()}$fileName.m4a"
    }

    fun submit(text: String, image: String, voice: String, audioDuration: Int, batchId: String? = null, batchName: String? = null) {
        request({
            val result = RetrofitClient.instance.createService(PhrasesApi::class.java)
                .auditGreet(BizUtils.getUid(), batchId, batchName, text, image, voice, audioDuration)
            // `result!!` throws if the call returned null. A status of 1 is a pass; any other
            // value is an audit failure.
            result!!.data.apply {
                submitStatusEvent.value = if (this.status == 1) {
                    SubmitPhrasesStatus.Success()
                } else {
                    // A non-empty image reason takes priority and gives code 1; otherwise the text
                    // reason is used with code 2. For example, imageFailReason "" and
                    // textFailReason "x" yield AuditFailed("x", 2). A null reason becomes "".
                    val (errorText, errorStatus) = if (TextUtils.isEmpty(this.imageFailReason)) Pair(this.textFailReason, 2) else Pair(this.imageFailReason, 1)
                    SubmitPhrasesStatus.AuditFailed(errorText ?: "", errorStatus)
                }
            }
        }, onError = { code, errorMsg ->
            submitStatusEvent.value = SubmitPhrasesStatus.Fail(errorMsg)
        })
    }

    fun uploadFile(type: Int, path: String) {
        request({
            // Suspends until the upload listener fires. The event carries the local path and then
            // the remote path, in the same order as the download events.
            val remotePath = uploadFileByPath(path)
            uploadStatusEvent.value = FileStatus.Success(type, path, remotePath)
        }, onError = { code, errorMsg ->
            uploadStatusEvent.value = FileStatus.Fail(type, errorMsg)
        })
    }

    companion object {
        const val LOG_TAG = "PhrasesVM"
    }

}
