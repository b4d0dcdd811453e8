/*
 * The init block runs after the superclass constructor reads XML attributes, so CENTER_CROP
 * replaces any scaleType given in the layout.
 */
package com.melrilia.livo.biz.baseui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 裁切显示的图片：按比例填满View，超出部分裁掉
 */
class CutImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        scaleType = ScaleType.CENTER_CROP
    }
}
