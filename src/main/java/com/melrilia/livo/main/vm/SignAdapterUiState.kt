/*
 * Pairs one day's sign data with its display status, which is one of the three constants. The
 * status field is mutable after construction.
 */
package com.melrilia.livo.main.vm

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.main.api.DailySignInfo

@SuppressLint("ParcelCreator")
class SignAdapterUiState(val signData: DailySignInfo.SignData, var status: Int = STATUS_UN_SIGN) :
    BizDataInfo() {
    companion object {
        const val STATUS_UN_SIGN = 1
        const val STATUS_SIGN_IN = 2
        const val STATUS_SIGN_OUT = 3
    }
}
