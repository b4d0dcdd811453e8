/*
 * Positions the dialog window near the top of the screen, pushed down by a fraction of the screen
 * height, over a 75% dim. setupWindow takes the size and animation from the base class hooks. It
 * sets gravity TOP, so that layoutParams.y is measured from the top edge. It also makes the dialog
 * cancelable by back press or outside touch. Subclasses move the dialog by overriding
 * verticalRatio.
 */
package com.melrilia.livo.biz.baseui.dialog.percentage

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import androidx.viewbinding.ViewBinding
import com.melrilia.livo.biz.baseui.dialog.BaseVBDialogFragment

abstract class BaseVBDialogPerFragment<T : ViewBinding> : BaseVBDialogFragment<T>() {
    override fun getDimAmount(): Float = 0.75f
    override fun setupWindow() {
        val window = dialog?.window ?: return
        window.decorView.setPadding(0, 0, 0, 0)
        val layoutParams = window.attributes
        // With gravity TOP this is the gap above the dialog, for example 0.2 × 2400 px = 480 px,
        // truncated by toInt.
        layoutParams.y = (verticalRatio * resources.displayMetrics.heightPixels).toInt()
        layoutParams.width = getWindowWidth()
        layoutParams.height = getWindowHeight()
        layoutParams.gravity = Gravity.TOP
        layoutParams.windowAnimations = getWindowAnimationsRes()
        layoutParams.dimAmount = getDimAmount()
        window.attributes = layoutParams
        // A ColorDrawable with no color is transparent, so only the bound layout is drawn.
        window.setBackgroundDrawable(ColorDrawable())
        dialog?.let {
            it.setCanceledOnTouchOutside(true)
            it.setCancelable(true)
        }
    }

    /**
     * 相对于屏幕高度的垂直位置偏移百分比，默认0.2 20%,0.1 10%
     */
    open val verticalRatio: Float
        get() = 0.2f
}
