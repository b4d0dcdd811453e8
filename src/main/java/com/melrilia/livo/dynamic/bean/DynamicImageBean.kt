/*
 * Holds one image URL for a moment; it starts as an empty string rather than null.
 */
package com.melrilia.livo.dynamic.bean

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

/**
 * 动态 图片实体类
 */
@SuppressLint("ParcelCreator")
class DynamicImageBean: BizDataInfo() {
    var imageUrl: String? = ""
}
