/*
 * Drives the real-person verification screens by turning user actions into server calls and
 * publishing each outcome as a RealPersonAuthState on one shared flow. Every public action runs
 * through launchRequest. It usually emits a show-loading state, calls CertificationApi, hides the
 * loading, then emits a result state, while its onError branch hides any loading and emits a
 * failure state. Local images first pass through uploadImage, which turns the callback-based
 * AvatarUploadManager into a suspend call returning the remote URL. Face image URLs are encrypted
 * with HttpEncryptUtils before sending, and getAuthProgress decrypts the stored faceImg back into
 * realFaceUrl.
 */
package com.melrilia.livo.main.my.certification.vm

import android.net.Uri

import androidx.lifecycle.ViewModel

import com.google.gson.JsonObject
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.HttpEncryptUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.showLongToast
import com.melrilia.livo.main.my.AvatarUploadManager
import com.melrilia.livo.main.my.certification.api.CertificationApi
import com.melrilia.livo.main.my.certification.data.AuthProgress
import com.melrilia.livo.main.my.certification.data.RealPersonAuthState

import java.io.File

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * @Description 实人认证人脸比对流程的视图模型
 */
class CertificationFaceVM : ViewModel() {

    /**
     * There is no replay, so a collector that subscribes late never sees earlier states. With an
     * active but slow collector, at most three states can wait in the buffer; after that tryEmit
     * fails and further states are lost. With no collector at all, emitted states are dropped.
     */
    private val mutableAuthState =
        MutableSharedFlow<RealPersonAuthState>(extraBufferCapacity = 3)
    /**
     * Read-only view for the UI. Loading show and hide states arrive interleaved with result
     * states, so collectors must handle both kinds in the order they come.
     */
    val authState: SharedFlow<RealPersonAuthState> = mutableAuthState

    /**
     * Audits an avatar URL already stored on the server without uploading anything. A request
     * error ends in ProgressFail carrying the error message.
     */
    fun auditAvatar(avatarUrl: String) {
        this.launchRequest(
            block = {
                emitState(RealPersonAuthState.ShowApiLoading())
                val state = authAvatarApi(avatarUrl)
                emitState(RealPersonAuthState.HideApiLoading())
                emitState(state)
            },
            onError = { code, msg ->
                emitState(RealPersonAuthState.HideApiLoading())
                emitState(RealPersonAuthState.ProgressFail(msg))
            }
        )
    }

    /**
     * 参数：avatar（后端已经存在的照片url）
     */
    private suspend fun authAvatarApi(remoteAvatarUrl: String): RealPersonAuthState {
        // The body holds a single "avatar" field with the remote URL, so the server audits the
        // stored photo rather than a local file.
        val body = JsonObject().apply {
            addProperty("avatar", remoteAvatarUrl)
        }
        val api = RetrofitClient.instance.createService(CertificationApi::class.java)
        val info = api.avatarCheck(body)
        // Loading is hidden as soon as the response arrives. Each caller also emits its own
        // HideApiLoading after this returns.
        emitState(RealPersonAuthState.HideApiLoading())
        // A missing data object counts as failure, since null == true is false. For example, data
        // with isSuccess() false and reason null yields AvatarAuditFail with progress
        // "avatarCheckFail" and an empty description.
        val state = if (info.data?.isSuccess() == true) {
            RealPersonAuthState.AvatarAuditSuccess(AuthProgress().apply {
                progress = "avatarCheckSuccess"
                avatar = remoteAvatarUrl
            })
        } else RealPersonAuthState.AvatarAuditFail(AuthProgress().apply {
            progress = "avatarCheckFail"
            avatar = remoteAvatarUrl
            description = info.data?.reason ?: ""
        })
        return state
    }

    /**
     * Compares a captured face against the avatar. The face URL is encrypted before sending, while
     * the avatar goes in plain text. The response maps to AuditSuccess, AuditFail or UnderReview,
     * checked in that order, and any other status becomes ApiFail with a generic string resource.
     */
    fun authCompare(avatar: String, faceUrl: String) {
        this.launchRequest(
            block = {
                emitState(RealPersonAuthState.ShowApiLoading())
                val faceImg = HttpEncryptUtils.encrypt(faceUrl, "REPLACE_WITH_KEY")
                val body = JsonObject().apply {
                    addProperty("faceImg", faceImg)
                    addProperty("avatar", avatar)
                }
                val api = RetrofitClient.instance
                    .createService(CertificationApi::class.java)
                val info = api.compare(body)
                emitState(RealPersonAuthState.HideApiLoading())
                val state = if (info.data?.isSuccess() == true) {
                    // The avatar here comes from the response, not from the avatar argument, while
                    // realFaceUrl keeps the unencrypted URL the caller passed.
                    RealPersonAuthState.AuditSuccess(AuthProgress().apply {
                        this.avatar = info.data?.avatar
                        this.realFaceUrl = faceUrl
                    })
                } else if (info.data?.isAuditFail() == true) {
                    RealPersonAuthState.AuditFail(AuthProgress().apply {
                        this.avatar = info.data?.avatar
                        this.description = info.data?.reason ?: ""
                        this.realFaceUrl = faceUrl
                        // Both compare-fail flags are copied from the response unchanged.
                        this.avatarCompareFail = info.data?.avatarCompareFail
                        this.faceImgCompareFail = info.data?.faceImgCompareFail
                    })
                } else if (info.data?.isUnderReview() == true) {
                    RealPersonAuthState.UnderReview(AuthProgress().apply {
                        this.avatar = info.data?.avatar
                        this.description = info.data?.reason ?: ""
                        this.realFaceUrl = faceUrl
                    })
                } else {
                    // Reached when data is null or its status matches none of the three checks
                    // above.
                    RealPersonAuthState.ApiFail(StringUtils.getStringRes(R.string.IM))
                }
                emitState(state)
            },
            onError = { code, msg ->
                emitState(RealPersonAuthState.HideApiLoading())
                emitState(RealPersonAuthState.ApiFail(msg))
            }
        )
    }

    /**
     * Replaces an avatar that failed audit. It uploads the local file, saves the new remote URL as
     * the avatar, then reruns the avatar audit on it. A failure at any step, upload included,
     * hides both loading indicators and emits ApiFail.
     */
    fun avatarAuditFailUploadAvatar(url: String) {
        this.launchRequest(
            block = {
                val remoteUrl = uploadImage(url) {
                    // Called from the upload manager's onFileReady callback, so the upload loading
                    // state carries the prepared File.
                    emitState(RealPersonAuthState.ShowUploadLoading(it))
                }
                emitState(RealPersonAuthState.HideUpLoadLoading())

                emitState(RealPersonAuthState.ShowApiLoading())
                submitAvatar(remoteUrl)
                val state = authAvatarApi(remoteUrl)
                emitState(RealPersonAuthState.HideApiLoading())
                emitState(state)
            },
            onError = { code, msg ->
                emitState(RealPersonAuthState.HideUpLoadLoading())
                emitState(RealPersonAuthState.HideApiLoading())
                emitState(RealPersonAuthState.ApiFail(msg))
            }
        )
    }

    // 取消认证后重新拉取认证进度
    fun cancelCer() {
        // Cancels verification and then calls getAuthProgress, whose success or error states are
        // published through authState by its own request. Only a failure of the cancel call itself
        // reaches this onError, where it is shown as a toast.
        this.launchRequest(
            block = {
                val api = RetrofitClient.instance.createService(CertificationApi::class.java)
                api.userCancelAuth()
                getAuthProgress()
                showLongToast(StringUtils.getStringRes(R.string.gA))
            },
            onError = { code, msg ->
                showLongToast(msg)
            }
        )
    }

    /**
     * Restores the screen from the server-side progress string. Each known value maps to one
     * state, and anything else, including a null data object, becomes ProgressFail with a generic
     * string resource.
     */
    fun getAuthProgress() {
        this.launchRequest(
            block = {
                emitState(RealPersonAuthState.ShowApiLoading())
                val api = RetrofitClient.instance.createService(CertificationApi::class.java)
                val info = api.getProgress()
                val state = when (info.data?.progress) {
                    "avatarNotCheck" -> {
                        // A progress value matched here was read from info.data, so data was
                        // non-null at that read.
                        RealPersonAuthState.Initial(info.data!!)
                    }

                    "avatarCheckSuccess" -> {
                        RealPersonAuthState.AvatarAuditSuccess(info.data!!)
                    }

                    "avatarCheckFail" -> {
                        RealPersonAuthState.AvatarAuditFail(info.data!!)
                    }

                    "authWait" -> {
                        // For the three review stages the server returns the face image encrypted
                        // in faceImg. Decrypting it with the same key used in authCompare and
                        // uploadAndCheckFace fills realFaceUrl before the state is emitted. For
                        // example, progress "authFail" yields AuditFail whose realFaceUrl is the
                        // decrypted faceImg.
                        info.data!!.realFaceUrl =
                            HttpEncryptUtils.decrypt(info.data!!.faceImg, "REPLACE_WITH_KEY")
                        RealPersonAuthState.UnderReview(info.data!!)
                    }

                    "authFail" -> {
                        info.data!!.realFaceUrl =
                            HttpEncryptUtils.decrypt(info.data!!.faceImg, "REPLACE_WITH_KEY")
                        RealPersonAuthState.AuditFail(info.data!!)
                    }

                    "authSuccess" -> {
                        info.data!!.realFaceUrl =
                            HttpEncryptUtils.decrypt(info.data!!.faceImg, "REPLACE_WITH_KEY")
                        RealPersonAuthState.AuditSuccess(info.data!!)
                    }

                    else -> {
                        RealPersonAuthState.ProgressFail(StringUtils.getStringRes(R.string.IM))
                    }
                }
                emitState(RealPersonAuthState.HideApiLoading())
                emitState(state)
            },
            onError = { code, msg ->
                emitState(RealPersonAuthState.HideApiLoading())
                emitState(RealPersonAuthState.ProgressFail(msg))
            }
        )
    }

    /**
     * First-time avatar upload: uploads the local file and saves it as the avatar, but does not
     * audit it. InitialUpdateAvatar carries the new remote URL, and auditing is left to a separate
     * auditAvatar call.
     */
    fun initialUploadAvatar(url: String) {
        this.launchRequest(
            block = {
                val remoteUrl = uploadImage(url) {
                    emitState(RealPersonAuthState.ShowUploadLoading(it))
                }
                emitState(RealPersonAuthState.HideUpLoadLoading())

                emitState(RealPersonAuthState.ShowApiLoading())
                submitAvatar(remoteUrl)
                emitState(RealPersonAuthState.HideApiLoading())
                emitState(RealPersonAuthState.InitialUpdateAvatar(remoteUrl))
            },
            onError = { code, msg ->
                emitState(RealPersonAuthState.HideUpLoadLoading())
                emitState(RealPersonAuthState.HideApiLoading())
                emitState(RealPersonAuthState.ApiFail(msg))
            }
        )
    }

    /**
     * Saves the uploaded URL as the user's avatar. Its result is not read, so only a thrown error
     * stops the calling flow.
     */
    private suspend fun submitAvatar(avatarUrl: String) {
        val api = RetrofitClient.instance.createService(CertificationApi::class.java)
        api.updateAvatar(avatarUrl, 1)
    }

    /**
     * Resets progress on the server and then reloads it. The HideApiLoading for the loading shown
     * here comes from getAuthProgress, whose request emits its own show and hide pair.
     */
    fun resetProgress() {
        this.launchRequest(
            block = {
                emitState(RealPersonAuthState.ShowApiLoading())
                val api = RetrofitClient.instance.createService(CertificationApi::class.java)
                api.resetProgress()
                getAuthProgress()
            },
            onError = { code, msg ->
                emitState(RealPersonAuthState.HideApiLoading())
                emitState(RealPersonAuthState.ApiFail(msg))
            }
        )
    }

    private fun emitState(state: RealPersonAuthState) {
        // tryEmit never suspends, which lets the non-suspend upload callback call this. Its false
        // return on a full buffer is not checked, so that state is lost.
        this.mutableAuthState.tryEmit(state)
    }

    /**
     * Uploads a new face photo, then asks the server to check the face alone, sending its remote
     * URL encrypted under the same key as authCompare. Both result states carry the unencrypted
     * remote URL as realFaceUrl, along with the avatar the server returns.
     */
    fun uploadAndCheckFace(faceUrl: String) {
        this.launchRequest(
            block = {
                val remoteUrl = uploadImage(faceUrl) {
                    emitState(RealPersonAuthState.ShowUploadLoading(it))
                }
                emitState(RealPersonAuthState.HideUpLoadLoading())

                emitState(RealPersonAuthState.ShowApiLoading())
                val faceImg = HttpEncryptUtils.encrypt(remoteUrl, "REPLACE_WITH_KEY")
                val body = JsonObject().apply {
                    // No avatar is sent in this body; the avatar in both result states is read
                    // from the response.
                    addProperty("faceImg", faceImg)
                }
                val api = RetrofitClient.instance.createService(CertificationApi::class.java)
                val info = api.faceImgCheck(body)
                emitState(RealPersonAuthState.HideApiLoading())
                val state = if (info.data?.isSuccess() == true) RealPersonAuthState.FaceAuditSuccess(AuthProgress().apply {
                    realFaceUrl = remoteUrl
                    avatar = info.data?.avatar
                }) else RealPersonAuthState.FaceAuditFail(AuthProgress().apply {
                    realFaceUrl = remoteUrl
                    description = info.data?.reason ?: ""
                    avatar = info.data?.avatar
                })
                emitState(state)
            },
            onError = { code, msg ->
                emitState(RealPersonAuthState.HideUpLoadLoading())
                emitState(RealPersonAuthState.HideApiLoading())
                emitState(RealPersonAuthState.ApiFail(msg))
            }
        )
    }

    // 上传本地图片，返回上传后的远程地址
    private suspend fun uploadImage(url: String, uploadFile: (File) -> Unit = {}): String {
        // Turns the listener into a suspend call. onSuccess resumes with the remote URL, and
        // onError resumes by throwing an IllegalStateException carrying the message, so the
        // caller's block stops at this point.
        return suspendCancellableCoroutine { cont ->
            AvatarUploadManager
                .uploadAvatar(Uri.fromFile(File(url)), object : AvatarUploadManager.Listener {
                    // A continuation can be resumed only once; a second resume throws, so the
                    // listener must call at most one of onSuccess or onError.
                    override fun onSuccess(avatarUrl: String) {
                        cont.resume(avatarUrl)
                    }

                    override fun onError(errMsg: String) {
                        cont.resumeWithException(IllegalStateException(errMsg))
                    }

                    // Forwards the prepared file to the uploadFile lambda, which defaults to doing
                    // nothing. This callback does not resume the coroutine.
                    override fun onFileReady(file: File) {
                        uploadFile(file)
                    }
                })
        }
    }
}
