/*
 * Timer task that stores the current wall-clock time in milliseconds under the preference key
 * room_exit_time each time it runs.
 */
package com.melrilia.livo.room.view

import com.melrilia.livo.biz.base.utils.BizPreference

import java.util.TimerTask

class RoomViewExitTimeTask : TimerTask() {
  override fun run() {
    BizPreference.putLong("room_exit_time", System.currentTimeMillis())
  }
}
