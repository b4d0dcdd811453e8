package com.melrilia.livo.biz.im

/**
 * ## 一句话说明文件用途
 *
 * - displayGiftDialog 使用的空回调
 *
 * ## package 名称
 *
 * - com.melrilia.livo.biz.im
 *
 */
val displayGiftDialog = {}
