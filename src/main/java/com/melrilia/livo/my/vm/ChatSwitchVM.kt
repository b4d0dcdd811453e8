/*
 * Exposes voice/video chat switches and the stranger-chat setting to the UI through four LiveData
 * streams, each backed by a private SingleLiveEvent that only this class writes. The voice and
 * video switches are read and written through a Retrofit service. The stranger-chat calls are
 * callback-style request builders, wrapped in suspendCancellableCoroutine so that launchRequest
 * can run them like suspend calls. Each public method posts a Success value from its request
 * block, or a fallback or Error value from its error handler.
 */
package com.melrilia.livo.my.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.livedata.SingleLiveEvent
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.my.request.StrangerChatRequest
import com.melrilia.livo.my.request.UpdateStrangerChatRequest
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ChatSwitchVM : ViewModel() {
    private val chatSwitchEvent = SingleLiveEvent<ChatSwitchStatus>()
    val chatSwitchStatus: LiveData<ChatSwitchStatus> = chatSwitchEvent

    private val updateSwitchEvent = SingleLiveEvent<ChatSwitchStatus>()
    val updateSwitchStatus: LiveData<ChatSwitchStatus> = updateSwitchEvent

    private val strangerChatEvent = SingleLiveEvent<Boolean>()
    val strangerChatStatusLiveData: LiveData<Boolean> = strangerChatEvent

    private val strangerStatusEvent = SingleLiveEvent<StrangerChatStatus>()
    val strangerStatus: LiveData<StrangerChatStatus> = strangerStatusEvent

    fun loadChatSwitchStatus() {
        launchRequest({
            val info = RetrofitClient.instance
                .createService(ChatSwitchApi::class.java)
                .getSwitch()
            // Only a value of exactly 1 counts as on, so 0, any other number, or a null data
            // object gives false. On failure, the handler posts Error with both flags true.
            chatSwitchEvent.value = ChatSwitchStatus.Success(
                info.data?.chat == 1,
                info.data?.videoCall == 1
            )
        }, { _, errorMessage ->
            chatSwitchEvent.value = ChatSwitchStatus.Error(true, true, errorMessage)
        })
    }

    fun loadStrangerChatStatus() {
        launchRequest({
            // Any failure posts true, so an unreadable result is treated as enabled, like a
            // response with no "status" field.
            strangerChatEvent.value = requestStrangerChatStatus()
        }, { _, _ ->
            strangerChatEvent.value = true
        })
    }

    /**
     * Resumes once from whichever listener callback fires. A non-null data object yields status ==
     * 1. A null response or data, or an unreadable status, resumes with an IllegalStateException
     * carrying errmsg or the generic request_failed text.
     */
    private suspend fun requestStrangerChatStatus(): Boolean =
        suspendCancellableCoroutine { continuation ->
            StrangerChatRequest
                .create()
                .setListener(object : SimpleModelRequestListener<JSONObject>() {
                    override fun onSuccess(response: BizInfo<JSONObject?>?) {
                        val jsonObject = response?.data
                        if (response != null && jsonObject != null) {
                            try {
                                // A missing "status" field counts as enabled
                                if (jsonObject.has("status")) {
                                    continuation.resume(jsonObject.getInt("status") == 1)
                                } else {
                                    continuation.resume(true)
                                }
                            } catch (e: Exception) {
                                continuation.resumeWithException(IllegalStateException(response.errmsg ?: StringUtils.getStringRes(R.string.request_failed)))
                            }
                        } else {
                            continuation.resumeWithException(IllegalStateException(response?.errmsg ?: StringUtils.getStringRes(R.string.request_failed)))
                        }
                    }

                    override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<JSONObject?>?) {
                        // The base failure handling runs before resuming. The update listener
                        // below does not call super.
                        super.onFailure(errCode, errMsg, response)
                        continuation.resumeWithException(IllegalStateException(errMsg ?: StringUtils.getStringRes(R.string.request_failed)))
                    }
                }).createEngine()
        }

    fun updateStrangerChatStatus(open: Boolean) {
        launchRequest({
            // Error carries !open, the state before the toggle. For example, a failed open=true
            // request posts Error(false, msg).
            strangerStatusEvent.value = StrangerChatStatus.Success(updateStrangerChatStatusRemote(open))
        }, { _, errorMessage ->
            strangerStatusEvent.value = StrangerChatStatus.Error(!open, errorMessage)
        })
    }

    /**
     * The click event is tracked before the request is sent, so it is logged even when the request
     * fails. The status is sent as 1 or 0. On success, the response body is ignored and the result
     * is a localized opened or closed message chosen from open.
     */
    private suspend fun updateStrangerChatStatusRemote(
        open: Boolean
    ): String =
        suspendCancellableCoroutine { continuation ->
            EventAgentWrapper.trackEventPairs(
                if (open) {
                    "stranger_on_click"
                } else {
                    "stranger_off_click"
                }
            )
            UpdateStrangerChatRequest.create()
                .withStatus(if (open) 1 else 0)
                .setListener(object : SimpleModelRequestListener<String>() {
                    override fun onSuccess(response: BizInfo<String?>?) {
                        val message = if (open) {
                            StringUtils.getStringRes(R.string.stranger_chat_opened)
                        } else {
                            StringUtils.getStringRes(R.string.stranger_chat_closed)
                        }
                        continuation.resume(message)
                    }

                    override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<String?>?) {
                        continuation.resumeWithException(
                            IllegalStateException(errMsg ?: StringUtils.getStringRes(R.string.request_failed))
                        )
                    }
                })
                .createSimpleEngine()
        }

    fun updateSwitch(
        voiceChat: Boolean?,
        videoChat: Boolean?
    ) {
        // A null argument stays null instead of becoming 0, so setSwitch receives null for that
        // field; true maps to 1 and false to 0.
        val voiceValue = voiceChat?.let { if (it) 1 else 0 }
        val videoValue = videoChat?.let { if (it) 1 else 0 }
        launchRequest({
            RetrofitClient.instance
                .createService(ChatSwitchApi::class.java)
                .setSwitch(voiceValue, videoValue)
            // Success echoes the requested values rather than server data, and the error handler
            // puts the same values into Error.
            updateSwitchEvent.value = ChatSwitchStatus.Success(voiceChat, videoChat)
        }, { _, errorMessage ->
            updateSwitchEvent.value = ChatSwitchStatus.Error(voiceChat, videoChat, errorMessage)
        })
    }
}
