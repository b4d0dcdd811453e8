/*
 * Loads the room's interactive actions through Retrofit and sends a chosen action as a socket
 * message. Each outcome is published once as a Result event. sendInteractive stamps the bean with
 * a random result and the current user, then embeds it as JSON in the message extends. sendResult
 * reports whether SocketManager accepted the send.
 */
package com.melrilia.livo.room.dialog.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.melrilia.livo.biz.base.data.BaseSocketBean
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.livedata.SingleLiveEvent
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.request
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.manager.SocketManager
import com.melrilia.livo.room.data.RoomInteractiveMessageData
import com.melrilia.livo.room.manager.more.bean.RoomInteractiveBean
import kotlin.random.Random

class RoomInteractiveVM : ViewModel() {
    private val _interactiveActions = SingleLiveEvent<Result<List<RoomInteractiveBean>>>()
    val interactiveActionList: LiveData<Result<List<RoomInteractiveBean>>> = _interactiveActions

    private val _sendResult = SingleLiveEvent<Result<Unit>>()
    val sendResult: LiveData<Result<Unit>> = _sendResult

    fun getInteractiveActions() {
        request(this, block = {
            val service = RetrofitClient.instance.createService(RoomInteractiveApi::class.java)
            val response = service.getInteractiveList()
            _interactiveActions.value = Result.success(response.data)
        }, onError = { _, message ->
            _interactiveActions.value = Result.failure(Exception(message))
        })
    }

    /**
     * Draws the random result for an action type with exclusive upper bounds, so "2" gives 0 to 5
     * and "3" gives 0 to 99, while null or any other type gives 0.
     */
    fun paddingResultFor(type: String?): Int {
        return when (type) {
            "2" -> Random.nextInt(0, 6)
            "3" -> Random.nextInt(0, 100)
            else -> 0
        }
    }

    fun sendInteractive(roomInteractive: RoomInteractiveBean, liveId: String, currentUserInfo: BizUserInfo) {
        val base = BaseSocketBean<RoomInteractiveMessageData>()
        base.type = "231"
        val extends = RoomInteractiveMessageData()
        extends.groupId = liveId
        val gson = Gson()
        // The caller's bean is changed in place before it is serialized, so it keeps the new
        // result and user after this call.
        roomInteractive.apply {
            // A missing type is treated as type "2"
            result = paddingResultFor(type ?: "2")
            this.userInfo = currentUserInfo
        }
        extends.data = gson.toJson(roomInteractive)
        extends.initiator = BizUtils.uid
        extends.liveId = liveId
        base.extends = extends
        val success = SocketManager.sendMessage(base)
        if (success) {
            _sendResult.value = Result.success(Unit)
        } else {
            _sendResult.value = Result.failure(Exception(""))
        }
    }
}
