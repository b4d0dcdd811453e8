/*
 * Carries one nullable rules string, empty by default.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class GameRuleInfo() : BizDataInfo() {
   var rules : String?=""
}
