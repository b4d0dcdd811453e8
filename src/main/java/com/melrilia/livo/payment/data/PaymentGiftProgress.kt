/*
 * One step of a gift's progress track; isSelected and isFinished are Int flags, and the two
 * helpers count only the value 1 as true.
 */
package com.melrilia.livo.payment.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class PaymentGiftProgress:BizDataInfo() {

    var day:Int=0
    var isFinished:Int=0
    var icon:String = ""
    var isSelected:Int=0
    var num:Int=0

    fun isCurrentDay():Boolean = isSelected == 1

    fun isFinishedGift():Boolean = isFinished == 1

}
