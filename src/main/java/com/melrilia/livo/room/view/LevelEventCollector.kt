/*
 * Collects level events with a new LevelStateCollector, and skips this when levelVM or events is
 * null.
 */
package com.melrilia.livo.room.view

import com.melrilia.livo.databinding.RoomBottomViewBinding

suspend fun RoomBottomManager.collectLevelEvents(binding: RoomBottomViewBinding) {
    levelVM?.events?.collect(LevelStateCollector(binding, this))
}
