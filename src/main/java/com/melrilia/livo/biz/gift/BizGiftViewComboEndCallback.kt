package com.melrilia.livo.biz.gift

/**
 * 连击结束时的回调，无操作
 */
val BizGiftViewComboEndCallback: () -> Unit = {
}
