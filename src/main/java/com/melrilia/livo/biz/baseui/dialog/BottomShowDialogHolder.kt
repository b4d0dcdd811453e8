/*
 * A Dialog that shows a View supplied by the caller, pinned to the bottom of the screen.
 * setCustomView, setWidth and setHeight only store values. onCreate sets the view as content, and
 * applyWindowSettings pushes the size, a zero y offset and bottom gravity to the window. Width
 * defaults to MATCH_PARENT and height to WRAP_CONTENT, and changes made after onCreate take effect
 * only when applyWindowSettings runs again.
 */
package com.melrilia.livo.biz.baseui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.melrilia.livo.biz.baseui.R

class BottomShowDialogHolder(context: Context?) :
    CustomBaseDialog(context, R.style.w4) {

    private var contentView: View? = null

    private var width = ViewGroup.LayoutParams.MATCH_PARENT
    private var height = ViewGroup.LayoutParams.WRAP_CONTENT

    fun setHeight(height: Int) {
        this.height = height
    }

    fun setWidth(width: Int) {
        this.width = width
    }

    fun getHeight(): Int {
        return height
    }

    fun getWidth(): Int {
        return width
    }

    fun setCustomView(view: View?) {
        this.contentView = view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = contentView
        // Without a custom view, no content view is set here.
        if (view != null) {
            setContentView(view)
        }
        val context = context
        applyWindowSettings(context)
    }

    override fun applyWindowSettings(context: Context) {
        super.applyWindowSettings(context)
        val window = window ?: return
        // 应用宽高并贴底显示
        window.attributes.width = width
        window.attributes.height = height
        window.attributes.y = 0
        window.setGravity(Gravity.BOTTOM)
        // Assigning the attributes back is needed because editing the LayoutParams object in place
        // does not tell the window about the change.
        window.attributes = window.getAttributes()
    }

    override fun isFullWidth(): Boolean {
        return true
    }
}
