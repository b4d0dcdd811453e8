package com.melrilia.livo.biz.im

import android.view.View

/**
 * ## 一句话说明文件用途
 *
 * - 空占位不处理
 *
 * ## package 名称
 *
 * - com.melrilia.livo.biz.im
 *
 */
val placeholderClick3: (View) -> Unit = {}
