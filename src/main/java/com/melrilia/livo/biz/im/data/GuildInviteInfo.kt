/*
 * Holds guild invitation details; with no arguments the id is empty, the status is 1 and expiresAt
 * is 0.
 */
package com.melrilia.livo.biz.im.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
data class GuildInviteInfo(
    val inviteId: String? = "",
    val inviteStatus: Int = 1,
    val expiresAt: Long = 0
) : BizDataInfo()
