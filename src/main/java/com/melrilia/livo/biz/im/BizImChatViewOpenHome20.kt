package com.melrilia.livo.biz.im

import android.view.View
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig

/**
 * ## 一句话说明文件用途
 *
 * - 点击后通过 RouterConfig.Home 跳转
 *
 * ## package 名称
 *
 * - com.melrilia.livo.biz.im
 *
 */
val openHome20: (View) -> Unit = {
    RouterConfig.Home.openPhrasesList()
}
