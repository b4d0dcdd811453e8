/*
 * Shows a full-screen, undimmed popup anchored to the top-end corner, with two option rows and a
 * surrounding area. A tap on an option is passed to the MoreListener set by the caller. A tap on
 * the surrounding ConstraintLayout dismisses the popup. The window size, gravity, dim and
 * animation come from the overridden BaseDialogFragment hooks.
 */
package com.melrilia.livo.main.message.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.melrilia.livo.R
import com.melrilia.livo.biz.baseui.dialog.BaseDialogFragment

class MessageMoreDialog : BaseDialogFragment(), View.OnClickListener {
    override fun getLayoutRes(): Int = R.layout.Y4

    override fun getWindowWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun getWindowHeight(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun getGravity(): Int = Gravity.END or Gravity.TOP

    override fun getDimAmount(): Float = 0f

    override fun getWindowAnimationsRes(): Int = R.style.N4

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate;
        // theme 0 keeps the default theme.
        setStyle(STYLE_NO_TITLE, 0)
    }

    private var firstOptionLayout: LinearLayout? = null
    private var secondOptionLayout: LinearLayout? = null

    /**
     * Assigned by the caller after create(); while it is null, option taps do nothing.
     */
    var listener: MoreListener? = null

    override fun initViews() {
        firstOptionLayout = findView(R.id.Zw)
        firstOptionLayout?.setOnClickListener(this)

        secondOptionLayout = findView(R.id.fx)
        secondOptionLayout?.setOnClickListener(this)

        // dismissAllowingStateLoss closes the popup even after state has been saved, where a plain
        // dismiss would throw.
        findView<ConstraintLayout>(R.id.t40)?.setOnClickListener { dismissAllowingStateLoss() }
    }

    /**
     * Neither option tap dismisses the dialog here; ids other than the two option rows are
     * ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.Zw -> listener?.onFirstOptionClick()
            R.id.fx -> listener?.onSecondOptionClick()
        }
    }

    interface MoreListener {
        fun onFirstOptionClick()
        fun onSecondOptionClick()
    }

    companion object {
        fun create(): MessageMoreDialog {
            return MessageMoreDialog()
        }
    }
}
