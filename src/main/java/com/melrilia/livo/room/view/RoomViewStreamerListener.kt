/*
 * Implements RoomStreamerManager.RoomStreamerListener with no body, relying only on the
 * interface's default members.
 */
package com.melrilia.livo.room.view

class RoomViewStreamerListener : RoomStreamerManager.RoomStreamerListener
