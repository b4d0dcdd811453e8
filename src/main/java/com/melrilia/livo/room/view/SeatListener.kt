/*
 * Callbacks for seat occupancy and game user-data changes, plus nullable queries about seat
 * ownership and game readiness.
 */
package com.melrilia.livo.room.view

import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.room.data.SudGameUserDataInfo

interface SeatListener {
  fun onSeatUserChanged(userInfo: BizUserInfo?, seatPos: Int)
  fun isSeatOwner(uid: String?): Boolean?
  fun onUserDataAdded(userData: SudGameUserDataInfo?)
  fun isGameReady(): Boolean?
  fun onUserDataChanged(userData: SudGameUserDataInfo?)
  fun onUserDataRemoved(userData: SudGameUserDataInfo?)
}
