package com.melrilia.livo.biz.baseui.dialog

import android.view.Gravity
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.melrilia.livo.biz.baseui.R

/**
 * Base ViewBinding DialogFragment shown at the bottom of the screen with full width.
 */
abstract class BottomShowVBDialogFragment<T : ViewBinding> : BaseVBDialogFragment<T>() {
    override fun getWindowAnimationsRes(): Int {
        return R.style.u4
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * Full-width window anchored to the bottom; height comes from the base class.
     */
    override fun getWindowWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }
}
