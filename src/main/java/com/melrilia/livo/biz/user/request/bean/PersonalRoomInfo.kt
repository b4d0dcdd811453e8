/*
 * Carries a personal room's prid, live_id, cover and prname, all nullable strings that start
 * empty.
 */
package com.melrilia.livo.biz.user.request.bean

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class PersonalRoomInfo : BizDataInfo(){
    var prid: String? = ""
    var live_id: String? = ""
    var cover: String? = ""
    var prname: String? = ""
}
