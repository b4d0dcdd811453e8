/*
 * String codes that distinguish comment, gift, like and say-hi actions.
 */
@file:JvmName("DynamicSyncVMKt")

package com.melrilia.livo.dynamic.vm

const val ACTION_TYPE_COMMENT = "1"

const val ACTION_TYPE_GIFT = "2"

const val ACTION_TYPE_LIKE = "3"

const val ACTION_TYPE_SAY_HI = "4"
