package com.melrilia.livo.biz.im

/**
 * ## 一句话说明文件用途
 *
 * - 执行页面的 onVideoCallClick 回调
 *
 * ## package 名称
 *
 * - com.melrilia.livo.biz.im
 *
 */
fun onCreate13b(view: BizImChatView) = {
    view.onClickCallVideo.invoke()
}
