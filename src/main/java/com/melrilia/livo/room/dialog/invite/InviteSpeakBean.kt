/*
 * Holds one seat number for the invite grid and whether that cell is the one selected.
 */
package com.melrilia.livo.room.dialog.invite

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class InviteSpeakBean : BizDataInfo() {

    var seat: Int? = null
    var isSelect: Boolean = false
}
