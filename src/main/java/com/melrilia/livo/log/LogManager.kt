/*
 * Packs the app's log folder into a zip named with the user id and the date, uploads it through
 * OssUploadManager, then reports the returned remote path to the server as a tracking event.
 * uploadLocalLog launches the work on a background scope and holds a mutex, so only one
 * zip-and-upload runs at a time. doZipAndUploadWholeLogFolder flushes Zlog, rewrites
 * phoneinfo.txt, compresses the folder and suspends until the upload listener returns a remote
 * path or an error. The caller's callback receives the outcome on the main thread.
 */
package com.melrilia.livo.log

import android.os.Build
import android.text.TextUtils
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.vm.TrackParams
import com.melrilia.livo.biz.base.request.retrofit.vm.UpLoadApi
import com.melrilia.livo.biz.base.utils.BizFileUtils
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.updownload.OssUploadManager
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.lib.utils.ZipUtils
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

class LogManager {
    companion object{
        const val TAG = "LogManager"
        @JvmStatic
        val instance: LogManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LogManager() }
        fun getLogDir(): String = BizFileUtils.getRootDir()+"log/"
        fun getLogFolderDir(): String = BizFileUtils.getRootDir()+"log/log_folder/"
        /**
         * Creates the zip directory on every call before returning it, so callers can write into
         * it directly.
         */
        fun getZipDir(): String {
            val zipDir = BizFileUtils.getRootDir() + "log/zip/"
            BizFileUtils.ensureDir(zipDir)
            return zipDir
        }

        const val PHONE_INFO_FILE = "phoneinfo.txt"

        /**
         * SimpleDateFormat is not thread-safe, so formatCurrentDate reads it under the instance
         * lock; it yields an eight-digit year-month-day stamp.
         */
        val dateFormat = SimpleDateFormat("yyyyMMdd")
    }

    private val mutex = Mutex()
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later uploads.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @Synchronized
    private fun formatCurrentDate(): String {
        return dateFormat.format(Date()) ?: ""
    }

    interface StatusListener{
        fun onStatusChanged(status: String)
    }

    /**
     * 把整个日志文件夹zip打包压缩之后,再上传
     */
    private suspend fun doZipAndUploadWholeLogFolder(username:String) = withContext(Dispatchers.Default) {
        // Resumes only when an upload listener callback fires, so the caller stays suspended, and
        // keeps holding the mutex, until then.
        suspendCancellableCoroutine<String> { cqu ->

            val srcDir = getLogFolderDir()
            val date = formatCurrentDate()

            // Flushing first puts buffered log lines into the archive.
            Zlog.flush()
            writePhoneInfo()

            // An empty username gives logfolder_youke_<date>.zip, and a uid of 42 gives
            // logfolder_42_<date>.zip.
            val zipFileName = if (TextUtils.isEmpty(username)) "logfolder_youke_" + date + ".zip" else "logfolder_" + username + "_" + date + ".zip"

            val zipFile = File(getZipDir(), zipFileName)

            // Removes any zip left from an earlier upload on the same day, so the new archive is
            // built from scratch.
            BizFileUtils.deleteRecursively(zipFile)

            ZipUtils.compressFolderSkippingMmap3(srcDir, zipFile.absolutePath)

            val fileSize = zipFile.length()

            Zlog.info(TAG, "zip end, file," + zipFile.name + " ,length: " + fileSize)

            //上传 zip
            OssUploadManager.instance.uploadLog(zipFile,object :OssUploadManager.UploadListener{
                override fun onSuccess(remotePath: String, localPath: String) {
                  cqu.resumeWith(Result.success(remotePath))
                }

                override fun onProgress(current: Long, total: Long) {

                }

                // Every upload error becomes an IllegalStateException, which the catch in
                // uploadLocalLog turns into UpdateState.Fail.
                override fun onError(e: Exception?) {
                    cqu.resumeWith(Result.failure(IllegalStateException("fail")))
                }
            })
        }
    }

    private fun writePhoneInfo() {
        val f = File(getLogFolderDir() + PHONE_INFO_FILE)
        // The old file must be deleted because appendToFile appends; otherwise each upload would
        // add another block of device info.
        if (f.exists()) f.delete()
        var content = System.currentTimeMillis().toString() + "\n"
        content += "MODEL:" + Build.MODEL + "\n"
        content += "系统版本:" + Build.VERSION.RELEASE + "\n"
        content += "app版本: " + BizUtils.getAppVersionName() + "\n"
        content += "渠道: " + BizUtils.getDefaultChannel() + "\n"
        appendToFile(getLogFolderDir() + PHONE_INFO_FILE, content)
    }

    /**
     * Opens the file in append mode. Write errors are printed and swallowed, so zipping goes on
     * without the info file.
     */
    private fun appendToFile(fileName: String, body: String) {
        try {
            val fot = FileOutputStream(fileName, true)
            fot.use { it.write(body.toByteArray()) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun uploadLocalLog(
        uploadState: (UpdateState) -> Unit = {}
    ) {
        // Returns at once, and the work runs on Dispatchers.Default.
        scope.launch {
            try {
                // Makes overlapping calls wait, so a second upload starts only after the first
                // finishes.
                mutex.withLock {
                    val key = doZipAndUploadWholeLogFolder(BizUtils.getUid())
                    val dateStr = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
                    val json = JSONObject().run {
                        put("time", dateStr)
                        put("log_path", key)
                        toString()
                    }
                    val params = TrackParams().apply {
                        biz = "local_log"
                        bizType = "local_log_upload"
                        data = json
                    }
                    val upLoadApi = RetrofitClient.instance.createService(UpLoadApi::class.java)
                    // The response is not inspected, so only an exception thrown here leads to
                    // Fail.
                    upLoadApi.uploadTrack(params)
                    withContext(Dispatchers.Main) {
                        uploadState.invoke(UpdateState.Success)
                    }
                }
            } catch (e: Exception) {
                // 处理异常，记录错误并回调失败
                e.printStackTrace()
                // The callback runs on the main thread for both outcomes.
                withContext(Dispatchers.Main) {
                    uploadState.invoke(UpdateState.Fail)
                }
            }
        }
    }
}
