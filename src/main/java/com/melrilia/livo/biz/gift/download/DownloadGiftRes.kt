/*
 * Caches gift effect animation resources under an "effect_gift/" folder in the app's root
 * directory. downloadFile first looks for an already-extracted copy. Otherwise downloadGift checks
 * the version name, suspends in downloadApi until the download listener resumes it, then extracts
 * the archive on the IO dispatcher through doUnZipResource. Callbacks are invoked on the main
 * dispatcher after a download attempt, but directly on the calling context when the cache is hit
 * or the version check fails. The version string names the on-disk folder and is always checked
 * with isInGiftDir before any path built from it is used.
 */
package com.melrilia.livo.biz.gift.download

import android.text.TextUtils
import com.zenredex.lib.net.file.DownloadFile
import com.melrilia.livo.biz.base.data.gift.BizGiftEffectInfo
import com.melrilia.livo.biz.base.data.gift.GiftMsgInfo
import com.melrilia.livo.biz.base.utils.BizFileUtils
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.updownload.BizDownLoad
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.biz.base.utils.Md5Utils
import com.melrilia.livo.lib.utils.ZipUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object DownloadGiftRes {

    const val LOG_TAG = "DownloadGiftRes"


    /**
     * 下载礼物效果资源，主要是下载动画资源
     */
    suspend fun downloadFile(
        effect: BizGiftEffectInfo,
        onSuccess: suspend (path: String) -> Unit,
        onError: () -> Unit,
        isImportant: Boolean? = false,
    ) {
        // An empty path means the effect was null or its version would resolve outside the gift
        // directory, so no download is attempted.
        val path = getEffectPath(effect)
        if (TextUtils.isEmpty(path)) {
            onError.invoke()
            return
        }
        val file = File(path)
        // Existence of the nested version folder alone counts as a complete cache hit; its
        // contents are not inspected.
        if (file?.exists() == true) {
            //本地资源获取
            HLog.i(LOG_TAG, "local file exists")
            onSuccess(path)
            return
        }
        HLog.i(LOG_TAG, "start down load " + effect.url)
        //远端获取，成功后回调的是本地效果路径而不是解压目录
        downloadGift(effect, {
            onSuccess.invoke(path)
        }, onError, isImportant)

    }

    /**
     * 下载礼物效果动画资源
     */
    private suspend fun downloadGift(
        effect: BizGiftEffectInfo,
        onSuccess: suspend (path: String) -> Unit,
        onError: () -> Unit,
        isImportant: Boolean? = false,
    ) {
        val ver = effect?.ver
        // The version doubles as the extraction folder name, so a missing version or one escaping
        // the gift directory is rejected before any network work.
        if (ver.isNullOrEmpty() || !isInGiftDir(ver)) {
            onError.invoke()
            return
        }
        // Failures from the download, a null file, extraction or the final rename all end in this
        // catch and are reported as a single onError.
        try {
            val file = downloadApi(effect, isImportant)
            val localPath = doUnZipResource(ver, file)
            HLog.i(LOG_TAG, "download success url = ${file.filePath} thread =${Thread.currentThread()}")
            withContext(Dispatchers.Main) {
                onSuccess.invoke(localPath)
            }
        } catch (e: Exception) {
            HLog.i(LOG_TAG, "error:${e.message}")
            withContext(Dispatchers.Main) {
                onError.invoke()
            }
        }
        return
    }

    private suspend fun downloadApi(
        effect: BizGiftEffectInfo,
        isImportant: Boolean? = false,
    ): DownloadFile = suspendCancellableCoroutine { jb ->
        val giftEffectDownloadListener = object : BizDownLoad.SimpleDownloadListener() {

            override fun onStart(downloadFile: DownloadFile?) {
                super.onStart(downloadFile)
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i(LOG_TAG, "downloadGift:onDownloadFail:downloadFile:${downloadFile}")
                }
                val filePath = downloadFile?.filePath ?: ""
                BizFileUtils.deleteRecursively(File(filePath))
                jb.resumeWithException(NullPointerException("downloadGift:onDownloadFail:downloadFile:${downloadFile}"))
            }

            override fun onProgress(downloadFile: DownloadFile?, progress: Int, fileSize: Long) {
                super.onProgress(downloadFile, progress, fileSize)
                HLog.i(LOG_TAG, "downloadGift:onProgress:progress:${progress} fileSize:$fileSize")
            }

            override fun onError(downloadFile: DownloadFile?) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i(LOG_TAG, "downloadGift:onBizDownLoadComplete:downloadFile:${downloadFile}")
                }
                // Resuming a continuation that has already completed throws, so the callback is
                // ignored once the coroutine is no longer active.
                if (!jb.isActive) return
                if (downloadFile == null) {
                    jb.resumeWithException(NullPointerException("downloadFile is null"))
                } else {
                    jb.resume(downloadFile)
                }
            }
        }
        // The save name is the MD5 of the URL followed by "zip", so repeated downloads of one URL
        // overwrite the same file; a null isImportant is treated as false.
        BizDownLoad.create().setUrl(effect.url).setSavePath(getEffectGiftDir() + Md5Utils.hashString(effect.url) + "zip")
            .setListener(giftEffectDownloadListener).start(isImportant ?: false)
    }

    private suspend fun doUnZipResource(
        folderName: String,
        file: DownloadFile?,
    ): String = withContext(Dispatchers.IO) {
        HLog.i(LOG_TAG, "thread 1 = ${Thread.currentThread()}")
        var result = ""
        if (file == null) throw NullPointerException("downloadFile is null")
        // 先解压到临时目录，再重命名为版本目录
        val unZipPath = getEffectGiftDir() + folderName + "tmp${File.separator}"
        val path = file.filePath
        try {
            ZipUtils.extractZip(path, unZipPath)
        } catch (e: Exception) {
            e.printStackTrace()
            // The partly extracted folder is removed before rethrowing, so a later attempt does
            // not find leftovers.
            BizFileUtils.deleteRecursively(File(unZipPath))
            throw e
        }
        val originFile = File(unZipPath)
        val destionFile = File(getEffectGiftDir() + folderName)
        // renameTo reports failure by returning false rather than throwing, which is checked only
        // after the archive is deleted.
        val renameResult = originFile.renameTo(destionFile)

        if (BizUtils.isFeatureDisabled()) HLog.i(LOG_TAG, "doUnZipResource:renameResult:$renameResult")
        HLog.i(LOG_TAG, "delete file ------>$path")
        // The downloaded archive is removed whether or not the rename succeeded.
        BizFileUtils.deleteRecursively(File(path))


        // This exception reaches downloadGift's catch, which turns it into onError.
        if (!renameResult) throw IllegalStateException()
        result = destionFile.absolutePath

        return@withContext result
    }




    fun deleteEffectResource(curGift: GiftMsgInfo?) {
        val baselinfo = curGift?.giftinfo?.relativeInfo
        val androidEffect = baselinfo?.property?.property_android?.effectMp4 ?: return
        // The version folder is checked against the gift directory before its whole tree is
        // deleted.
        if (!isInGiftDir(androidEffect.ver)) return
        val downloadDir = getEffectGiftDir() + androidEffect.ver + File.separator
        if (TextUtils.isEmpty(downloadDir)) return
        BizFileUtils.deleteRecursively(File(downloadDir))
    }


    fun getEffectPath(effect: BizGiftEffectInfo?):String {
        if (effect == null) return ""
        if (!isInGiftDir(effect.ver)) return ""
        // For version "a1" this yields "<root>effect_gift/a1/a1/", so a cache hit needs the
        // archive to contain a folder named after the version.
        return getEffectGiftDir() + effect.ver + File.separator + effect.ver + File.separator
    }

    private fun isInGiftDir(name: String?): Boolean {
        if (name.isNullOrEmpty()) return false
        return try {
            // Canonical paths resolve ".." segments, so "../x" lands outside the base and fails
            // the prefix test; the appended separator stops a sibling like "effect_giftX" from
            // matching.
            val baseDir = File(getEffectGiftDir()).canonicalFile
            val target = File(getEffectGiftDir() + name).canonicalFile
            target.path.startsWith(baseDir.path + File.separator)
        } catch (e: Exception) {
            false
        }
    }

    //下载礼物地址
    fun getEffectGiftDir(): String {
        // Every path helper goes through here, so the directory is created as a side effect of any
        // lookup, and the trailing slash lets callers append names directly.
        return StringBuilder().apply {
            append(BizFileUtils.getRootDir())
            append("effect_gift/")
            BizFileUtils.ensureDir(this.toString())
        }.toString()
    }
}
