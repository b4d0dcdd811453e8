/*
 * Holds a named label category and its child label items on top of BizDataInfo; name defaults to
 * empty and children to null.
 */
package com.melrilia.livo.main.my

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.user.UserLabelItem

@SuppressLint("ParcelCreator")
class UserLabelCategoryBean : BizDataInfo() {
    var name: String? = ""
    var children: ArrayList<UserLabelItem>? = null
}
