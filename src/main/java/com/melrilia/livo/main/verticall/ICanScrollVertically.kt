/*
 * Lets a view report whether it can scroll vertically right now.
 */
package com.melrilia.livo.main.verticall

interface ICanScrollVertically {
    fun canScroll(): Boolean
}
