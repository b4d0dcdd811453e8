/*
 * A contract for starting and finishing a refresh, both defined by the implementer.
 */
package com.melrilia.livo.biz.baseui.fragment

interface IRefresh {
    fun startRefresh()
    fun finishRefresh()
}
