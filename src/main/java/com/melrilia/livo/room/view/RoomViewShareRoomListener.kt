/*
 * Share-dialog listener that tags shares as from_room. It builds a URL share whose link is the
 * room URL with live, cover, tag and room-name parameters added by RoomView.appendParams.
 */
package com.melrilia.livo.room.view

import com.melrilia.livo.share.ShareBean
import com.melrilia.livo.share.ShareDialog

class RoomViewShareRoomListener(
  private val title: String,
  private val view: RoomView,
  private val url: String,
  private val liveId: String,
  private val cover: String,
  private val tagIcon: String,
  private val tagName: String,
  private val roomName: String
) : ShareDialog.ShareDialogListener {
  override fun getSourceType(): String {
    return "from_room"
  }

  override fun getShareBean(): ShareBean {
    val params = view.appendParams(
      url,
      mapOf(
        "liveid" to liveId,
        "cover" to cover,
        "tag_icon" to tagIcon,
        "tag_name" to tagName,
        "room_name" to roomName,
        "type" to "roomShare",
      )
    )
    // Appends "#/" to the built link and strips newlines so it stays on one line; for example,
    // "p?liveid=7" becomes "p?liveid=7#/".
    return ShareBean(
      "url", title,
      ("$params#/").toString().replace("\n", "")
    )
  }
}
