package com.melrilia.livo.main.my

import android.net.Uri
import com.blankj.utilcode.util.UriUtils
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.updownload.OssUploadManager
import com.melrilia.livo.lib.utils.HLog
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * Resolves the uri to a file, compresses it with Luban into cacheDir/ZipImage, then uploads
 * through OssUploadManager. Every failure path ends in listener.onError.
 */
object AvatarUploadManager {

    const val TAG = "AvatarUploadManager"

    interface Listener {
        fun onFileReady(file: File)
        fun onSuccess(avatarUrl: String)
        fun onError(errMsg: String)
    }

    /**
     * onFileReady can fire twice: once when compression starts, then with the compressed file.
     */
    fun uploadAvatar(uri: Uri?, listener: Listener) {
        if (uri == null) {
            val message: String = StringUtils.getStringRes(R.string.rn)
            listener.onError(message)
            return
        }
        val path = UriUtils.uri2File(uri)
        // A uri that does not resolve to an existing regular file reports R.string.Th, without
        // compressing.
        if (path == null || !path.exists() || !path.isFile) {
            val message: String = StringUtils.getStringRes(R.string.Th)
            listener.onError(message)
            return
        }
        val cacheFile = File(BizUtils.getContext().cacheDir, "ZipImage")
        // The output directory is created on first use.
        if (!cacheFile.exists()) {
            cacheFile.mkdirs()
        }
        // Files under 100 KB are not compressed by Luban.
        Luban.with(BizUtils.getContext()).load(path).ignoreBy(100)
            .setTargetDir(cacheFile.absolutePath).setCompressListener(
                object : OnCompressListener {
                    override fun onStart() {
                        listener.onFileReady(File(""))
                    }

                    override fun onSuccess(file: File) {
                        // The compressed output must exist as a file before upload. Otherwise the
                        // same Th message as an unreadable source is reported.
                        if (file.exists() && file.isFile) {
                            listener.onFileReady(file)
                            HLog.logWarn(TAG, "file length = " + file.length())
                            OssUploadManager.instance
                                .uploadImage(file, object : OssUploadManager.UploadListener {
                                    override fun onSuccess(datum: String, path: String) {
                                        // Only datum is passed on as the avatar URL; path is not
                                        // used.
                                        listener.onSuccess(datum)
                                    }

                                    override fun onError(e: Exception?) {
                                        HLog.logInfo(TAG, e.toString())
                                        val errMsg: String =
                                            StringUtils.getStringRes(R.string.SB)
                                        listener.onError(errMsg)
                                    }
                                })
                        } else {
                            val errMsg: String = StringUtils.getStringRes(R.string.Th)
                            listener.onError(errMsg)
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        // A compression failure reports R.string.rn, the same message as a null
                        // uri.
                        val errMsg: String = StringUtils.getStringRes(R.string.rn)
                        listener.onError(errMsg)
                    }
                }
            ).launch()
    }
}
