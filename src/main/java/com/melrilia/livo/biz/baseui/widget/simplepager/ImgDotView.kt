/*
 * A pager indicator dot built from two stacked child views, vDefault and vSelect. Each is given a
 * rounded rectangle background with an 8dp radius in its own resource colour. setSelectStatus then
 * shows exactly one of them, so changing the selection swaps which view is visible instead of
 * recolouring a drawable.
 */
package com.melrilia.livo.biz.baseui.widget.simplepager

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.baseui.R
import com.melrilia.livo.biz.baseui.databinding.LayoutImgViewpagerDotBinding

class ImgDotView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned once in initViews; methods use a safe call, so they do nothing if it is null.
     */
    private var binding: LayoutImgViewpagerDotBinding? = null

    init {
        initViews()
    }

    private fun initViews() {
        binding = LayoutImgViewpagerDotBinding.inflate(LayoutInflater.from(context), this, true)
        binding?.apply {
            // The 8dp value is converted to a float because GradientDrawable takes its corner
            // radius in pixels.
            setRoundedBackground(
                vDefault, ContextCompat.getColor(context, R.color.C1), 8.dpToPxInt().toFloat()
            )
            setRoundedBackground(
                vSelect, ContextCompat.getColor(context, R.color.Ha), 8.dpToPxInt().toFloat()
            )
        }
    }

    //设置是否显示
    fun setSelectStatus(isSelect: Boolean) {
        binding?.apply {
            if (isSelect) {
                vSelect.visibility = View.VISIBLE
                // GONE rather than INVISIBLE, so the hidden dot takes no space in the layout.
                vDefault.visibility = View.GONE
            } else {
                vSelect.visibility = View.GONE
                vDefault.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 设置带圆角的背景
     *
     * @param view   目标视察
     * @param color  颜色
     * @param radius 单位px
     */
    fun setRoundedBackground(view: View, color: Int, radius: Float) {
        // A new drawable is made on each call, so the two dots never share one background
        // instance.
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE

        // 设置圆角大小
        drawable.cornerRadius = radius

        // 设置背景色
        drawable.setColor(color)
        view.background = drawable
    }
}
