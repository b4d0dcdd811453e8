/*
 * Keyword lists for voice-to-text conversion: recommended and extra phrases, a keyword, and nested
 * DanmuContent texts. Text defaults are read from string resources when an instance is created.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.utils.StringUtils

/**
 * 语音 文字转换 关键字
 */
@SuppressLint("ParcelCreator")
class RoomWordsInfo : BizDataInfo() {
    /// 大家都在发这个
    var recommend: ArrayList<String>? = null

    // 你还可以试试
    var more: ArrayList<String>? = null

    /// 关键字
    var keyword = StringUtils.getStringRes(R.string.ae)

    /**
     * Null unless it is set; when set, its two texts start from the same string resource.
     */
    var danmuContents: DanmuContent? = null

    /**
     * Both fields call StringUtils.getStringRes with R.string.be during construction, so they
     * start out identical.
     */
    @SuppressLint("ParcelCreator")
    class DanmuContent : BizDataInfo() {
        //默认礼物互动文案
        var default = StringUtils.getStringRes(R.string.be)

        //圈子回复文案
        var created = StringUtils.getStringRes(R.string.be)
    }
}
