/*
 * Ignores the value it receives: every emission, whatever the block state, makes the detail
 * activity fetch the user's info again.
 */
package com.melrilia.livo.main.my

import com.melrilia.livo.biz.base.request.retrofit.vm.BlackUserState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 拉黑/解除拉黑成功后重新拉取个人信息，刷新关注与拉黑状态
 */
class BlackStateFlowCollector(private val activity: UserDetailActivity) : FlowCollector<BlackUserState> {
    override suspend fun emit(value: BlackUserState) {
        activity.requestUserInfo()
    }
}
