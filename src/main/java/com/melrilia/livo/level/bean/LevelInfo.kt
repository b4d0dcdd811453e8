/*
 * Holds a user's level progress: the level list, the user's own level item, current and next level
 * names with their experience values, the user's experience and a reward list.
 */
package com.melrilia.livo.level.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.user.BizLevelItem
import java.util.ArrayList

@SuppressLint("ParcelCreator")
class LevelInfo : BizDataInfo() {
    var levels: ArrayList<BizLevelItem>? = null
    var user_level: BizLevelItem? = null
    var current_level_exp: Long = 0
    var current_level: String = ""
    var next_level: String = ""
    var next_level_exp: Long = 0
    var my_exp: Long = 0
    var rewards: ArrayList<LevelRewardItem>? = null
}
