/*
 * A RoundRectImageView whose onMeasure skips the parent measurement and reports the raw height
 * spec value for both width and height.
 */
package com.melrilia.livo.biz.baseui.widget.main

import android.content.Context
import android.util.AttributeSet
import com.melrilia.livo.biz.baseui.round.RoundRectImageView

 class SquareRoundImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RoundRectImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 设置为正方形
        setMeasuredDimension(heightMeasureSpec, heightMeasureSpec)
    }
}
