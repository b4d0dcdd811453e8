/*
 * A tag widget made of an icon, a name label and a background view, inflated into itself when it
 * is constructed. Callers style it through setters, and every setter reaches its child views
 * through the binding. The binding's null initializer runs before the constructor body, so the
 * inflated binding is not overwritten. Each setter uses safe calls, so if the binding is null the
 * call does nothing.
 */
package com.melrilia.livo.biz.baseui.widget.main

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.melrilia.livo.biz.baseui.databinding.BizHomeTagViewBinding
import com.melrilia.livo.biz.baseui.kt.loadImage

class MainPartyTagView : ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        inflateBinding(context)
    }

    private var binding: BizHomeTagViewBinding? = null

    /**
     * The layout is attached to this view. Calling this again adds another copy and points binding
     * at the newest one.
     */
    fun inflateBinding(context: Context) {
        binding = BizHomeTagViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setTagImage(res: Int) {
        binding?.ivIcon?.loadImage(res)
    }

    fun setTagImage(res: String) {
        binding?.ivIcon?.loadImage(res)
    }


    /**
     * The margin is set only when the label's params are this ConstraintLayout's LayoutParams.
     * With any other type the call does nothing.
     */
    fun setTagNameBottomMargin(bottomMargin: Int) {
        (binding?.tvTagName?.layoutParams as? LayoutParams)?.bottomMargin = bottomMargin
    }

    fun setTagBackground(@ColorInt color: Int, radius: Float) {
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // The pairs are top-left, top-right, bottom-right, bottom-left. Only the right corners
            // get the radius; for radius 8f the left edge stays square.
            cornerRadii =
                floatArrayOf(0f, 0f, radius, radius, radius, radius, 0f, 0f)
            setColor(color)
        }
        // The shape goes on the separate background view, not on this layout.
        binding?.vDrawalbeBg?.background = drawable
    }

    fun setTagNameAndColor(text: String, @ColorInt color: Int) {
        binding?.tvTagName?.text = text
        binding?.tvTagName?.setTextColor(color)
    }
}
