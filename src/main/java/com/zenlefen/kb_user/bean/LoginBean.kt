/*
 * Holds a user name that can be read only through readUsername.
 */
package com.zenlefen.kb_user.bean

/**
 * The signed-in user.
 */
class LoginBean(private val username: String) {
    fun readUsername(): String {
        return username
    }
}
