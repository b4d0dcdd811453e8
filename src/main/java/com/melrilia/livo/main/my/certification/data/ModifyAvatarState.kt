/*
 * Outcome of an avatar change: the new url with an Int type, or an error message.
 */
package com.melrilia.livo.main.my.certification.data

sealed interface ModifyAvatarState {
    class Success(val url: String, val type: Int) : ModifyAvatarState
    class Error(val msg: String) : ModifyAvatarState
}
