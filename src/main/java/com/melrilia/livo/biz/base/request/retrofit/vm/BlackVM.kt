/*
 * Blocks or unblocks a user through BlackApi inside launchRequest. Each path runs in a fixed order
 * once the request call returns: it shows a toast, posts a BlackEvent on the default event bus,
 * then emits a fresh state on userState. If the call throws, none of these steps run. The message
 * handed to the second lambda is shown as a toast.
 */
package com.melrilia.livo.biz.base.request.retrofit.vm

import androidx.lifecycle.ViewModel
import com.melrilia.livo.biz.base.R
import com.melrilia.livo.biz.base.event.BlackEvent
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.manager.EventBusManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class BlackVM : ViewModel() {
    /**
     * Replay is zero, so a collector sees only states emitted after it subscribes. The one-slot
     * buffer lets tryEmit succeed without suspending unless a collector has not yet taken the
     * previous state, in which case the new state is dropped.
     */
    private val mutableUserState = MutableSharedFlow<BlackUserState>(extraBufferCapacity = 1)
    val userState: SharedFlow<BlackUserState> = mutableUserState

    fun blackUser(userId: String?) {
        launchRequest({
            // A null id is sent as an empty uid, while the posted event keeps the null.
            RetrofitClient.instance.createService(BlackApi::class.java).addBlock(userId ?: "")
            ToastUtils.showToastByText(StringUtils.getStringRes(R.string.zf))
            val blackEvent = BlackEvent()
            // Event code BLACK marks a block; unBlackUser posts REMOVE_BLACK for a cancel.
            blackEvent.event = BlackEvent.BLACK
            blackEvent.errMsg = ""
            blackEvent.uid = userId
            EventBusManager.getInstance().defaultBus.post(blackEvent)
            mutableUserState.tryEmit(BlackUserState.Black())
        }, { ret: Int, msg: String -> ToastUtils.showToastByText(msg) })
    }
    fun unBlackUser(userId:String?){
        launchRequest({
            RetrofitClient.instance.createService(BlackApi::class.java).cancelBlock(userId ?: "")
            ToastUtils.showToastByText(StringUtils.getStringRes(R.string.VC))
            val blackEvent = BlackEvent()
            blackEvent.event = BlackEvent.REMOVE_BLACK
            blackEvent.errMsg = ""
            blackEvent.uid = userId
            EventBusManager.getInstance().defaultBus.post(blackEvent)
            mutableUserState.tryEmit(BlackUserState.UnBlack())
        }, { ret: Int, msg: String -> ToastUtils.showToastByText(msg) })
    }

}
