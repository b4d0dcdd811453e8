/*
 * Implements RoomActivityManager.ActivityListener with no body, so only the interface's default
 * members apply.
 */
package com.melrilia.livo.room.view

import com.melrilia.livo.room.manager.RoomActivityManager

class RoomViewActivityListener : RoomActivityManager.ActivityListener
