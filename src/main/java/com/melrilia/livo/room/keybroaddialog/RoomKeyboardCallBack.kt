package com.melrilia.livo.room.keybroaddialog

import android.view.View

interface RoomKeyboardCallBack {
    /**
     * 键盘发送事件
     */
    fun onSend(content: String?)

    /**
     * 键盘返回事件
     */
    fun onClick(view: View?)

    /**
     * 键盘高度改变
     *
     * @param isKeyboardShow 键盘是否显示
     * @param height         键盘的显示或隐藏高度
     */
    fun onKeyboardHeightChanged(isKeyboardShow: Boolean, height: Int)

    /**
     * Takes the same parameters as onKeyboardHeightChanged, but reports a change of show or hide
     * state.
     */
    fun onKeyboardStateChanged(isKeyboardShow: Boolean, height: Int)
}
