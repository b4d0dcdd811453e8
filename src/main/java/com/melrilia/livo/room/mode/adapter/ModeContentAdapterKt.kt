/*
 * View-type ids; each content entity returns one as its itemType.
 */
@file:JvmName("ModeContentAdapterKt")

package com.melrilia.livo.room.mode.adapter

const val itemTypeFree = 1

const val itemTypeHost = 2

const val itemTypeCouple = 3
