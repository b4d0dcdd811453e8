/*
 * Mic-dialog action that opens a RoomInviteDialog filled with the room id and the currently seated
 * users, then dismisses the mic dialog. Picking a user in the invite dialog assigns that user to
 * this action's seat index.
 */
package com.melrilia.livo.room.view

import androidx.fragment.app.FragmentManager

import com.melrilia.livo.room.dialog.RoomInviteDialog
import com.melrilia.livo.room.dialog.RoomMicDialog

class RoomViewMicManagerAction(
  private val fragmentManager: FragmentManager, private val micDialog: RoomMicDialog,
  private val view: RoomView, private val seatIndex: Int
) : () -> Unit {
  override fun invoke() {
    RoomInviteDialog().apply {
      // Uses an empty keyword when the view has no callback.
      keyword = this@RoomViewMicManagerAction.view.viewCallback?.roomId ?: ""
      onInviteCallback = {
        this@RoomViewMicManagerAction.view.linkManager?.assignLinkIn(it.uid, seatIndex)
      }
      // Passes an empty list when no seat manager exists.
      users = this@RoomViewMicManagerAction.view.seatManager?.getSeatedUsers() ?: emptyList()
    }.show(fragmentManager, "RoomInviteDialog")
    micDialog.dismiss()
  }
}
