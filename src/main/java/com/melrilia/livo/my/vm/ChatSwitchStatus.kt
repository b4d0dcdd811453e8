/*
 * Result of a switch call. Error also carries a message.
 */
package com.melrilia.livo.my.vm

sealed interface ChatSwitchStatus {
    class Success(val chat: Boolean?, val video: Boolean?) : ChatSwitchStatus
    class Error(val chat: Boolean?, val video: Boolean?, val msg: String) : ChatSwitchStatus
}
