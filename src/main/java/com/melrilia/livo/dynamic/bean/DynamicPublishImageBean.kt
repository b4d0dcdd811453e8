/*
 * Describes one media entry for a post, either an image or a video, with its URL, local path,
 * width and height, plus a cover and duration that start null.
 */
package com.melrilia.livo.dynamic.bean

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

/**
 * 动态图片实体类
 */
@SuppressLint("ParcelCreator")
class DynamicPublishImageBean: BizDataInfo() {

    companion object {
        const val TYPE_VIDEO = "video"
        const val TYPE_IMAGE = "image"
    }

    var url: String? = ""

    var localImagePath: String? = ""
    var width :Int=0
    var height :Int=0
    var cover :String ?=null
    var duration :Int ?=null

    /**
     * Expected to hold TYPE_IMAGE or TYPE_VIDEO; new entries default to TYPE_IMAGE.
     */
    var type: String = TYPE_IMAGE

    var isAdd:Boolean=false
}
