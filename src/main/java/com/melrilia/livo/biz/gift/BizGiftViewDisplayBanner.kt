package com.melrilia.livo.biz.gift

import android.view.View

/**
 * displayBanner 使用的回调，无操作
 */
val BizGiftViewDisplayBanner: (Boolean, View?) -> Unit = { isVisible, anchor ->
}
