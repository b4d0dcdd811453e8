/*
 * Holds one page of user search results as user infos, together with the page's offset and a flag
 * named more.
 */
package com.melrilia.livo.main.search.bean

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.user.BizUserInfo

import java.util.ArrayList

/**
 * 用户列表
 */
@SuppressLint("ParcelCreator")
class SearchResultUserBean : BizDataInfo() {

    var offset = 0
    var list: ArrayList<BizUserInfo>? = null
    var more = false

}
