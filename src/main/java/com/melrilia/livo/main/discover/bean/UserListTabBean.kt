/*
 * Holds the home tab list response: a nullable list of tabs, each with a code and a name. The code
 * is the value that getHomeTabUsers takes.
 */
package com.melrilia.livo.main.discover.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class UserListTabBean : BizDataInfo() {
    var list: List<TabBean>? = null
    class TabBean : BizDataInfo() {
        var code: String? = null
        var name: String? = null
    }
}
