/*
 * Holds the personal-room permission response, where the can_create_room code and status feed
 * small checks for create permission, an existing room, online state, freeze and block.
 */
package com.melrilia.livo.biz.user.request.bean

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class PersonalRoomAuthInfo: BizDataInfo() {

    /**
     * 个人能否创建房间（大于 0 有权限）
     * 1: 允许设置房间；
     * 2: 已开始设置房间；
     * 3: 冻结中，无法开启房间；
     * 4: 拉黑中，无法开启房间；
     */
     var can_create_room = 0

    /**
     * 状态，0 表示下线
     */
    var status = -1

    /**
     * 个人房间信息
     */
    var data: PersonalRoomInfo? = null

    var toast: String = ""

    /**
     * True for any code of 2 or more, so frozen (3) and blocked (4) users also count as having a
     * room.
     */
    fun hasCreatedRoom(): Boolean{
        return can_create_room >= 2
    }

    fun haveCreatePermission(): Boolean{
        return can_create_room > 0
    }

    fun isOnLine(): Boolean{
        return status != 0
    }

    /**
     * Unlike isOnLine, where the default status of -1 reads as online, offline needs both a
     * created room and status 0.
     */
    fun isOffLine(): Boolean{
        return hasCreatedRoom() && status == 0
    }

    fun isInFrozen(): Boolean{
        return can_create_room == 3
    }

    fun isBan(): Boolean{
        return can_create_room == 4
    }

}
