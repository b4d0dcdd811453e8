/*
 * One reward of a task, with ids linking it to the task, amount and description text, the related
 * item's type, id, count and duration, and several icons.
 */
package com.melrilia.livo.main.my.task.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class TaskRewardInfo : BizDataInfo() {

    var taskNo: String? = ""
    var taskRewardId: String? = ""
    var taskTsId: String? = ""          // 任务 ID 号
    /**
     * The reward amount is a string, while the item count below is an Int.
     */
    var itemRewardNums: String? = ""    // 奖励数量
    var itemNameLang: String? = ""      // 奖励描述
    var itemRelationType: Int = 0            // 奖励关系类型
    var itemRelationTypeDesc: String? = ""   // 奖励关系类型描述
    var itemRelationId: Int = 0              // 商品ID
    var itemRelationNums: Int = 0            // 商品数量
    var itemDuration: Int = 0                // 商品时长
    var itemIcon: String? = ""               // 奖励图标
    var itemBgIcon: String? = ""             // 奖励背景底图
    var itemListIcon: String? = ""
}
