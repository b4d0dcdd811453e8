/*
 * Describes a local video with its cover, path, duration, size, description and source, all fixed
 * when the object is constructed.
 */
package com.melrilia.livo.dynamic.bean

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class DynamicLocalBean(val videoCover: String, val videoPath: String, val videoDuration: Long,
                       val description: String, val videoWith: Int, val videoHeight: Int,
                       val source: Int) : BizDataInfo(){
}
