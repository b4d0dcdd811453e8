/*
 * An XMessage subtype that adds an optional text content, which toString appends to the parent's
 * output.
 */
package com.melrilia.livo.biz.im.data

class TipWeakMessage: XMessage() {
    var content: String? = null

    override fun toString(): String {
        return super.toString() + "Content = " + content
    }
}
