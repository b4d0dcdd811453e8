/*
 * Groups a room's unlock rules; the three Int thresholds start at 0, while couple-mode and PK
 * settings stay null until supplied.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class RoomInfoConfig:BizDataInfo(){




    /**
     * 解锁自定义背景需要的土豪等级
     */
    var unlockCustomBgImgWealthLevel = 0

    /**
     * 解锁情侣模式需要的金币
     */
    var unlockCoupleMode:CoupleModeConfig?=null

    /**
     * 解锁房间大坐席需要的爵位等级
     */
    var unlockRoomBossSeat  = 0

    /**
     * 哪个金额以上的坐席为贵宾坐席，这个值是由所有的类型汇总才有的厅型，单独成立，不有厅型无法有贵宾座
     */
    var amountLimitOfBossSeat = 0

    /**
     * PK settings for the room; null when absent.
     */
    var pk: PKConfig? = null

}
