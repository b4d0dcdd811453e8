/*
 * Holds the friend-picker selection for sharing a live room and sends the share request. Clicks go
 * through onClickUser, which updates the selection set and then pushes the set and its size to
 * shared flows. shareToFriend reads that same set when it builds the recipient list. Request
 * outcomes are wrapped in Result: user lookups go to a flow, and share results go to a
 * single-event LiveData.
 */
package com.melrilia.livo.room.share.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.livedata.SingleLiveEvent
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * selectMode "1" makes selection single-choice. Any other value allows up to MAX_SELECT_COUNT
 * users.
 */
class RoomShareVM(private val selectMode: String) : ViewModel() {

    companion object {
        const val MAX_SELECT_COUNT = 100
    }

    /**
     * 当前按钮点击的用户
     */
    val selectedUserSet = mutableSetOf<BizUserInfo>()

    /**
     * 分享结果
     * - 分享成功
     * - 分享失败
     */
    private val shareResultEvent = SingleLiveEvent<Result<Unit>>()
    val shareResult: LiveData<Result<Unit>> = shareResultEvent

    // SharedFlow - 用户选择列表
    private val _selectedUsersFlow = MutableSharedFlow<Set<BizUserInfo>>(extraBufferCapacity = 1)
    /**
     * The flows have no replay and a buffer of one, so tryEmit never suspends. A value emitted
     * while nobody collects is lost.
     */
    val selectedUsersSharedFlow: SharedFlow<Set<BizUserInfo>> = _selectedUsersFlow

    private val _selectedCountFlow = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val selectedCountSharedFlow: SharedFlow<Int> = _selectedCountFlow

    private val _selectedIdsFlow = MutableSharedFlow<List<String>>(extraBufferCapacity = 1)
    val selectedIdsSharedFlow: SharedFlow<List<String>> = _selectedIdsFlow

    // 用户信息返回结果，使用Result封装
    private val _userInfoResultFlow =
        MutableSharedFlow<Result<List<BizUserInfo>>>(extraBufferCapacity = 1)
    val userInfoResultSharedFlow: SharedFlow<Result<List<BizUserInfo>>> = _userInfoResultFlow

    /**
     * 向外部传递已选中的用户ID列表
     */
    fun emitSelectedIds() {
        // A null uid becomes "", so the id list always has one entry per selected user.
        val ids = selectedUserSet.map { it.uid ?: "" }.toList()
        _selectedIdsFlow.tryEmit(ids)
    }

    /**
     * 获取根据传入的用户ID，获取用户信息
     */
    fun fetchUserInfoByIds(ids: String) {
        launchRequest({
            val params = JsonObject().apply {
                // The ids go in as one string property, not as a JSON array.
                addProperty("userIdList", ids)
            }
            val result =
                RetrofitClient.instance.createService(RoomShareApi::class.java)
                    .fetchUserOnlineStatus(params)

            // 成功时发射结果
            _userInfoResultFlow.tryEmit(Result.success(result.data ?: emptyList()))
        }, { _, msg ->
            // 失败时发射错误，错误通过Flow来传递
            _userInfoResultFlow.tryEmit(Result.failure(IllegalStateException(msg)))
        })
    }

    /**
     * 单个点击控制
     */
    fun onClickUser(userInfo: BizUserInfo) {
        // The limit only blocks adding. For example, with 100 selected, clicking an unchecked user
        // shows the toast and changes nothing, while clicking a checked user still removes it.
        if (selectedUserSet.size >= MAX_SELECT_COUNT && !userInfo.isCheck) {
            // 弹出提示语
            val toastMsg = StringUtils.getStringRes(R.string.Mh, MAX_SELECT_COUNT)
            showToast(toastMsg)
            return
        }
        // isCheck is only read here; nothing in this class sets it.
        if (!userInfo.isCheck) {
            // 模式为"1"时先清空已选中的用户
            if (selectMode == "1") {
                selectedUserSet.clear()
            }
            selectedUserSet.add(userInfo)
        } else {
            // 按uid移除已选中的用户
            selectedUserSet.removeIf { it.uid == userInfo.uid }
        }
        emitSelectedUsers(selectedUserSet)
        _selectedCountFlow.tryEmit(selectedUserSet.size)
    }

    /**
     * 分享用户的逻辑
     */
    fun shareToFriend(
        liveId: String,
        currentId: String
    ) {
        launchRequest({
            // For example, uids "a" and "b" give "a,b". A null uid adds an empty entry, such as
            // "a,".
            val users = selectedUserSet.map { it.uid ?: "" }.toList().joinToString(",")
            EventAgentWrapper.trackEventPairs(
                "share_party_room_click",
                Pair("share_path", "friend"),
                Pair("to_user_id_list", users)
            )

            RetrofitClient.instance.createService(RoomShareApi::class.java).shareLiveMessage(
                liveId = liveId,
                uid = currentId,
                inviteList = users,
            )
            // The response body is not read; reaching this line counts as success.
            shareResultEvent.value = Result.success(Unit)
        }, { _, msg ->
            shareResultEvent.value = Result.failure(IllegalStateException(msg))
        })
    }

    /**
     * 发射已选中的用户集合
     */
    fun emitSelectedUsers(userInfo: MutableSet<BizUserInfo>) {
        // This emits the live set itself, not a snapshot.
        _selectedUsersFlow.tryEmit(userInfo)
    }
}
