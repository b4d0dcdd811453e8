/*
 * Holds a single charge verification status, starting at -1, which lies outside the four constants
 * defined in VerifyStatus.
 */
package com.melrilia.livo.payment.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class ChargeBean : BizDataInfo() {

    var status = -1

    interface VerifyStatus {
        companion object {

            const val status1 = 1

            const val status2 = 2

            const val status3 = 3

            const val status4 = 4
        }
    }
}
