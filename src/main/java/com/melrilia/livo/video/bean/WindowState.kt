/*
 * Two singleton states, big frame or small frame, for the call window.
 */
package com.melrilia.livo.video.bean

/**
 * [视频功能]小窗和大窗模式定义的枚举
 */
sealed class WindowState {
    object InBigFrame : WindowState()
    object InSmallFrame : WindowState()
}
