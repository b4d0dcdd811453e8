/*
 * Calls the chat view's getProfileCard each time it is invoked.
 */
package com.melrilia.livo.biz.im

class RemarkAction(
    private val view: BizImChatView,
) : () -> Unit {

    override fun invoke() {
        view.getProfileCard()
    }
}
