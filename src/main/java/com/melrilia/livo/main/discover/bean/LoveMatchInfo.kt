/*
 * Holds one optional matched user, which stays null until it is set.
 */
package com.melrilia.livo.main.discover.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class LoveMatchInfo : BizDataInfo(){
    var match_user: MatchUserInfo? = null
}
