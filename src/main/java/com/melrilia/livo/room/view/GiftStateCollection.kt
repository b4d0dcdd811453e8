/*
 * Feeds gift states to GiftStateCollector, and returns at once if giftVM or its stateFlow is null.
 */
package com.melrilia.livo.room.view

suspend fun RoomBottomManager.runGiftStateCollection() {
    giftVM?.stateFlow?.collect(
        GiftStateCollector
    )
}
