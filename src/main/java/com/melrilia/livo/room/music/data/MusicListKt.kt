/*
 * View type that MusicListContent reports and the adapter inflates rows for.
 */
package com.melrilia.livo.room.music.data

const val ITEM_TYPE_MUSIC = 1
