/*
 * Unwraps each Result as it arrives and passes the list to showMedals only on success. A failure's
 * exception is neither shown nor rethrown.
 */
package com.melrilia.livo.main.my

import com.melrilia.livo.main.my.decoration.bean.DecorationBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集个人主页的勋章列表，成功时展示，失败时保持原样
 */
class UserDetailFlowCollector(private val activity: UserDetailActivity) : FlowCollector<Result<List<DecorationBean>>> {
    override suspend fun emit(value: Result<List<DecorationBean>>) {
        value.onSuccess { activity.showMedals(it) }
    }
}
