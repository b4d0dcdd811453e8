/*
 * Builds the list of report reasons and sends a report for a user. loadReasons publishes ten
 * reasons, then a hidden input row, through itemsData for the screen to observe. submitReport
 * builds a request and sends it as a form POST. On success it deletes the conversations whose uids
 * the server returns, posts a ReportEvent and emits a message string through errorData. On failure
 * it emits the server's message, or a fallback, through the same errorData stream.
 */
package com.melrilia.livo.room.report.vm

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zenredex.lib.net.HttpEngineFactory
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.event.RefreshMessageEvent
import com.melrilia.livo.biz.base.event.ReportEvent
import com.melrilia.livo.biz.base.livedata.SingleLiveEvent
import com.melrilia.livo.biz.base.request.ModelRequestListener
import com.melrilia.livo.biz.base.request.SimpleRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.im.BizIM
import com.melrilia.livo.biz.im.data.ReportResponseInfo
import com.melrilia.livo.biz.im.request.BizIMReportRequest
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.manager.EventBusManager
import com.melrilia.livo.room.report.data.ReportInput
import com.melrilia.livo.room.report.data.ReportReason

class ReportViewModel : ViewModel() {

    companion object {
        const val TAG = "ReportViewModel"
    }

    /**
     * This stream carries both the success message and failure messages, so observers cannot tell
     * the outcome from it alone.
     */
    private val errorEvent = SingleLiveEvent<String>()
    val errorData: LiveData<String> = errorEvent
    private val itemsEvent = SingleLiveEvent<MutableList<MultiItemEntity>>()
    val itemsData: LiveData<MutableList<MultiItemEntity>> = itemsEvent

    /**
     * Only the tenth reason has type 2, which is what unlocks text input in the adapter. The input
     * row comes last and starts with empty text, unavailable and hidden.
     */
    fun loadReasons() {
        val reasons = mutableListOf<MultiItemEntity>()
        reasons.add(ReportReason(StringUtils.getStringRes(R.string.wo), false))
        reasons.add(ReportReason(StringUtils.getStringRes(R.string.xo), false))
        reasons.add(ReportReason(StringUtils.getStringRes(R.string.Do), false))
        reasons.add(ReportReason(StringUtils.getStringRes(R.string.yo), false))
        reasons.add(ReportReason(StringUtils.getStringRes(R.string.zo), false))
        reasons.add(ReportReason(StringUtils.getStringRes(R.string.Ao), false))
        reasons.add(ReportReason(StringUtils.getStringRes(R.string.Bo), false))
        reasons.add(ReportReason(StringUtils.getStringRes(R.string.Co), false))
        reasons.add(ReportReason(StringUtils.getStringRes(R.string.Ho), false))
        reasons.add(ReportReason(StringUtils.getStringRes(R.string.Eo), false, type = 2))
        reasons.add(ReportInput("", false, false))
        // LiveData setValue must be called on the main thread, so loadReasons has to be called
        // from there.
        itemsEvent.value = reasons
    }

    /**
     * An empty userId returns with no request and no event, so observers receive nothing in that
     * case.
     */
    fun submitReport(userId: String, reason: String, from: String, extension: String ?= null) {
        if (TextUtils.isEmpty(userId)) {
            return
        }
        val request = BizIMReportRequest()
            .withUid(userId)
            .withReason(reason)
            .withExtension(extension)
            .withFrom(from)

        val listener: SimpleRequestListener<ReportResponseInfo> = SimpleRequestListener.create(object: ModelRequestListener<ReportResponseInfo> {
            // Intentionally left empty; results are handled in onSuccess and onFailure.
            override fun onResponse(response: BizInfo<ReportResponseInfo>?) {}

            override fun onSuccess(response: BizInfo<ReportResponseInfo>?) {
                // The response is logged only when BizUtils.isFeatureDisabled() returns true.
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i(TAG, "doReportRequest:onResponse:response:$response")
                }
                // A missing data object or uid list becomes an empty list. The refresh event is
                // posted only from the deletion callback.
                val deleteList = response?.data?.targetUidList ?: mutableListOf()
                BizIM.getInstance().deleteConversations(1L, deleteList, false) {
                    postRefreshMessage()
                }
                // Posted straight away and not after the deletion finishes, and it carries the
                // reported userId.
                EventBusManager.getInstance().defaultBus.post(ReportEvent(userId))
                errorEvent.value = StringUtils.getStringRes(R.string.t9)
            }

            override fun onFailure(
                errCode: Int,
                errMsg: String?,
                response: BizInfo<ReportResponseInfo>?
            ) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i(TAG, "doReportRequest:onFailure:errCode:$errCode errMsg:$errMsg")
                }
                // A null or empty errMsg falls back to a string resource, e.g. "" gives the
                // R.string.IM text; the trailing ?: "" keeps the value non-null.
                errorEvent.value = (if (TextUtils.isEmpty(errMsg)) StringUtils.getStringRes(R.string.IM) else errMsg) ?: ""
            }

            private fun postRefreshMessage() {
                EventBusManager.getInstance().defaultBus.post(RefreshMessageEvent())
            }
        })
        // Sends the request as a form POST, with results delivered to the listener above.
        HttpEngineFactory.create()
            .setRequest(request)
            .setRequestListener(listener)
            .postForm()
    }

}
