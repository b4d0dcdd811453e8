/*
 * Pairs a moment id with comment text for sending a comment; both start null.
 */
package com.melrilia.livo.dynamic.bean

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class SendCommentParams:BizDataInfo() {
    var momentId:Int?=null
    var  text:String?=null
}
