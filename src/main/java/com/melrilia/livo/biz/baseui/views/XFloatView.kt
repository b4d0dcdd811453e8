/*
 * Wraps an XToast floating window with helpers that fill views of its content by id: a rounded
 * cover image loaded from a URL with hardware bitmaps turned off, and a title text.
 */
package com.melrilia.livo.biz.baseui.views

import android.app.Activity
import android.app.Application
import android.widget.TextView
import androidx.annotation.IdRes
import com.hjq.xtoast.XToast
import com.melrilia.livo.biz.baseui.kt.loadWithPlaceholder
import com.melrilia.livo.biz.baseui.round.RoundRectImageView

class XFloatView : XToast<XFloatView> {
    constructor(activity: Activity?) : super(activity)
    constructor(application: Application?) : super(application)

    fun setCoverUrl(@IdRes viewId: Int, url: String?) {
        val cover = findViewById<RoundRectImageView>(viewId)
        // The safe call skips loading when no view with this id is found.
        cover?.loadWithPlaceholder(url) {
            apply {
                allowHardware(false)
            }
        }
    }

    fun setTitle(@IdRes viewId: Int, title: String?) {
        val textView = findViewById<TextView>(viewId)
        textView.text = title.orEmpty()
        // A TextView ellipsized as marquee needs the selected state to scroll.
        textView.isSelected = true
    }

    fun setDuration(@IdRes viewId: Int, duration: Long) {
    }
}
