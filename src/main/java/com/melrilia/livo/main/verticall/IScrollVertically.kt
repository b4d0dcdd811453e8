/*
 * Lets callers turn vertical scrolling on or off for an implementing view.
 */
package com.melrilia.livo.main.verticall

interface IScrollVertically {
    fun setScrollEnabled(canScroll:Boolean)
}
