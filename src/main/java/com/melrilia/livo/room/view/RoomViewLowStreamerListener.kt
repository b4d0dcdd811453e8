/*
 * Low-streamer listener whose click handler ignores the clicked streamer, whether it is null or
 * not.
 */
package com.melrilia.livo.room.view

import com.melrilia.livo.room.data.RoomSimpleStreamerInfo
import com.melrilia.livo.room.manager.RoomLowStreamerManager

class RoomViewLowStreamerListener : RoomLowStreamerManager.RoomStreamerListener {
  override fun onStreamerClicked(streamer: RoomSimpleStreamerInfo?) {
  }
}
