/*
 * Level upgrade event for a live room: new level, icon, picture, animation and privilege list,
 * with titles held in string-keyed hash maps.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class RoomLevelUpgradeInfo : BizDataInfo() {

    var liveId: String? = null

    /** 等级升级动画 */
    var upgradeAnimation: String? = null

    /** 新图标 */
    var newLevelIcon: String? = null

    /** 新等级 */
    var newLevel: Int? = null

    /** 升级图片 */
    var upgradePic: String? = null

    var title: HashMap<String, String>? = null

    var ownerTitle: HashMap<String, String>? = null

    /** 等级权益列表 */
    var privilegeList: MutableList<PrivilegeInfo>? = null
        /**
         * Only this class can replace the list; outside code can still change the list's contents.
         */
        private set

    @SuppressLint("ParcelCreator")
    class PrivilegeInfo : BizDataInfo() {

        var icon: String? = null

        var title: HashMap<String, String>? = null
    }

}
