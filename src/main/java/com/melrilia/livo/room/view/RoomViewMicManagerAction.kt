package com.melrilia.livo.room.view

import androidx.fragment.app.FragmentManager

import com.melrilia.livo.room.dialog.RoomInviteDialog
import com.melrilia.livo.room.dialog.RoomMicDialog

/**
 * Opens the invite dialog for the seat this action was built with, then closes the mic dialog.
 */
class RoomViewMicManagerAction(
  private val fragmentManager: FragmentManager, private val micDialog: RoomMicDialog,
  private val view: RoomView, private val seatIndex: Int
) : () -> Unit {
  override fun invoke() {
    RoomInviteDialog().apply {
      // Falls back to an empty keyword when there is no callback.
      keyword = view.viewCallback?.getRoomId() ?: ""
      onInviteCallback = {
        view.linkManager?.linkUserToSeat(it.uid, seatIndex)
      }
      // Passes an empty list when there is no seat manager.
      users = view.seatManagerOf()?.getSeatedUsers() ?: emptyList()
    }.show(fragmentManager, "RoomInviteDialog")
    micDialog.dismiss()
  }
}
