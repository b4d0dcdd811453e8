/*
 * Game data for one room: which game it is, which room it belongs to, and per-user entries in
 * game_data.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

/**
 * 游戏数据
 */
@SuppressLint("ParcelCreator")
class RoomSudGameDataInfo : BizDataInfo() {
    var unique_id: String? = ""

    //房间号
    var liveid: String? = ""

    //游戏的id
    var game_id = -1L

    //游戏的名称
    var game_name = ""
    var game_data: ArrayList<SudGameUserDataInfo>? = null
    /**
     * Labels itself GameData rather than using the class name; game_data prints through each
     * element's toString.
     */
    override fun toString(): String {
        return "GameData(unique_id=$unique_id, liveid=$liveid, game_id=$game_id, game_name='$game_name', game_data=$game_data)"
    }

    /**
     * Two fixed game ids for comparison with game_id, whose -1 default matches neither.
     */
    companion object {
        const val GAME_ID_HARM = 10001L
        const val GAME_ID_HAVE = 10002L
    }
}
