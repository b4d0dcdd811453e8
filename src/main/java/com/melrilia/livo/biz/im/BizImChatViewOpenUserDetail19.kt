package com.melrilia.livo.biz.im

import android.view.View
import com.melrilia.livo.biz.base.jump.UserDetailBuilder
import com.melrilia.livo.biz.base.utils.BizUtils

/**
 * ## 一句话说明文件用途
 *
 * - 跳转个人主页
 *
 * ## package 名称
 *
 * - com.melrilia.livo.biz.im
 *
 */
val openUserDetail19: (View) -> Unit = {
    UserDetailBuilder.create(BizUtils.getUid()).jump()
}
