/*
 * Wraps an optional EmojiExtend as the extend field of a record.
 */
package com.melrilia.livo.biz.gift.emoticons.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
data class EmojiSourceData(
    val extend: EmojiExtend?,
) : BizDataInfo()
