/*
 * Wraps a socket message as a type string, a time and an optional payload of type T.
 */
package com.melrilia.livo.biz.base.data

import android.annotation.SuppressLint

@SuppressLint("ParcelCreator")
class BaseSocketBean<T> : BizDataInfo() {
    var type: String? = null    // 消息类型
    var time: Long=0
    var extends:T?=null
}
