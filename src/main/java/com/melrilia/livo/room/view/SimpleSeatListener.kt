/*
 * Adapter base class that gives SeatListener's four change callbacks empty bodies, so a subclass
 * needs to implement only isSeatOwner and isGameReady.
 */
package com.melrilia.livo.room.view

import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.room.data.SudGameUserDataInfo

abstract class SimpleSeatListener : SeatListener {
  override fun onSeatUserChanged(userInfo: BizUserInfo?, seatPos: Int) {
  }

  override fun onUserDataAdded(userData: SudGameUserDataInfo?) {
  }

  override fun onUserDataChanged(userData: SudGameUserDataInfo?) {
  }

  override fun onUserDataRemoved(userData: SudGameUserDataInfo?) {
  }
}
