/*
 * Holds a matched user's id, nickname, avatar, schema, gender and labels. The string fields start
 * as empty strings, but labels starts null, so callers must handle both.
 */
package com.melrilia.livo.main.discover.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.user.UserLabelItem
import java.util.ArrayList

@SuppressLint("ParcelCreator")
class MatchUserInfo : BizDataInfo() {
    var user_id: String? = ""
    var nickname: String? = ""
    var avatar: String? = ""
    var schema: String? = ""
    var gender: String? = ""
    var labels: ArrayList<UserLabelItem>? = null
}
