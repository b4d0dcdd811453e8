/*
 * Carries the id returned for a published moment, which stays null until it is set.
 */
package com.melrilia.livo.dynamic.bean

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

/**
 * 发布动态返回实体类
 */
@SuppressLint("ParcelCreator")
class DynamicPublishResultBean :BizDataInfo(){
    var feed_id :Long? =null
}
