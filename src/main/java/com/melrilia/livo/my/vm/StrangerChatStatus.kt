/*
 * A stranger-chat outcome is either a success message or an error.
 */
package com.melrilia.livo.my.vm

sealed interface StrangerChatStatus {
    class Success(val msg: String) : StrangerChatStatus

    class Error(val origin: Boolean, val msg: String) : StrangerChatStatus
}
