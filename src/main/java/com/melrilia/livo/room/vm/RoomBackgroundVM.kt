/*
 * Loads the room background choices, applies a chosen background to a live room, and uploads a
 * custom background image, posting each outcome as a Result on its own single-use LiveData. Each
 * public trigger runs inside launchRequest. There it awaits a suspend helper that turns a
 * listener-based request or upload into a coroutine with suspendCancellableCoroutine. Successes
 * are posted from the block, and failures are posted from onError with the message wrapped in an
 * IllegalStateException. The three events share no state, so the calls can run in any order.
 */
package com.melrilia.livo.room.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.livedata.SingleLiveEvent
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.updownload.OssUploadManager
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.room.create.bean.RoomBgResourceItem
import com.melrilia.livo.room.create.request.RoomBgResourcesRequest
import com.melrilia.livo.room.request.RoomUpdateRoomInfoRequest
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class RoomBackgroundVM : ViewModel() {
    /**
     * Each event pairs a private SingleLiveEvent with a public MutableLiveData view of the same
     * object, so observers receive the value the block or onError sets.
     */
    private val _roomBgResourcesEvent = SingleLiveEvent<Result<ArrayList<RoomBgResourceItem>>>()
    val roomBgResourcesLiveData: MutableLiveData<Result<ArrayList<RoomBgResourceItem>>> = _roomBgResourcesEvent

    private val _roomBgModifyEvent = SingleLiveEvent<Result<Unit>>()
    val roomBgModifyLiveData: MutableLiveData<Result<Unit>> = _roomBgModifyEvent

    private val _uploadImageEvent = SingleLiveEvent<Result<String>>()
    val uploadImageLiveData: MutableLiveData<Result<String>> = _uploadImageEvent

    /**
     * The list of resources comes through fetchRoomBgResourcesApi. An empty or missing list
     * arrives here as a failure, not as an empty success.
     */
    fun loadRoomBgResources(isClassicMode: Boolean) {
        launchRequest(
            block = {
                val data = fetchRoomBgResourcesApi(isClassicMode, coroutineContext)
                _roomBgResourcesEvent.value = Result.success(data)
            },
            onError = { _, message ->
                _roomBgResourcesEvent.value = Result.failure(IllegalStateException(message))
            }
        )
    }

    fun modifyRoomBackground(bgResourceUrl: String, liveId: String) {
        launchRequest(
            block = {
                modifyRoomBackgroundApi(bgResourceUrl, liveId, coroutineContext)
                _roomBgModifyEvent.value = Result.success(Unit)
            },
            onError = { _, message ->
                _roomBgModifyEvent.value = Result.failure(IllegalStateException(message))
            }
        )
    }

    /**
     * On success it returns a string resource, which modifyRoomBackground discards in favour of
     * posting Unit.
     */
    suspend fun modifyRoomBackgroundApi(bgResourceUrl: String, liveId: String, context: CoroutineContext): String = withContext(context) {
        // The request's listener resumes the continuation exactly once, either with a value or
        // with an exception, and that resume is what ends the suspension.
        suspendCancellableCoroutine { continuation ->
            RoomUpdateRoomInfoRequest.create()
                .withLiveId(liveId)
                .withBgImg(bgResourceUrl)
                .setListener(object : SimpleModelRequestListener<Any>() {
                    override fun onSuccess(response: BizInfo<Any>) {
                        if (BizUtils.isFeatureDisabled()) {
                            HLog.i("RoomBackgroundManager", "modifyRoomBackground:onResponse:data:" + response.data)
                        }
                        continuation.resume(StringUtils.getStringRes(R.string.AK))
                    }

                    override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<Any>?) {
                        // When the server gives no message, the failure carries a fallback string
                        // resource instead. For example, an errMsg of null or "" yields the
                        // R.string.IM text.
                        continuation.resumeWithException(
                            IllegalStateException(
                                if (TextUtils.isEmpty(
                                        errMsg
                                    )
                                ) StringUtils.getStringRes(R.string.IM) else errMsg
                            )
                        )
                    }
                })
                .createSimpleEngine()
        }
    }

    /**
     * withContext receives the caller's own coroutineContext, so the request is started from the
     * same context that launchRequest runs in.
     */
    suspend fun fetchRoomBgResourcesApi(isClassic: Boolean, context: CoroutineContext): ArrayList<RoomBgResourceItem> = withContext(context) {
        suspendCancellableCoroutine { continuation ->
            RoomBgResourcesRequest.create()
                .withClassicMode(isClassic)
                .setListener(object : SimpleModelRequestListener<ArrayList<RoomBgResourceItem>>() {
                    override fun onSuccess(response: BizInfo<ArrayList<RoomBgResourceItem>>) {
                        if (BizUtils.isFeatureDisabled()) {
                            val data = response.data
                            HLog.i("CreateRoomActivity", "getRoomBgResources:onResponse:data:$data")
                        }
                        val data = response.data
                        // A null or empty list is sent through this listener's onFailure. It
                        // resumes with IllegalStateException(""), and the early return keeps the
                        // continuation from being resumed a second time.
                        if (data.isNullOrEmpty()) {
                            onFailure(-1, "", null)
                            return
                        }
                        continuation.resume(data)
                    }

                    override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<ArrayList<RoomBgResourceItem>>?) {
                        if (BizUtils.isFeatureDisabled()) {
                            HLog.i("CreateRoomActivity", "getRoomBgResources:onFailure:errCode:$errCode errMsg:$errMsg")
                        }
                        // A null errMsg becomes an empty message, so it reaches onError with no
                        // text.
                        continuation.resumeWithException(
                            IllegalStateException(
                                errMsg ?: ""
                            )
                        )
                    }
                })
                .createEngine()
        }
    }

    /**
     * The image is uploaded first to get a remote path, and that path is then registered for the
     * live room through the Retrofit service. A failure in either step ends the block before any
     * success is posted.
     */
    fun uploadBackgroundImage(imagePath: String?, liveId: String) {
        launchRequest(
            block = {
                val url = uploadImageApi(imagePath, coroutineContext)
                val service = RetrofitClient.instance.createService(RoomBackgroundApi::class.java)
                val reqResult = service.uploadCustomBgImg(liveId, url)
                // The server reports a successful update with data == 1
                val result = reqResult.data?.equals(1) ?: false
                if (result) {
                    _uploadImageEvent.value = Result.success(url)
                } else {
                    _uploadImageEvent.value = Result.failure(IllegalStateException(""))
                }
            },
            onError = { _, message ->
                _uploadImageEvent.value = Result.failure(IllegalStateException(message))
            }
        )
    }

    /**
     * Every failure path here resumes with a NullPointerException, whatever the cause. Callers can
     * tell the cases apart only by the message.
     */
    suspend fun uploadImageApi(imagePath: String?, context: CoroutineContext): String = withContext(context) {
        suspendCancellableCoroutine { continuation ->
            if (imagePath == null) {
                continuation.resumeWithException(NullPointerException(StringUtils.getStringRes(R.string.rn)))
                return@suspendCancellableCoroutine
            }
            val imageFile = File(imagePath)
            // The path must name an existing regular file. A directory or a deleted file fails
            // here with the R.string.Th message.
            if (!(imageFile.exists() && imageFile.isFile)) {
                continuation.resumeWithException(NullPointerException(StringUtils.getStringRes(R.string.Th)))
                return@suspendCancellableCoroutine
            }
            val uploadListener = object : OssUploadManager.UploadListener {
                override fun onError(e: Exception?) {
                    // An upload error with no exception or no message resumes with an empty
                    // message.
                    continuation.resumeWithException(NullPointerException(e?.message ?: ""))
                }

                override fun onSuccess(remotePath: String, localPath: String) {
                    continuation.resume(remotePath)
                }
            }
            // The call returns right away. The coroutine stays suspended until the listener above
            // calls onError or onSuccess.
            OssUploadManager.instance.uploadImage(imageFile, uploadListener)
        }
    }
}
