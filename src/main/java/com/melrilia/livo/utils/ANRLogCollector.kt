/*
 * On Android 11 and later, this code reads the app's recent process exit records and keeps the ANR
 * entries newer than a stored timestamp. It appends their details and traces to a file in an ANR
 * folder, zips that folder together with a device-info file, uploads the zip, and reports the
 * remote path through a tracking request. collectLastANR drives the whole flow on the IO
 * dispatcher inside launchRequest. The stored timestamp advances only after the upload and the
 * tracking call finish, so a failure leaves those entries to be collected again on the next call.
 */
package com.melrilia.livo.utils

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.melrilia.livo.biz.base.AppConfig
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.request.retrofit.vm.TrackParams
import com.melrilia.livo.biz.base.request.retrofit.vm.UpLoadApi
import com.melrilia.livo.biz.base.utils.BizFileUtils
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.findLifecycleOwner
import com.melrilia.livo.biz.updownload.OssUploadManager
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.lib.utils.ZipUtils
import com.melrilia.livo.log.LogManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object ANRLogCollector {
    private const val LOG_TAG = "ANRLogCollector"

    /**
     * Preference key for the timestamp of the newest ANR already reported; exits at or before it
     * are skipped.
     */
    private const val LAST_ANR_TIMESTAMP_KEY = "last_anr_timestamp"

    // region : 对外方法
    fun collectLastANR(context: Context, maxCount: Int = 5) {
        // Collection runs only when the remote config's autoUploadLog equals 1, so a missing
        // config also disables it.
        val enable = AppConfig.configInfo?.autoUploadLog == 1
        if (!enable) {
            return
        }

        // getHistoricalProcessExitReasons and ApplicationExitInfo exist only from API 30.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            HLog.logDebug(LOG_TAG, "ANR 日志收集需要 API 30+ (Android 11)")
            return
        }

        // 获取 ANR 信息
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        // Pid 0 asks for records from every process of this package, and maxCount caps exit
        // records of any reason, so with the default of 5 fewer than 5 may be ANRs.
        val anrList = activityManager.getHistoricalProcessExitReasons(context.packageName, 0, maxCount)

        // Returning here also skips the LogManager local log upload done later in both branches.
        if (anrList.isEmpty()) {
            HLog.logDebug(LOG_TAG, "未找到 ANR 日志")
            return
        }

        // 避免重复上传
        val lastTimestamp = BizPreference.getLong(LAST_ANR_TIMESTAMP_KEY, 0L)

        // Without a lifecycle owner for the context nothing runs, including the local log upload.
        context.findLifecycleOwner()?.let {
            it.launchRequest({
                withContext(Dispatchers.IO) {
                    // Starting from the stored value means the saved timestamp can never move
                    // backwards.
                    var newestTimestamp = lastTimestamp

                    val logBuilder = StringBuilder()

                    for (e in anrList) {
                        if (e.reason != ApplicationExitInfo.REASON_ANR) continue
                        // Example: with a stored value of 1000 and ANR records at 900 and 1500,
                        // only the record at 1500 is written, and newestTimestamp becomes 1500.
                        if (e.timestamp <= lastTimestamp) continue // 已上传过

                        logBuilder.appendLine("=== ANR 捕获 ===")
                        logBuilder.appendLine("时间: ${formatTimestamp(e.timestamp)}")
                        logBuilder.appendLine("状态: ${e.getStatus()}")
                        logBuilder.appendLine("描述: ${e.getDescription()}")
                        logBuilder.appendLine("标签: ${e.importance}")

                        // 尝试读取 trace
                        try {
                            // The stream may be null when the system kept no trace; the whole
                            // trace is read into memory and the reader is closed by use.
                            e.traceInputStream?.let { inputStream ->
                                logBuilder.appendLine("---- Trace ----")
                                val traceContent = inputStream.bufferedReader().use { it.readText() }
                                logBuilder.append(traceContent)
                            }
                        } catch (e: Exception) {
                            // A failed read is noted in the text instead of ending the loop, so
                            // the remaining records are still processed.
                            logBuilder.appendLine("读取 trace 失败: ${e.message}")
                        }

                        logBuilder.appendLine("")
                        logBuilder.appendLine("")

                        // Keeps the maximum over the written records, whatever order the list
                        // comes in.
                        if (e.timestamp > newestTimestamp) {
                            newestTimestamp = e.timestamp
                        }
                    }

                    HLog.logDebug(LOG_TAG, "日志logBuilder = ${logBuilder.isNotEmpty()}")
                    if (logBuilder.isNotEmpty()) {
                        // 上报服务器
                        HLog.logDebug(LOG_TAG, "开始上报ANR日志")

                        // Must run before zipping, because the zip is built from the whole ANR
                        // folder that holds this file.
                        val folderPath = writeAnrLogToFile(logBuilder.toString())

                        // If the upload fails, the exception reaches the failure callback of
                        // launchRequest, skipping the tracking call, the file deletion and the
                        // timestamp update.
                        val path = awaitZipAndUpload(getAnrLogFolder(), BizUtils.getUid())

                        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                        val logTime = sdf.format(Date()) // 当前时间作为日志生成时间

                        // The payload pairs the current time with the remote path of the uploaded
                        // zip.
                        val dataJson = JSONObject()
                        dataJson.put("time", logTime)
                        dataJson.put("log_path", path)

                        val trackParams = TrackParams()
                        trackParams.biz = "anr_local_log"
                        trackParams.bizType = "anr_local_log_upload"
                        trackParams.data = dataJson.toString()

                        RetrofitClient.instance
                            .createService(UpLoadApi::class.java)
                            .uploadTrack(trackParams)

                        //最后删除anr日志文件
                        BizFileUtils.deleteFile(folderPath)


                        // 更新最后上传的 timestamp
                        BizPreference.putLong(LAST_ANR_TIMESTAMP_KEY, newestTimestamp)

                        //上报日志
                        LogManager.instance.uploadLocalLog()
                    } else {
                        //上报日志
                        LogManager.instance.uploadLocalLog()
                    }
                }
            }, { code, message ->
                HLog.logDebug(LOG_TAG, "获取日志失败 = $message")
            })
        }
    }

    /**
     * Writes phone info into the folder, zips the folder into the log directory under a name built
     * from the uid and the current time, then suspends until the upload callback resumes it. The
     * zip is deleted on both success and error. An error is turned into an IllegalStateException,
     * so the original cause is not passed on.
     */
    private suspend fun awaitZipAndUpload(logFold: String?, uid: String?): String {
        return suspendCancellableCoroutine { cont ->
            val timestamp = formatTimestamp(System.currentTimeMillis())

            writePhoneInfo(logFold)

            // Example: a null or empty uid gives a name such as anrlogfolder_youke_ followed by
            // the time.
            val zipFileName = if (TextUtils.isEmpty(uid)) {
                "anrlogfolder_youke_${timestamp}.zip"
            } else {
                "anrlogfolder_${uid}_${timestamp}.zip"
            }

            val zipFile = File(LogManager.getLogFolderDir(), zipFileName)
            // 先删旧的
            BizFileUtils.deleteRecursively(zipFile)

            // Compression runs synchronously on the calling IO thread before the upload starts, so
            // the length logged below is the final size.
            ZipUtils.compressFolderSkippingMmap3(logFold, zipFile.absolutePath)

            val length: Long = zipFile.length()
            Zlog.info("LogManager", "zip end, file," + zipFile.name + " ,length: " + length)

            OssUploadManager.instance.uploadLog(zipFile, object : OssUploadManager.UploadListener {
                override fun onSuccess(remotePath: String, localPath: String) {
                    //上传成功后删除压缩文件
                    BizFileUtils.deleteRecursively(zipFile)
                    cont.resume(remotePath)
                }

                override fun onError(e: Exception?) {
                    BizFileUtils.deleteRecursively(zipFile)
                    cont.resumeWithException(IllegalStateException("fail"))
                }

                override fun onProgress(currentSize: Long, totalSize: Long) {
                }
            })
        }
    }

    // endregion

    // region : 内部方法

    private fun formatTimestamp(ts: Long): String {
        // A new formatter is created per call because SimpleDateFormat is not thread-safe; it uses
        // the default time zone.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        return sdf.format(Date(ts))
    }

    private fun getAnrLogFolder(): String {
        // The trailing slash lets callers append a file name directly.
        return BizFileUtils.getRootDir() + "log/anr_folder/"
    }

    private fun writePhoneInfo(logFold: String?) {
        // 写入手机信息
        val phoneInfoFile = File(logFold + PHONE_INFO_FILE_NAME)
        // The file is deleted first so the appending write below leaves only the current info.
        if (phoneInfoFile.exists()) {
            phoneInfoFile.delete()
        }
        // The first line holds the current epoch milliseconds.
        var phoneInfo = System.currentTimeMillis().toString() + "\n"
        phoneInfo += "MODEL:" + Build.MODEL + "\n"
        phoneInfo += "系统版本:" + Build.VERSION.RELEASE + "\n"
        phoneInfo += "app版本: " + BizUtils.getAppVersionName() + "\n"
        phoneInfo += "渠道: " + BizUtils.getDefaultChannel() + "\n"
        appendToFile(logFold + PHONE_INFO_FILE_NAME, phoneInfo)
    }

    private const val PHONE_INFO_FILE_NAME = "phoneinfo.txt"

    /**
     * The work runs synchronously and resumes at once with the log file path. A failed mkdirs is
     * only logged, so opening the file then throws and the exception is rethrown to the caller.
     */
    private suspend fun writeAnrLogToFile(content: String): String {
        return suspendCancellableCoroutine { cont ->
            try {
                val logDir = getAnrLogFolder()
                val dir = File(logDir)
                if (!dir.exists()) {
                    if (!dir.mkdirs()) {
                        HLog.logDebug(LOG_TAG, "目录创建失败: ${dir.absolutePath}")
                    }
                }

                val logFile = File(logDir, "anr_log.txt")
                // Append mode keeps earlier blocks, each one preceded by its own time header.
                FileOutputStream(logFile, true).use { fos ->
                    fos.write("\n\n=== Log at ${formatTimestamp(System.currentTimeMillis())} ===\n".toByteArray())
                    fos.write(content.toByteArray())
                }
                HLog.logWarn(LOG_TAG, "ANR 日志已写入: ${logFile.absolutePath}")

                cont.resume(logFile.absolutePath)
            } catch (e: Exception) {
                HLog.logError(LOG_TAG, "写入日志失败: ${e.message}", e)
                cont.resumeWithException(e)
            }
        }
    }

    /** 追加写文件 */
    private fun appendToFile(filePath: String, message: String) {
        // Errors are printed and swallowed, so missing phone info does not stop the zip and
        // upload.
        try {
            // true 表示 append 模式
            FileOutputStream(filePath, true).use { fos ->
                fos.write(message.toByteArray())
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    // endregion
}
