/*
 * Holds one repeat count, number, for a custom repeat gift; @JvmField exposes it to Java as a
 * plain public field with no getter or setter.
 */
package com.melrilia.livo.biz.base.data.gift

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

import kotlin.jvm.JvmField

@SuppressLint("ParcelCreator")
class BizGiftCustomRepeatBean : BizDataInfo() {
    /**
     * 需要完成重复点击的数量
     */
    @JvmField
    var number: Long = 0L
}
