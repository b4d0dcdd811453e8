package com.melrilia.livo.biz.gift

import android.view.View

/**
 * 点击回调，无操作
 */
val BizGiftViewOnCreateClick4: (View) -> Unit = {
}
