/*
 * Pairs a live id with a refresh token; both start null.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class RefreshTokenParams : BizDataInfo() {
    var liveId: String? = null
    var refreshToken : String? = null
}
