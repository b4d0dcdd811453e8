/*
 * A tag widget with an icon, a name label and a container view bound as rootView, all inflated in
 * the constructor. Icons load through Coil's shared image loader. Text size, padding and a rounded
 * background are applied to the label and the container. Every setter goes through the binding
 * with safe calls, so a null binding turns it into a no-op.
 */
package com.melrilia.livo.biz.baseui.widget.main

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import coil.Coil
import coil.request.ImageRequest
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.baseui.databinding.BizRoomTagViewBinding

class MainRoomTagView : ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        inflateBinding(context)
    }

    private var binding: BizRoomTagViewBinding? = null

    private fun inflateBinding(context: Context) {
        binding = BizRoomTagViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setTagImage(res: Int) {
        // The request is queued on Coil's app-wide loader and targets ivIcon, so the icon changes
        // once loading finishes, not during this call.
        binding?.ivIcon?.let { ivIcon ->
            Coil.imageLoader(ivIcon.context).enqueue(
                ImageRequest.Builder(ivIcon.context).data(res).target(ivIcon).build()
            )
        }
    }

    /**
     * Works like the Int overload, except that Coil takes the string as its data source.
     */
    fun setTagImage(res: String) {
        binding?.ivIcon?.let { ivIcon ->
            Coil.imageLoader(ivIcon.context).enqueue(
                ImageRequest.Builder(ivIcon.context).data(res).target(ivIcon).build()
            )
        }
    }


    /**
     * The margin is applied only if the label's params cast to ConstraintLayout.LayoutParams;
     * otherwise nothing changes.
     */
    fun setTagNameBottomMargin(bottomMargin: Int) {
        (binding?.tvTagName?.layoutParams as? LayoutParams)?.bottomMargin = bottomMargin
    }

    /**
     * The size is in raw pixels, not sp. Passing 24f gives 24 px whatever the user's font scale
     * is.
     */
    fun setTagTextSize(textSize: Float) {
        binding?.tvTagName?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    /**
     * Vertical padding is always 1dp. Start and end are relative, so they swap sides in
     * right-to-left layouts.
     */
    fun setTagPadding(paddingStart: Int, paddingEnd: Int) {
        binding?.rootView?.setPaddingRelative(
            paddingStart, 1.dpToPxInt(), paddingEnd, 1.dpToPxInt()
        )
    }

    fun setTagBackground(@ColorInt color: Int, radius: Float) {
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // All eight radii are equal, so all four corners are rounded. The party tag rounds
            // only its right side.
            cornerRadii = floatArrayOf(
                radius, radius, radius, radius, radius, radius, radius, radius
            )
            setColor(color)
        }
        binding?.rootView?.background = drawable
    }

    fun setTagNameAndColor(text: String, @ColorInt color: Int) {
        binding?.tvTagName?.text = text
        binding?.tvTagName?.setTextColor(color)
    }
}
