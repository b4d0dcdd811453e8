/*
 * Lets the user pick one room cover image, uploads it through OssUploadManager and then saves the
 * returned remote path as the room cover on the server. Control runs from pickRoomCover to
 * uploadCover to updateRoomCover, and each stage stops early on bad input or failure, usually
 * reporting through listener.onError. listener.onSuccess fires only after the server request
 * succeeds. The listener field is the only shared state and should be set before picking so
 * results are delivered.
 */
package com.melrilia.livo.main.my

import android.app.Activity
import android.text.TextUtils
import com.galbedex.ScanArgs
import com.galbedex.SelectCallback
import com.galbedex.bean.MediaBean
import com.galbedex.scanMediaCompressed
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.NetworkUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.updownload.OssUploadManager
import com.melrilia.livo.biz.user.BizUser
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.room.request.RoomUpdateRoomInfoRequest
import java.io.File

class RoomCoverManager {
    /**
     * When this is null, every success and error callback is dropped silently.
     */
    var listener: RoomCoverListener? = null

    interface RoomCoverListener {
        fun onSuccess(roomCoverUrl: String?)
        fun onError(errMsg: String?)
    }

    /**
     *  检查网络状态，弹出弹窗选择图片
     */
    fun pickRoomCover(activity: Activity?) {
        // A null activity or an unavailable network ends the call before the picker opens; only
        // the network case shows a toast.
        if (activity == null) {
            return
        }

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToastByText(StringUtils.getStringRes(R.string.IM))
            return
        }

        val title = activity.getString(R.string.Vr)
        // maxSelectedCount = 1 limits the picker to a single image, and the Vr string becomes its
        // confirm button text.
        activity.scanMediaCompressed(ScanArgs(maxSelectedCount = 1, confirmText = title),
            callback = object : SelectCallback {
                override fun onResult(origin: Boolean, list: List<MediaBean>?) {
                    list?.forEach {
                        // The results are logged only when BizUtils.isFeatureDisabled returns
                        // true.
                        if (BizUtils.isFeatureDisabled()) {
                            HLog.i("MyFragment", "ChooseRoomCover:results:${list}")
                        }
                        if (list.isEmpty()) {
                            return
                        }
                        // 只取第一张图片
                        uploadCover(list[0].path)
                    }
                }
            })
    }

    /**
     * 上传封面图片，上传成功后更新到服务器，成功后调用listener.onSuccess刷新页面
     */
    private fun uploadCover(imagePath: String?) {
        // A null path is reported as an error, and the file must also exist and be a regular file
        // before any upload starts.
        val path = imagePath ?: run {
            listener?.onError(StringUtils.getStringRes(R.string.rn))
            return
        }

        val file = File(path)
        if (!file.exists() || !file.isFile) {
            listener?.onError(StringUtils.getStringRes(R.string.Th))
            return
        }

        OssUploadManager.instance.uploadImage(file, object : OssUploadManager.UploadListener {
            override fun onSuccess(remotePath: String, localPath: String) {
                updateRoomCover(remotePath)
            }

            override fun onError(e: Exception?) {
                // An upload failure forwards the exception message, or an empty string when there
                // is none.
                listener?.onError(e?.message ?: "")
            }
        })
    }

    private fun updateRoomCover(avatarUrl: String?) {
        // An empty or null remote path is rejected before any server call is made.
        if (TextUtils.isEmpty(avatarUrl)) {
            listener?.onError(StringUtils.getStringRes(R.string.OL))
            return
        }
        // This local val shadows the listener field, so the field is reached through
        // this@RoomCoverManager.
        val listener = object : SimpleModelRequestListener<Any>() {
            override fun onSuccess(response: BizInfo<Any>?) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i(TAG, "ChooseRoomCover:onResponse:response$response")
                }
                this@RoomCoverManager.listener?.onSuccess(avatarUrl ?: "")
            }

            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<Any>?) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i(TAG, "ChooseRoomCover:onFailure:errCode$errCode errMsg:$errMsg")
                }
                this@RoomCoverManager.listener?.onError(errMsg
                    ?: StringUtils.getStringRes(R.string.Ss))
            }
        }
        // 调用服务器接口保存到服务器
        val myUser = BizUser.getInstance().personalRoomAuthInfo
        // Without personalRoomAuthInfo the method returns silently, and no listener callback fires
        // in that case.
        myUser ?: return
        val liveId = myUser.data?.live_id
        val modelRequest = RoomUpdateRoomInfoRequest.create()
            .withLiveId(liveId)
            .withCover(avatarUrl)
        modelRequest.setListener(listener).createSimpleEngine()
    }

    companion object {
        const val TAG = "RoomCoverManager"

        const val LIMIT = 100
    }
}
