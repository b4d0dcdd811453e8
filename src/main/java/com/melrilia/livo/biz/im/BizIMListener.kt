/*
 * Single-method contract; BizIMManager stores one implementation in its listener field.
 */
package com.melrilia.livo.biz.im

interface BizIMListener {
    fun isEnabled(): Boolean
}
