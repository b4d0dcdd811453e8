/*
 * Keeps SVGA files in an app-local cache directory, one file per URL, named after the MD5 hash of
 * the URL. getCachedPath returns the path of an existing file for that name and otherwise calls
 * downloadSVGA. downloadSVGA turns the callbacks of a BizDownLoad listener into a single
 * suspending call. The directory is created the first time the object is used, so it already
 * exists when a download writes into it.
 */
package com.melrilia.livo.biz.updownload

import com.zenredex.lib.net.file.DownloadFile
import com.melrilia.livo.biz.base.utils.BizFileUtils
import com.melrilia.livo.biz.base.utils.Md5Utils
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object WSVGACache {
    /**
     * The value ends with File.separator so that a file name can be appended by plain string
     * concatenation, as the save path in downloadSVGA does.
     */
    internal val cacheDir = BizFileUtils.getRootDir() + "app_resource/svga" + File.separator

    /**
     * Runs once, on first access to the object; mkdirs also creates any missing parent
     * directories.
     */
    init {
        val file = File(cacheDir)
        if (!file.exists()) {
            file.mkdirs()
        }
    }

    /**
     * Suspends the caller until one of the listener callbacks resumes the continuation, and
     * returns whatever that callback passes in.
     */
    suspend fun downloadSVGA(url: String) = suspendCancellableCoroutine<DownloadFile?> { cont ->
        val listener = object : BizDownLoad.SimpleDownloadListener() {
            override fun onStart(downloadFile: DownloadFile?) {
                super.onStart(downloadFile)
                BizFileUtils.deleteRecursively(File(downloadFile?.filePath ?: ""))
                cont.resume(null)
            }

            override fun onProgress(downloadFile: DownloadFile?, progress: Int, fileSize: Long) {
                super.onProgress(downloadFile, progress, fileSize)
            }

            override fun onError(downloadFile: DownloadFile?) {
                if (downloadFile == null) {
                    cont.resumeWithException(NullPointerException("downloadFile is null"))
                    return
                }
                cont.resume(downloadFile)
            }
        }
        // The save path is cacheDir plus the MD5 of the URL plus ".svga", the same name
        // getCachedPath builds, so both refer to one file.
        BizDownLoad.create()
                .setUrl(url)
                .setSavePath(cacheDir + Md5Utils.hashString(url) + ".svga")
                .setListener(listener)
                .start(false)
    }

    /**
     * Exceptions thrown while downloading, such as the NullPointerException raised for a null file
     * in onError, are caught here and give null.
     */
    suspend fun getCachedPath(url: String): String? {
        val fileName = Md5Utils.hashString(url) + ".svga"
        val downloadSavePath = File(cacheDir, fileName)
        if (downloadSavePath.exists()) {
            return downloadSavePath.path
        }

        if (downloadSavePath.exists()) {
            return downloadSavePath.path
        }

        try {
            val downloadFile = downloadSVGA(url) ?: return null

            return downloadSavePath.path
        } catch (e: Exception) {
            // a failed download leaves no cached path
        }
        return null
    }
}
