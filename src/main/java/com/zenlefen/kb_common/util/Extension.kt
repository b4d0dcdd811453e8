/*
 * Converts between dp and pixels using the system display density, declared as Number extensions
 * on this object.
 */
package com.zenlefen.kb_common.util

import android.content.res.Resources

object Extension {

    fun Number.dpToPx(): Int {
        val dpValue: Float = this.toFloat()
        val scale: Float = Resources.getSystem().displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * 可以理解为像素单位转换为dp
     *
     */
    fun Number.pxToDp(): Float {
        val pxValue: Float = this.toFloat()
        val scale: Float = Resources.getSystem().displayMetrics.density
        return (pxValue / scale + 0.5f).toInt().toFloat()
    }
}
