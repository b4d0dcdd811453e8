/*
 * Carries a name and avatar pair, both nullable strings that start empty.
 */
package com.melrilia.livo.biz.user.request.bean

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class RandomNameInfo : BizDataInfo(){

    var name: String? = ""

    var avatar: String? = ""

}
