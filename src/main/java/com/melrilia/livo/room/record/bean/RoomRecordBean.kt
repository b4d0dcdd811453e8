/*
 * Holds one page of room operation records from the room log request; each record carries its
 * operator and affected user as nested objects, and offset plus more drive paging.
 */
package com.melrilia.livo.room.record.bean

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

/**
 * 房间记录
 */
@SuppressLint("ParcelCreator")
class RoomRecordBean : BizDataInfo() {
    /**
     * Taken from the server and sent back as the next request's offset, not computed on the
     * client.
     */
    var offset = 0 // 下次请求的偏移量
    var more = false // 是否有更多数据
    var data: MutableList<Record>? = null // 记录列表

    fun hasMore(): Boolean {
        return more
    }

    @SuppressLint("ParcelCreator")
    class Record : BizDataInfo() {
        var type = 0 // 类型
        var createdAt = 0L // 创建时间戳
        var recordText = "" // 记录文本
        var operator: User? = null // 操作人
        var user: User? = null // 被操作人
    }

    @SuppressLint("ParcelCreator")
    class User : BizDataInfo() {
        var uid = "" // 用户ID
        var nickname = "" // 昵称
        var roleName = "" // 角色名
    }

}
