/*
 * Runs two assistant requests and reports each on its own flow: getAIChatList emits a
 * BizIMAIState, and getAIChatConfig emits a Result saying whether chat may go on. Each call builds
 * ImAIChatApi from the shared Retrofit client inside launchRequest. The error callback of
 * launchRequest turns a failure into ChatFail or a failed Result. Neither flow replays, so
 * collectors must subscribe before the call.
 */
package com.melrilia.livo.biz.im.vm

import androidx.lifecycle.ViewModel
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.data.BizIMReplyParams
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class ImAIChatVM : ViewModel() {

    /**
     * There is one buffer slot under the default suspend policy, so tryEmit drops a value while a
     * slow collector still has an earlier one pending.
     */
    private val mutableState = MutableSharedFlow<BizIMAIState>(replay = 0, extraBufferCapacity = 1)
    val state: SharedFlow<BizIMAIState> = mutableState

    private val mutableResult = MutableSharedFlow<Result<Boolean>>(replay = 0, extraBufferCapacity = 1)
    val result: SharedFlow<Result<Boolean>> = mutableResult

    fun getAIChatList(targetUid: String) {
        launchRequest(
            {
                val aiChatApi = RetrofitClient.instance.createService(ImAIChatApi::class.java)
                val params = BizIMReplyParams().apply {
                    receiverUid = targetUid
                }
                val aiChatInfo = aiChatApi.sendChat(params)
                // A null data body gives an empty suggestion list and an empty subtitle, not a
                // failure.
                val suggestions = aiChatInfo.data?.suggestions ?: emptyList()
                val subTitle = aiChatInfo.data?.subTitle ?: ""
                mutableState.tryEmit(BizIMAIState.ChatSuccess(subTitle, suggestions))
            },
            { _, errMsg ->
                mutableState.tryEmit(BizIMAIState.ChatFail(errMsg))
            }
        )
    }

    fun getAIChatConfig() {
        launchRequest(
            {
                val aiChatApi = RetrofitClient.instance.createService(ImAIChatApi::class.java)
                val aiChatInfo = aiChatApi.getAssistantConfig()
                // Chat is only allowed while the assistant still has remaining uses
                val remainCount = aiChatInfo.data?.remainCount ?: 0
                // Missing data counts as zero. A null remainCount gives 0 and a failure carrying
                // string resource B6, while 3 gives success(true).
                if (remainCount > 0) {
                    mutableResult.tryEmit(Result.success(true))
                } else {
                    mutableResult.tryEmit(Result.failure(IllegalStateException(StringUtils.getStringRes(R.string.B6))))
                }
            },
            { _, errMsg ->
                mutableResult.tryEmit(Result.failure(IllegalStateException(errMsg)))
            }
        )
    }
}
