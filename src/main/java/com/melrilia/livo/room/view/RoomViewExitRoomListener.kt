/*
 * Tip-dialog listener whose negative button asks the room view's callback to exit the room, and
 * does nothing when that callback is null.
 */
package com.melrilia.livo.room.view

import android.app.Dialog

import com.melrilia.livo.biz.baseui.dialog.SimpleTipDialogListener

class RoomViewExitRoomListener(private val view: RoomView) : SimpleTipDialogListener() {
  override fun onNegativeClick(dialog: Dialog) {
    view.viewCallback?.exitRoom()
  }
}
