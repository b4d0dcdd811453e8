/*
 * Holds a gift's type flags and effect video list, each flag read through an isX check.
 */
package com.melrilia.livo.biz.gift.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.gift.BizGiftEffectInfo

import java.util.ArrayList

import kotlin.jvm.JvmField

@SuppressLint("ParcelCreator")
class BizGiftPropertyBean : BizDataInfo() {
    var desc: String? = ""
    var smallGift = 0
    @JvmField
    var repeatGift = 0
    var memeGift = 0
    var effectGift = 0
    var effectMp4: ArrayList<BizGiftEffectInfo>? = null
    /**
     * Each check treats only the value 1 as true; the default 0 and any other number read as
     * false.
     */
    fun isSmallGift(): Boolean {
        return smallGift == 1
    }

    fun isRepeatGift(): Boolean {
        return repeatGift == 1
    }

    fun isEmoticonGift(): Boolean {
        return memeGift == 1
    }

    fun isEffectGift(): Boolean {
        return effectGift == 1
    }

    /**
     * Prints only three of the flags, leaving out effectGift, desc and effectMp4.
     */
    override fun toString(): String {
        return "(smallGift=$smallGift, repeatGift=$repeatGift, memeGift=$memeGift)"
    }
}
