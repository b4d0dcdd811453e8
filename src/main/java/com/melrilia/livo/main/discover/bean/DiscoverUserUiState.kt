/*
 * Item type codes for the discover list entities; the values must stay distinct.
 */
package com.melrilia.livo.main.discover.bean

const val TYPE_BANNER = 1
const val TYPE_USER = 2
const val TYPE_MALE_USER = 3
