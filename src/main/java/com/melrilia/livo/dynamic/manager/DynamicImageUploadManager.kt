/*
 * Uploads the local file of one publish image through the shared OssUploadManager and reports the
 * outcome to one listener. Set listener before calling uploadImage, because every result comes
 * back through it, including the early validation failures, which are delivered at once. If no
 * listener is set, the result is dropped. The bean is kept in imageBean, so a listener that serves
 * several managers can tell which image finished.
 */
package com.melrilia.livo.dynamic.manager

import android.text.TextUtils
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.updownload.OssUploadManager
import com.melrilia.livo.dynamic.bean.DynamicPublishImageBean
import java.io.File

class DynamicImageUploadManager () {
    /**
     * Holds the bean from the latest uploadImage call; each call overwrites it, even with null.
     */
    var imageBean: DynamicPublishImageBean?=null

    /**
     * 上传监听
     */
    interface UploadListener {
        /**
         * 成功回调
         */
        fun onUploadSuccess(uploadManager: DynamicImageUploadManager, url :String?)

        /**
         * 失败回调
         */
        fun onUploadFailed(uploadManager: DynamicImageUploadManager, errMsg :String?)
    }

    /**
     * 上传图片
     */
    fun uploadImage(imageBeans: DynamicPublishImageBean?){
        imageBean=imageBeans
        val imagePath: String = imageBean?.localImagePath ?: ""
        // A null bean and a null path both become "" here, so either one goes to the failure
        // callback without touching the disk.
        if (imagePath.isNullOrEmpty()){
            listener?.onUploadFailed(this@DynamicImageUploadManager,
                StringUtils.getStringRes(R.string.rn))
            return
        }
        val file = File(imagePath)
        // A path that does not exist, or that points to a directory, is rejected before upload
        // with a different message than the empty-path case.
        if (file.exists() && file.isFile){
            OssUploadManager.instance.uploadImage(file, object : OssUploadManager.UploadListener{
                override fun onError(e: Exception?) {
                    // Upload errors reach the listener with an empty message; the exception itself
                    // is not passed on.
                    listener?.onUploadFailed(this@DynamicImageUploadManager,"")
                }

                // localPath is ignored; only the remote path reaches the listener.
                override fun onSuccess(remotePath: String, localPath: String) {
                    // 上传成功, 得到远程地址
                    listener?.onUploadSuccess(this@DynamicImageUploadManager,remotePath)
                }
            })
        }else{
            listener?.onUploadFailed(this,
                StringUtils.getStringRes(R.string.Th))
        }
    }

    var listener: UploadListener?=null
}
