/*
 * Runs four request flows: loading room tags, uploading a cover image, updating room info and
 * creating a room. Each public method starts the work and reports only through its own
 * SingleLiveEvent, exposed read-only as LiveData of a Result, so observers get either a value or a
 * failure whose message is meant for display. The network calls are callback-based requests
 * wrapped into suspend functions with suspendCancellableCoroutine on Dispatchers.IO. They are
 * started through launchRequest, whose onError path wraps the reported message in an
 * IllegalStateException on the same event. Non-blank passwords are RSA-encrypted before they reach
 * a request.
 */
package com.melrilia.livo.room.vm

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.livedata.SingleLiveEvent
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.RSAUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.updownload.OssUploadManager
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.room.create.bean.RoomCreateResultBean
import com.melrilia.livo.room.create.bean.RoomTag
import com.melrilia.livo.room.create.request.RoomCreateRequest
import com.melrilia.livo.room.create.request.RoomTagsRequest
import com.melrilia.livo.room.request.RoomUpdateRoomInfoRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.resume

/**
 * 直播间信息
 */
class RoomInfoVM : ViewModel() {

    /**
     * Tag list result; a failure means the request failed or returned no tags.
     */
    private val tagsEvent: SingleLiveEvent<Result<List<RoomTag>>> = SingleLiveEvent()

    val tagsResult: LiveData<Result<List<RoomTag>>> = tagsEvent

    /**
     * Carries the remote path of the uploaded image, or a failure whose message is meant for
     * display.
     */
    private val uploadEvent: SingleLiveEvent<Result<String>> = SingleLiveEvent()
    val uploadResult: LiveData<Result<String>> = uploadEvent

    private val modifyEvent: SingleLiveEvent<Result<Unit>> = SingleLiveEvent()
    val modifyResult: LiveData<Result<Unit>> = modifyEvent

    /**
     * Carries the new room's live id on success.
     */
    private val createRoomEvent: SingleLiveEvent<Result<String>> = SingleLiveEvent()
    val createRoomResult: LiveData<Result<String>> = createRoomEvent


    /**
     * Nothing is returned; the result arrives on tagsResult.
     */
    fun loadRoomTags() {
        launchRequest(
            block = {
                tagsEvent.value = getRoomTags()
            },
            onError = { _, errorMsg ->
                tagsEvent.value = Result.failure(IllegalStateException(errorMsg))
            })
    }

    private suspend fun getRoomTags(): Result<ArrayList<RoomTag>> =
        withContext(Dispatchers.IO) {
            // Wraps the listener callback into this coroutine; the continuation must be resumed
            // exactly once, so each callback path ends in a single resume.
            suspendCancellableCoroutine{
                RoomTagsRequest.create()
                    .setListener(object : SimpleModelRequestListener<ArrayList<RoomTag>>() {
                        override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<ArrayList<RoomTag>>?) {
                            super.onFailure(errCode, errMsg, response)
                            // Every failure, including the empty-data case routed here from
                            // onSuccess, becomes the same "no data" failure; errCode and errMsg
                            // are not passed on.
                            it.resume(Result.failure(NullPointerException("no data")))
                        }

                        override fun onSuccess(response: BizInfo<ArrayList<RoomTag>>?) {
                            // A null body or an empty list is treated as a failure rather than an
                            // empty success, and returning after onFailure keeps resume from being
                            // called a second time.
                            if (null == response || null == response.data || response.data.isEmpty()) {
                                onFailure(-1, "", null)
                                return
                            }
                            it.resume(Result.success(response.data))
                        }
                    })
                    .createEngine()
            }

        }

    /**
     * Checks the path locally before uploading, so a null path or a missing or non-regular file
     * fails at once with a localized message and no upload starts.
     */
    fun uploadImage(path: String?) {
        if (null == path) {
            uploadEvent.value = Result.failure(NullPointerException(StringUtils.getStringRes(R.string.rn)))
            return
        }
        val file = File(path)
        if (!file.exists() || !file.isFile) {
            uploadEvent.value = Result.failure(NullPointerException(StringUtils.getStringRes(R.string.Th)))
            return
        }
        // Unlike the other flows, this uses no coroutine; the event is set directly from the
        // upload listener.
        OssUploadManager.instance
            .uploadImage(file, object : OssUploadManager.UploadListener {
                override fun onError(e: Exception?) {
                    // A null exception or a null message gives a failure with an empty message.
                    uploadEvent.value = Result.failure(NullPointerException(e?.message ?: ""))
                }

                override fun onSuccess(remotePath: String, localPath: String) {
                    uploadEvent.value = Result.success(remotePath)
                }
            })
    }


    companion object {
        const val TAG = "RoomInfoVM"
    }

    /**
     * A null or blank password is sent as an empty string, not as null as in updateRoomInfoNoPws;
     * a non-blank one is RSA-encrypted first. The result goes to modifyResult.
     */
    fun updateRoomInfo(
        live_id: String,
        tag: String?, name: String?, cover: String?, password: String?,
    ) {
        launchRequest(
            block = {
                modifyEvent.value = modifyRoomInfo(live_id, tag, name, cover, password = if (password.isNullOrBlank()) "" else RSAUtils.rsaEncrypt(password))
            },
            onError = { _, errorMsg ->
                modifyEvent.value = Result.failure(IllegalStateException(errorMsg))
            })

    } // 修改房间密码

    /**
     * Same as updateRoomInfo, but a blank password becomes null and bossSeatAmount can be sent;
     * both methods report to modifyResult, so an observer cannot tell which call a result came
     * from.
     */
    fun updateRoomInfoNoPws(
        live_id: String,
        tag: String?, name: String?, cover: String?, password: String?, bossSeatAmount: String? = null
    ) {
        launchRequest(
            block = {
                modifyEvent.value = modifyRoomInfo(live_id, tag, name, cover, password = if (password.isNullOrBlank()) null else RSAUtils.rsaEncrypt(password),bossSeatAmount = bossSeatAmount)
            },
            onError = { _, errorMsg ->
                modifyEvent.value = Result.failure(IllegalStateException(errorMsg))
            })

    }

    /**
     * Each argument is passed to the request builder as given, nulls included.
     */
    private suspend fun modifyRoomInfo(
        live_id: String,
        tag: String?, name: String?, cover: String?, password: String?,bossSeatAmount: String? = null
    ): Result<Unit> =
        withContext(Dispatchers.IO){
            suspendCancellableCoroutine {
                RoomUpdateRoomInfoRequest.create()
                    .withLiveId(live_id)
                    .withTags(tag)
                    .withPrname(name)
                    .withCover(cover)
                    .withPassword(password)
                    .withBossSeatAmount(bossSeatAmount)
                    .setListener(object : SimpleModelRequestListener<Any>() {
                        override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<Any>?) {
                            // Logging here happens only when BizUtils.isFeatureDisabled() returns
                            // true.
                            if (BizUtils.isFeatureDisabled() ) {
                                HLog.i(TAG, "ChooseRoomCover:onFailure:errCode$errCode errMsg:$errMsg")
                            }
                            // A null errMsg gives a failure with an empty message; errCode only
                            // reaches the log.
                            it.resume(Result.failure(IllegalStateException(errMsg?:"")))
                        }

                        override fun onSuccess(response: BizInfo<Any>?) {
                            if (BizUtils.isFeatureDisabled() ) {
                                HLog.i(TAG, "ChooseRoomCover:onResponse:response$response")
                            }
                            // The response body is ignored; any success callback counts as a
                            // completed update.
                            it.resume(Result.success(Unit))
                        }
                    })
                    .createSimpleEngine()
            }

        }

    fun createRoom(tag: String?, name: String?, cover: String?, password: String?) {
        launchRequest(block = {
            createRoomEvent.value = createRoomApi(tag, name, cover, if(password.isNullOrBlank())null else RSAUtils.rsaEncrypt(password))
        },
            onError = { _, errorMsg ->
                createRoomEvent.value = Result.failure(IllegalStateException(errorMsg))
            })
    }

    private suspend fun createRoomApi(tag: String?, name: String?, cover: String?, password: String?): Result<String> =
        withContext(Dispatchers.IO){
            suspendCancellableCoroutine {
                // Logs the tag, name and cover only; the password is left out.
                HLog.i(TAG, "createRoom:tag:$tag name:$name cover:$cover")

                RoomCreateRequest.create()
                    .withPrname(name)
                    .withTags(tag)
                    .withCover(cover)
                    .withPassword(password)
                    .setListener(object : SimpleModelRequestListener<RoomCreateResultBean>() {
                        override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<RoomCreateResultBean>?) {
                            // Falls back to a string resource when errMsg is null or empty, which
                            // also covers the onFailure(-1, "", null) calls made from onSuccess.
                            val errInfo: String = if (TextUtils.isEmpty(errMsg)) {
                                StringUtils.getStringRes(R.string.IM)
                            } else {
                                errMsg!!
                            }
                            it.resume(Result.failure(IllegalStateException(errInfo)))
                        }

                        override fun onSuccess(response: BizInfo<RoomCreateResultBean>) {
                            if (BizUtils.isFeatureDisabled() ) {
                                HLog.i("CreateRoomActivity", "createRoom:onResponse:data:" + response.data)
                            }
                            val createRoomResultBean = response.data
                            // Example: a success response whose data is null, or whose liveid is
                            // "", calls onFailure with an empty message, so the observer gets the
                            // fallback resource text as a failure instead of a success.
                            if (null == createRoomResultBean) {
                                onFailure(-1, "", null)
                                return
                            }
                            if (TextUtils.isEmpty(createRoomResultBean.liveid)) {
                                onFailure(-1, "", null)
                                return
                            }

                            // liveid is known to be non-empty here after the check above.
                            it.resume(Result.success(createRoomResultBean.liveid?:""))
                        }
                    })
                    .createSimpleEngine()
            }

        }
}
