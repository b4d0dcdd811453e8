package com.melrilia.livo.biz.baseui.dialog

import android.view.Gravity
import android.view.WindowManager
import com.melrilia.livo.biz.baseui.R

/**
 * Base DialogFragment shown at the bottom of the screen with full width.
 */
abstract class BottomShowDialogFragment : BaseDialogFragment() {
    override fun getWindowAnimationsRes(): Int {
        return R.style.u4
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getLayoutRes(): Int {
        return R.layout.y0
    }

    /**
     * Full-width window anchored to the bottom; height comes from the base class.
     */
    override fun getWindowWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }
}
