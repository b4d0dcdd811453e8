/*
 * Runs the chat view's onImgInputClicked handler each time it is invoked.
 */
package com.melrilia.livo.biz.im

class HandleRecordAction(
    private val view: BizImChatView,
) : () -> Unit {

    override fun invoke() {
        view.onImgInputClicked()
    }
}
