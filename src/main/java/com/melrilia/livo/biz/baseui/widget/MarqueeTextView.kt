/*
 * A text view that always reports itself focused, so marquee scrolling keeps running when real
 * focus moves elsewhere.
 */
package com.melrilia.livo.biz.baseui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 *功能描述:跑马灯使用的TextView，始终视为已获取焦点以保持滚动
 */
class MarqueeTextView :AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attr:AttributeSet?) : super(
        context,
        attr
    )

    constructor(context:Context, attr:AttributeSet?, def:Int) : super(
        context,
        attr,
        def
    )

    /**
     * Returning true ignores the real focus state, which TextView checks before it runs the
     * marquee.
     */
    override fun isFocused(): Boolean {
        return true
    }
}
