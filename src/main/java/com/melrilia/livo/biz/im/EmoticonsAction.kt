/*
 * Forwards each invocation to the chat view's onClickEmoticons callback.
 */
package com.melrilia.livo.biz.im

class EmoticonsAction(
    private val chatView: BizImChatView,
) : () -> Unit {

    override fun invoke() {
        chatView.onClickEmoticons.invoke()
    }
}
