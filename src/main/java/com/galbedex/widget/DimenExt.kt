/*
 * Converts dp and sp to pixels using the system-wide display metrics, and reads the screen width
 * and height from a context.
 */
package com.galbedex.widget

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

//dp转换为px
internal fun dpToPx(dp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

//sp转像素 px
fun spToPx(sp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics)

fun getScreenWidth(ctx:Context?):Int{
    // A null context, or a null anywhere along the chain, yields 0.
    return ctx?.resources?.displayMetrics?.widthPixels?:0
}

/**
 * 获取屏幕高度
 */
fun getScreenHeight(ctx:Context?):Int{
    return ctx?.resources?.displayMetrics?.heightPixels?:0
}
