package com.melrilia.livo.biz.im.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

/**
 * im 动态码源 和 素材墙数据
 */
@SuppressLint("ParcelCreator")
class BizImSourceData : BizDataInfo() {
    /**
     * The s_ fields describe the user and the t_ fields describe the source.
     */
    var s_gender: String? = null //个人性别
    var t_gender: String? = null //码源性别
    var s_labels: ArrayList<IMLabelItem>? = null //个人标签
    var t_labels: ArrayList<IMLabelItem>? = null //码源标签
    var dynamic_content: String? = null // 码源动态的文字内容
    var dynamic_topics: ArrayList<IMTopicItem>? = null //动态话题数据
    var dynamic_imgs: ArrayList<String>? = null//动态图片资源
    var voice_url: String? = null //语音链接
    /**
     * Duration is kept as a string, so callers parse it before doing arithmetic.
     */
    var voice_duration: String? = null //音频时长
}
