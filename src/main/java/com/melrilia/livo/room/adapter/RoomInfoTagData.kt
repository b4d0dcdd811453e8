/*
 * A selectable tag whose isSelect is mutable, so selection changes in place.
 */
package com.melrilia.livo.room.adapter

data class RoomInfoTagData(
    val id: String,//标签ID
    val icon: String,//图标
    val name: String,//标签名
    var isSelect: Boolean,
)
