/*
 * Downloads a zipped resource named by a ResourceInfo, unpacks it into a folder named after its
 * version under the app_resource root, and returns that folder's path. getOrDownload reuses an
 * existing version directory and calls download only when it is missing. download runs
 * downloadApi, which turns the listener-based BizDownLoad into a suspend call, then
 * doUnZipResource, which works on Dispatchers.IO. Any exception from either step is logged there
 * and becomes null. Every path is built from getResourceDir, which also creates the root
 * directory.
 */
package com.melrilia.livo.biz.updownload

import android.text.TextUtils
import com.zenredex.lib.net.file.DownloadFile
import com.melrilia.livo.biz.base.data.user.ResourceInfo
import com.melrilia.livo.biz.base.utils.BizFileUtils
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.biz.base.utils.Md5Utils
import com.melrilia.livo.lib.utils.ZipUtils
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

object AppDownloadManager {
    const val TAG ="AppDownloadManager"

    /**
     * The version names the target folder, so a null or empty ver returns null before any network
     * call; for example, ver "3" unpacks to app_resource/3.
     */
    suspend fun download(resourceInfo: ResourceInfo, isImportant: Boolean? = false): String? {
        val version = resourceInfo.ver
        if (version.isNullOrEmpty()) {
            return null
        }
        // Exceptions from either step are caught here, so callers get either a directory path or
        // null, never a thrown error.
        try {
            val downloadFile = downloadApi(resourceInfo, isImportant)
            val resourceDir = doUnZipResource(version, downloadFile)
            HLog.i(TAG,"download success url = ${downloadFile.filePath} thread =${Thread.currentThread()}")
            return resourceDir
        } catch (e: Exception) {
            HLog.i(TAG,"error:${e.message}")
            return null
        }
    }

    suspend fun getOrDownload(resourceInfo: ResourceInfo, isImportant: Boolean? = false): String? {
        // An existing directory at this path counts as already downloaded and is returned as is.
        val toDir = getVersionDir(resourceInfo)
        if (TextUtils.isEmpty(toDir)) {
            return null
        }
        val file = File(toDir)
        return if (file.exists()) {
            toDir
        } else {
            HLog.i(TAG,"start download url = ${resourceInfo.url}")
            download(resourceInfo, isImportant)
        }
    }


    /**
     * Suspends until the listener resumes the continuation. The archive path is the resource root
     * plus the MD5 of the URL, so one URL always maps to one archive path. A null isImportant is
     * passed on as false.
     */
    suspend fun downloadApi(resourceInfo: ResourceInfo, isImportant: Boolean? = false): DownloadFile =
        suspendCancellableCoroutine { continuation ->
            BizDownLoad.create()
                .setUrl(resourceInfo.url)
                .setSavePath(getResourceDir() + Md5Utils.hashString(resourceInfo.url) + "zip")
                .setListener(object : BizDownLoad.SimpleDownloadListener() {
                    override fun onStart(downloadFile: DownloadFile?) {
                        super.onStart(downloadFile)
                        val savePath = downloadFile?.filePath ?: ""
                        BizFileUtils.deleteRecursively(File(savePath))
                        continuation.resumeWithException(NullPointerException("onDownloadFail"))
                    }

                    override fun onProgress(downloadFile: DownloadFile?, progress: Int, fileSize: Long) {
                        super.onProgress(downloadFile, progress, fileSize)
                    }

                    override fun onError(downloadFile: DownloadFile?) {
                        val data = downloadFile
                        if (data == null) {
                            continuation.resumeWithException(NullPointerException("downloadFile is null"))
                        } else {
                            continuation.resume(data)
                        }
                    }
                })
                .start(isImportant ?:false)
        }


    /**
     * A null file throws, which download turns into null. Extraction goes into a <folderName>tmp
     * folder first. If extraction fails, that folder is deleted and the exception is rethrown.
     */
    suspend fun doUnZipResource(folderName: String, downloadFile: DownloadFile?): String = withContext(Dispatchers.IO){
        val file = downloadFile
        if (file == null) {
            throw NullPointerException("downloadFile is null")
        }
        val toPath = getResourceDir() + folderName + "tmp" + File.separator
        val fromPath = file.filePath
        try {
            ZipUtils.extractZip(fromPath, toPath)
        } catch (exception: Exception) {
            exception.printStackTrace()
            BizFileUtils.deleteRecursively(File(toPath))
            throw exception
        }
        // renameTo reports failure by returning false rather than throwing. The archive is deleted
        // before that result is checked, so a failed rename leaves no archive behind and throws
        // IllegalStateException.
        val fromFile = File(toPath)
        val toFile = File(getResourceDir() + folderName)
        val doRenameUnZipResult = fromFile.renameTo(toFile)
        BizFileUtils.deleteRecursively(File(fromPath))
        if (doRenameUnZipResult.not()) {
            throw IllegalStateException()
        }
        return@withContext toFile.absolutePath
    }


    /**
     * Every path built here goes through this call, so the root directory is created on demand.
     */
    fun getResourceDir(): String {
        val path = "${BizFileUtils.getRootDir()}app_resource/"
        BizFileUtils.ensureDir(path)
        return path
    }

    /**
     * Returns an empty string for null, which getOrDownload treats as "give up". Otherwise the
     * version appears twice, so ver "5" gives app_resource/5/5/.
     */
    fun getVersionDir(resourceInfo: ResourceInfo?): String {
        if (resourceInfo == null) {
            return ""
        }
        return getResourceDir() + "${resourceInfo.ver}${File.separator}${resourceInfo.ver}${File.separator}"
    }
}
