/*
 * The outcome of one interactive-list request. Both forms carry isLoadMore, so the receiver can
 * tell a first-page result from a next-page one.
 */
package com.melrilia.livo.dynamic.vm

import com.melrilia.livo.dynamic.bean.DynamicMessageBean

interface DynamicMessageStatus {

    class DynamicMessageSuccess(
        val hasMore: Boolean,
        val isLoadMore: Boolean,
        val messageList: List<DynamicMessageBean.DynamicMessageItem>
    ) : DynamicMessageStatus

    class DynamicMessageFail(
        val msg: String,
        val isLoadMore: Boolean,
    ) : DynamicMessageStatus
}
