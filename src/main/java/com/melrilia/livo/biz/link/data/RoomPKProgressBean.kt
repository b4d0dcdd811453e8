/*
 * Models the progress of a room PK: the left and right camp scores with their top users, start,
 * end and current times, the PK ids, flags for which side's score changed, and an end message for
 * the public screen. Each part is its own nested type extending BizDataInfo. Every field is
 * nullable or has a default, so parts missing from the data stay null or empty.
 */
package com.melrilia.livo.biz.link.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.user.BizLanguageInfo

@SuppressLint("ParcelCreator")
class RoomPKProgressBean : BizDataInfo() {
    var campScore: RoomPKScore? = null
    var currentTime: Long? = null
    var endPublicScreenMsg: RoomPKPublicScreenMsg? = null
    var endTime: Long? = null
    var liveId: String? = null
    var micInfoSnapshot: BizMsgLinkInfo? = null
    var pkDurationId: Long? = null
    var pkId: String? = null
    var scoreChange: RoomPKSoreChangeItem? = null
    var startTime: Long? = null
    var bgImg: String? = null


    @SuppressLint("ParcelCreator")
    class RoomPKSoreChangeItem : BizDataInfo() {
        var isLeftScoreChange: Int? = null
        var isRightScoreChange: Int? = null

        /**
         * True only when the value is exactly 1. Null, 0 or any other number gives false, so 2
         * also means no change.
         */
        fun inLeftScoreChange(): Boolean = isLeftScoreChange != null && isLeftScoreChange!! == 1

        /**
         * Same rule for the right side: only 1 gives true.
         */
        fun inRightScoreChange(): Boolean = isRightScoreChange != null && isRightScoreChange!! == 1
    }

    @SuppressLint("ParcelCreator")
    class RoomPKScore : BizDataInfo() {
        var left: RoomPKScoreItem? = null
        var right: RoomPKScoreItem? = null
    }

    @SuppressLint("ParcelCreator")
    class RoomPKScoreItem : BizDataInfo() {
        var isWinner: Int? = null
        var score: Long? = null
        var topUsers: MutableList<RoomPKRankingUser>? = null
    }

    @SuppressLint("ParcelCreator")
    class RoomPKRankingUser : BizDataInfo() {
        var age: Int = 0
        var avatar: String? = null
        var count: Long? = null
        var gender: String = ""
        var nickname: String = ""
        var uid: String? = null
        var nicknameLang: HashMap<String, String>? = null
    }

    class RoomPKPublicScreenMsg : BizDataInfo() {
        /**
         * The end message, with the winning camp's top receivers listed beside it.
         */
        var message: BizLanguageInfo? = null
        var winCampReceiveTopUsers: MutableList<RoomPKRankingUser>? = null
    }
}
