/*
 * Uploads picked media to OSS and turns them into one-time-view IM messages, reporting the outcome
 * on picState. sendSnapshotPic runs the whole chain in one request coroutine. getOssProvider
 * fetches temporary credentials, which must be given to SnapshotOssManager before any upload. The
 * uploaded URLs are then registered with the server, and each returned entry is sent as a custom
 * message. Every early stop emits Fail, and only a full pass emits Success.
 */
package com.melrilia.livo.biz.im.vm

import androidx.lifecycle.ViewModel

import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.google.gson.Gson
import com.galbedex.bean.MediaBean
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.im.BizIM
import com.melrilia.livo.biz.im.data.BizImSnapshotCreate
import com.melrilia.livo.biz.im.data.XMessage
import com.melrilia.livo.biz.updownload.SnapshotOssManager

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

import org.json.JSONObject

class ImChatVM : ViewModel() {
    /**
     * There is no replay, so a state emitted while nothing collects is lost. The one-slot buffer
     * lets tryEmit succeed without suspending when a collector lags, and the value is dropped if
     * that slot is already full.
     */
    private val mutablePicState = MutableSharedFlow<SnapshotPicState>(extraBufferCapacity = 1)
    val picState: SharedFlow<SnapshotPicState> = mutablePicState


    /**
     * Returns null when the auth response has no data, which the caller turns into Fail.
     * Exceptions from getAuthInfo are not caught here.
     */
    private suspend fun getOssProvider(): OSSStsTokenCredentialProvider? {
        val service = RetrofitClient.instance.createService(ImChatApi::class.java)
        val authInfo = service.getAuthInfo()
        val authData = authInfo.data ?: return null

        return OSSStsTokenCredentialProvider(
            authData.AccessKeyId,
            authData.AccessKeySecret,
            authData.SecurityToken
        )
    }

    /**
     * Each early return emits Fail before leaving, so the collector always learns why nothing was
     * sent.
     */
    fun sendSnapshotPic(toUserId: String, list: List<MediaBean>) {
        launchRequest({
            val picUrlList = mutableListOf<String>()
            val ossProvider: OSSStsTokenCredentialProvider? = getOssProvider()
            if (ossProvider == null) {
                mutablePicState.tryEmit(SnapshotPicState.Fail(StringUtils.getStringRes(com.melrilia.livo.biz.base.R.string.common_fail)))
                return@launchRequest
            }

            //初始化
            SnapshotOssManager.initOssClient(ossProvider)

            // Files upload one after another, and a null path is passed as an empty string. Blank
            // URLs are skipped, so three picks with one failed upload still send a request with
            // two URLs.
            list.forEach {
                val url = SnapshotOssManager.uploadSnapshot(it.path ?: "")
                if (url.isNotBlank()) {
                    picUrlList.add(url)
                }
            }

            if (picUrlList.isEmpty()) {
                mutablePicState.tryEmit(SnapshotPicState.Fail(StringUtils.getStringRes(com.melrilia.livo.biz.base.R.string.common_fail)))
                return@launchRequest
            }

            val req = BizImSnapshotCreate()
            req.pathList = picUrlList
            req.toUser = toUserId
            val service = RetrofitClient.instance.createService(ImChatApi::class.java)
            val resp = service.createOneTimeView(req)
            // A null data list is treated like an empty one, and both end in Fail before any
            // message is sent.
            val snapIndoList = resp.data ?: emptyList()
            if (snapIndoList.isEmpty()){
                mutablePicState.tryEmit(SnapshotPicState.Fail(StringUtils.getStringRes(com.melrilia.livo.biz.base.R.string.common_fail)))
                return@launchRequest
            }
            //发送im的自定义消息
            snapIndoList.forEach {
                val info = it
                // Each body is JSON with type 516, the localized snapshot text, and the returned
                // entry under extends. Gson serializes the entry and it is reparsed, so it nests
                // as an object rather than a string.
                val customInfo = JSONObject()
                customInfo.put("type", 516)
                customInfo.put("text", StringUtils.getStringRes(com.melrilia.livo.biz.im.R.string.im_snapshot_msg_text))
                val extString = Gson().toJson(info)
                customInfo.put("extends", JSONObject(extString))

                val message = XMessage.createCustomMessage(
                    toUserId,
                    null,
                    customInfo.toString(),
                    "normal"
                )
                // Messages go out in the order the server returned the entries, and the Success
                // below does not look at any send result.
                BizIM.getInstance().sendCustomMessage(message)
            }

            mutablePicState.tryEmit(SnapshotPicState.Success())

        }, { code, message ->
            mutablePicState.tryEmit(SnapshotPicState.Fail(message))
        })
    }
}
