/*
 * An extension that hides the RoomBottomManager's PK entry views.
 */
package com.melrilia.livo.room.view

suspend fun RoomBottomManager.handlePkGuideError() {
    hidePkEnterViews()
}
