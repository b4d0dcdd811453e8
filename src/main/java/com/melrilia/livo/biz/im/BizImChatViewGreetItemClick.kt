/*
 * Builds the click action for a greeting row. The returned lambda reads adapter.data at position
 * only when it is invoked, so the position must still be valid at that time.
 */
package com.melrilia.livo.biz.im

import com.alibaba.android.arouter.launcher.ARouter
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.im.request.BizIMQuickReplyRequest

/**
 * 打招呼点击
 */
fun BizImChatViewGreetItemClick(
    adapter: BizImChatViewGreetAdapter,
    position: Int,
    view: BizImChatView,
) = {
    if (adapter.data[position].batchId == 88888) {
        // Batch 88888 sends no request and only navigates to the phrases list route.
        ARouter.getInstance()
            .build("/app/home/phrasesList").navigation()
    } else {
        // Other entries send that batch to view.userInfo.userId; the list hides after either
        // branch.
        BizIMQuickReplyRequest.create().withTargetUid(view.userInfo.userId)
            .withCommonGreetBatchId(adapter.data[position].batchId)
            .setListener(BizImChatViewGreetSendListener())
            .createSimpleEngine()
    }
    view.binding.greedList.setViewVisible(false)
}
