package com.melrilia.module_video

/**
 * Posted on RxBus by the main screen when a tab is selected: play while the video tab shows.
 */
class PauseVideoEvent(val isPlay: Boolean)
