/*
 * Uploads the local image of one photo-wall item through OssUploadManager and reports the outcome
 * through UploadListener, passing itself along with the result. The item is stored in photoItem
 * before any check runs, so it stays readable from both the success and the error callbacks. A
 * null, empty or non-file path fails right away with a string-resource message, and no upload is
 * attempted.
 */
package com.melrilia.livo.main.my

import android.text.TextUtils
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.user.PhotoWallItem
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.updownload.OssUploadManager
import java.io.File

class UserImageUploadManager {
    var listener: UploadListener? = null
    var photoItem: PhotoWallItem? = null
        private set

    fun uploadPhoto(imageBean: PhotoWallItem?) {
        photoItem = imageBean
        val path = imageBean?.localImagePath
        if (path == null || TextUtils.isEmpty(path)) {
            listener?.onError(this, StringUtils.getStringRes(R.string.rn))
            return
        }
        val file = File(path)
        if (!file.exists() || !file.isFile) {
            listener?.onError(this, StringUtils.getStringRes(R.string.Th))
            return
        }

        OssUploadManager.instance.uploadImage(file, object : OssUploadManager.UploadListener {
            override fun onSuccess(remotePath: String, localPath: String) {
                listener?.onUploaded(this@UserImageUploadManager, remotePath)
            }

            override fun onError(e: Exception?) {
                // An upload error reports an empty message instead of the exception text.
                listener?.onError(this@UserImageUploadManager, "")
            }
        })
    }

    interface UploadListener {
        fun onUploaded(uploadManager: UserImageUploadManager, url: String?)

        fun onError(uploadManager: UserImageUploadManager, errMsg: String?)
    }
}
