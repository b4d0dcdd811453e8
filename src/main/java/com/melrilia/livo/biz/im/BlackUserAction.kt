/*
 * Calls blackUser with the chat partner's user id, and skips the call when blackVM is null.
 */
package com.melrilia.livo.biz.im

class BlackUserAction(
    private val view: BizImChatView,
) : () -> Unit {

    override fun invoke() {
        view.blackVM?.blackUser(view.userInfo.userId)
    }
}
