/*
 * Gathers diagnostic files, zips them, uploads each zip through OssUploadManager and reports the
 * resulting remote paths with a track call. uploadRtcLog runs the steps in order inside
 * launchRequest: zip the .log files, upload that zip, zip and upload cached music files when the
 * music database has rows, send the TrackParams, then pass the log zip to
 * BizFileUtils.deleteRecursively and flush Zlog. Any exception thrown along the way skips the
 * later steps. The outcome goes out once through resultData.
 */
package com.melrilia.livo.my.vm

import android.icu.text.SimpleDateFormat
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.livedata.SingleLiveEvent
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.request.retrofit.vm.TrackParams
import com.melrilia.livo.biz.base.request.retrofit.vm.UpLoadApi
import com.melrilia.livo.biz.base.utils.BizFileUtils
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.updownload.OssUploadManager
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.room.music.local.Database.MusicDatabase
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject

class RtcUploadVM : ViewModel() {

    /**
     * On success the value is an empty string; otherwise it is the message handed to
     * launchRequest's error callback.
     */
    private val _resultData = SingleLiveEvent<String>()
    val resultData: LiveData<String> = _resultData

    fun uploadRtcLog() {
        launchRequest({
            val sdCardPath = BizFileUtils.getRootDir()!!
            // Strips two trailing path segments: "/a/b/c/d" becomes "/a/b", and "/a/b/c/" becomes
            // "/a/b" because the empty last segment counts as one.
            val folderPath = sdCardPath.substringBeforeLast("/").substringBeforeLast("/")
            val rtcFile = File(folderPath, "rtc_log.zip")

            HLog.i("RtcUploadVM", "------------>folderPath = $folderPath,,,file = ${rtcFile.absolutePath}")
            // Throws when the folder is missing, which stops the request before any upload.
            val zipPath = zipRtcLog(folderPath, rtcFile.absolutePath)

            val remotePath = upLoadFileByPath(zipPath)

            val musicZipFile = File(folderPath, "rtc_music.zip")
            // Runs on the coroutine context of the launched block, not on Dispatchers.IO. An empty
            // result means there were no music rows, so remoteMusicPath is sent as "".
            val zipMusicPath = getLocalMusic(musicZipFile.absolutePath, coroutineContext)
            val remoteMusicPath = if (TextUtils.isEmpty(zipMusicPath)) ""
            else upLoadFileByPath(zipMusicPath)

            val trackParams = TrackParams().apply {
                biz = "rtc_log"
                bizType = "upload_log"
                data = buildInfoJson()
                    .put("remotePath", remotePath)
                    .put("remoteMusicPath", remoteMusicPath)
                    .toString()
            }

            // The response is not read; the steps below run only if this call returns without
            // throwing.
            RetrofitClient.instance
                .createService(UpLoadApi::class.java).uploadTrack(trackParams)
            // Only the log zip is passed for deletion. rtc_music.zip stays, and FileOutputStream
            // truncates it on the next run.
            BizFileUtils.deleteRecursively(rtcFile)

            Zlog.flush()
            _resultData.value = ""
        }, { code: Int, msg: String ->
            _resultData.value = msg
        })
    }

    /**
     * 把文件夹中的 .log 文件压缩为 zip
     */
    private suspend fun zipRtcLog(folderPath: String, zipFilePath: String): String {
        return withContext(Dispatchers.IO) {
            //从当前目录中，过滤出所有文件
            val folder = File(folderPath)
            if (!folder.exists() || !folder.isDirectory) {
                throw IllegalStateException("folder path error")
            }
            val zipFile = File(zipFilePath)
            // The zip file is created in the scanned folder before listFiles runs. The zip's own
            // name "rtc_log.zip" has no ".log" substring, so it is never added to itself.
            ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile))).use { zos ->
                val files = folder.listFiles()
                if (files != null && files.size != 0) {
                    for (file in files) {
                        // The match is a substring test, so "a.log.1" is included as well as
                        // "a.log".
                        if (file.isFile && file.name.contains(".log")) { //-- 只处理文件，跳过子文件夹
                            writeFileToZip(file, zos)
                        }
                    }
                } else {
                    println("文件夹为空")
                    throw IllegalStateException("file is empty")
                }
            }
            return@withContext zipFile.absolutePath
        }
    }


    /**
     * 查找本地音乐缓存文件
     */
    private suspend fun getLocalMusic(zipFilePath: String, async: CoroutineContext): String {
        return withContext(async) {
            val context = BizUtils.getContext()
            val musicDao = MusicDatabase.getDatabase(context).musicDao()
            val musics = musicDao.getAll()

            // Returns before any zip file is created.
            if (musics.isEmpty()) return@withContext ""

            ZipOutputStream(BufferedOutputStream(FileOutputStream(File(zipFilePath)))).use { zos ->
                for (item in musics) {
                    // Rows with an empty path or a file that no longer exists are skipped without
                    // an error.
                    if (TextUtils.isEmpty(item.path)) continue

                    val file = File(item.path)
                    if (!file.exists()) continue
                    writeFileToZip(file, zos)
                }
            }
            return@withContext zipFilePath
        }
    }

    private suspend fun upLoadFileByPath(zipPath: String): String {
        return withContext(Dispatchers.IO) {
            // Turns the listener callbacks into a single suspend result that resumes with the
            // remote path or with an exception.
            suspendCancellableCoroutine<String> { con ->
                val file = File(zipPath)
                if (!file.exists() || !file.isFile) {
                    con.resumeWithException(IllegalStateException(StringUtils.getStringRes(R.string.Th)))
                    return@suspendCancellableCoroutine
                }
                OssUploadManager.instance.uploadGenericFile(
                    file,
                    object : OssUploadManager.UploadListener {
                        override fun onSuccess(remotePath: String, localPath: String) {
                            con.resume(remotePath)
                        }

                        override fun onError(ossClientException: Exception?) {
                            // A null exception still fails the call, with an empty message.
                            con.resumeWithException(IllegalStateException(ossClientException?.message?:""))
                        }
                    })
            }
        }
    }

    /**
     * 把单个文件写入 zip
     */
    private fun writeFileToZip(file: File, zos: ZipOutputStream) {
        FileInputStream(file).use { fis ->
            BufferedInputStream(fis).use { bis ->
                val zipEntry = ZipEntry(file.getName())
                zos.putNextEntry(zipEntry)
                val buffer = ByteArray(1024)
                var length: Int
                // read returns -1 at end of stream, which ends the loop.
                while ((bis.read(buffer).also { length = it }) > 0) {
                    zos.write(buffer, 0, length)
                }
                zos.closeEntry()
            }
        }
    }

    private fun buildInfoJson(): JSONObject {
        val currentDate = Date()
        // Fixed pattern with Locale.US, formatted in the device's default time zone, e.g.
        // "2024-01-05 13:07:09".
        val formatter: SimpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val formattedDateTime: String = formatter.format(currentDate)

        return JSONObject().apply {
            put("uid", BizUtils.getUid())
            put("time", formattedDateTime)
        }
    }
}
