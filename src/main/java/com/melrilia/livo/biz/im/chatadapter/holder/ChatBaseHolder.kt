/*
 * Declares one method through which a holder receives a ChatHolderCallback, which may be null.
 */
package com.melrilia.livo.biz.im.chatadapter.holder

interface ChatBaseHolder {
    fun setCallback(callback: ChatHolderCallback?)
}
