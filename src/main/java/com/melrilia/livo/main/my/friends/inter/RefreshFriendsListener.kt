/*
 * Declares one callback, onFriendsRefresh, taking no arguments and returning nothing.
 */
package com.melrilia.livo.main.my.friends.inter

interface RefreshFriendsListener {
    fun onFriendsRefresh()
}
