/*
 * A single shared timestamp backs every caller, so clicks anywhere throttle each other.
 */
package com.melrilia.livo.room.view

/**
 * 全局点击防抖，按传入的间隔判断
 * */

var lastClickTime = 0L

@Synchronized
fun isFastClick(interval: Long): Boolean {
    val now = System.currentTimeMillis()
    if (now - lastClickTime < interval) {
        return true
    }
    // Rejected clicks leave the timestamp unchanged.
    lastClickTime = now
    return false
}
