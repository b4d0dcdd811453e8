/*
 * Base for view-binding dialog fragments that places the window at the bottom, at full screen
 * width, with window animation style e. Subclasses supply only the binding and content.
 */
package com.melrilia.livo.biz.baseui.dialog

import android.view.Gravity
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.melrilia.livo.biz.baseui.R

abstract class TopShowVBDialogFragment<T : ViewBinding> : BaseVBDialogFragment<T>() {
    override fun getWindowAnimationsRes(): Int = R.style.e

    override fun getGravity(): Int = Gravity.BOTTOM
    override fun getWindowWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

}
