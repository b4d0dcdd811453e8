package com.melrilia.livo.video.bean

/**
 * [视频功能]悬浮窗是否隐藏的状态
 */
sealed interface HideWindowState {
    /**
     * [视频功能]显示悬浮窗
     */
    object InShow : HideWindowState

    /**
     * [视频功能]隐藏悬浮窗
     */
    object InHide : HideWindowState
}
