/*
 * Describes a message's charging state: status and source codes plus separate sender and receiver
 * details, both typed SenderDeductionInfo.
 */
package com.melrilia.livo.biz.im.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
data class DeductionInfo(
    /**扣款状态：1.等待回复；2.扣款结束；3.等待回复， 已超过规定时间未收到回复,转为暂停扣费*/
    var deductionStatus: Int,/** 扣费来源：0.付款；1.免费条数；*/var deductionSource: Int, var senderDeductionInfo: SenderDeductionInfo,/** 接收方的扣费信息*/var receiverDeductionInfo: SenderDeductionInfo
) : BizDataInfo() {
    /**
     * These are named codes for deductionStatus (1 to 3) and deductionSource (0 or 1); because the
     * fields are var, the status can be updated in place.
     */
    companion object {
        const val DEDUCTION_STATUS_WAIT_REPLY = 1
        const val DEDUCTION_STATUS_DONE = 2
        const val DEDUCTION_STATUS_TIMEOUT = 3
        const val SOURCE_PAYMENT = 0
        const val SOURCE_FREE_MSG = 1
    }
}
