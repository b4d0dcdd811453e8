/*
 * Function object that invites a user to a seat by asking the view's link manager to assign them.
 * It is a no-op when the manager is null.
 */
package com.melrilia.livo.room.view

class RoomViewInviteUserAction(private val view: RoomView) : (String, Int) -> Unit {
  fun inviteUser(uid: String, seatIndex: Int) {
    view.linkManager?.assignLinkIn(uid, seatIndex)
  }

  override fun invoke(uid: String, seatIndex: Int) {
    inviteUser(uid, seatIndex)
  }
}
