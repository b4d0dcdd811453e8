/*
 * Tracks a room's game state, meaning the current game, the room status code and per-user
 * statuses. Its predicates compare room_status against the three companion constants. room_status
 * starts at -1, which matches none of them, so isStartGame, isInGame and isGameOver all return
 * false until a status is set. isGameValid also depends on game_id, so a fresh instance fails it
 * because game_id is -1.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class RoomSudGameStatusInfo : BizDataInfo() {
    //房间号
    var liveid: String? = ""

    //房主id
    var captain_id: String? = ""

    var game_id = -1L

    //游戏的名称
    var game_name = ""

    /**
     * 房间的状态
     * 0,未开始 1,游戏中 2,已结束
     */
    var room_status = -1
    var unique_id: String? = ""
    var user_status: ArrayList<SudGameUserStatusInfo>? = null

    /**
     * 本次游戏的唯一id srId
     */
    var room_game_id = -1L

    /**
     * True when room_status equals ROOM_STATUS_STARTED, which is 0 and documented as not started;
     * the default of -1 gives false.
     */
    fun isStartGame(): Boolean {
        return room_status == ROOM_STATUS_STARTED
    }

    fun isInGame(): Boolean {
        return room_status == ROOM_STATUS_IN_GAME
    }

    fun isGameOver(): Boolean {
        return room_status == ROOM_STATUS_GAME_OVER
    }

    /**
     * Needs both an unfinished status and a set game id: status 1 with game_id 10001 gives true,
     * while status 2 or game_id -1 gives false. The default status of -1 passes the status test.
     */
    fun isGameValid(): Boolean {
        return room_status != ROOM_STATUS_GAME_OVER && game_id != -1L
    }

    /**
     * Prints under the label GameStatus, including the user_status list.
     */
    override fun toString(): String {
        return "GameStatus(liveid=$liveid, captain_id=$captain_id, game_id=$game_id, game_name='$game_name', room_status=$room_status, unique_id=$unique_id, user_status=$user_status, room_game_id=$room_game_id)"
    }

    companion object {
        /**
         * 未开始游戏
         */
        const val ROOM_STATUS_STARTED = 0

        /**
         * 游戏中
         */
        const val ROOM_STATUS_IN_GAME = 1

        /**
         * 游戏已结束
         */
        const val ROOM_STATUS_GAME_OVER = 2
    }
}
