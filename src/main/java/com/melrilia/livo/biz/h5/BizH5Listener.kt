/*
 * Single-method callback that reports an enabled flag; BizH5Manager stores one instance.
 */
package com.melrilia.livo.biz.h5

interface BizH5Listener {
    fun isEnabled(): Boolean
}
