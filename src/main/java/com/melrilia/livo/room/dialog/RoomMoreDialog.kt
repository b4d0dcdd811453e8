/*
 * Shows a menu anchored at the top end of the screen whose rows forward taps to a RoomMoreListener
 * set by the host. initViews looks up each row by id, registers the dialog itself as their click
 * handler, and hides rows as configured. onClick then maps the clicked view's id back to one
 * listener method. Tapping the outer container dismisses the dialog, and ImmersionBar is set up on
 * each resume and released when the view is destroyed.
 */
package com.melrilia.livo.room.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.baseui.dialog.BaseDialogFragment

class RoomMoreDialog : BaseDialogFragment(), View.OnClickListener {

    /**
     * Callbacks for the menu rows. The dialog does not dismiss itself after calling any of them,
     * so the host decides whether to close it.
     */
    interface RoomMoreListener {
        fun onMinimizeClick()
        fun onCloseClick()
        fun onShareClick()
        fun onOfflineClick()
        fun onReportClick()
    }

    private var minimizeLayout: LinearLayout? = null
    private var closeLayout: LinearLayout? = null
    private var shareLayout: LinearLayout? = null
    private var offlineLayout: LinearLayout? = null
    private var reportLayout: LinearLayout? = null

    var listener: RoomMoreListener? = null
    /**
     * hideReport is read once in initViews, so it must be set before the view is created to hide
     * the report row.
     */
    var hideReport: Boolean = false
    var closeOnBack: Boolean = false

    override fun getLayoutRes() = R.layout.P5

    override fun initViews() {
        // A row missing from the layout yields null, and the nullable cast with safe calls leaves
        // it without a handler instead of throwing.
        minimizeLayout = findView(R.id.ax) as LinearLayout?
        minimizeLayout?.setOnClickListener(this)
        closeLayout = findView(R.id.Xw) as LinearLayout?
        closeLayout?.setOnClickListener(this)
        shareLayout = findView(R.id.gx) as LinearLayout?
        shareLayout?.setOnClickListener(this)
        offlineLayout = findView(R.id.bx) as LinearLayout?
        offlineLayout?.setOnClickListener(this)
        reportLayout = findView(R.id.ex) as LinearLayout?
        reportLayout?.setOnClickListener(this)

        // The offline entry is always hidden here, so onOfflineClick cannot fire from this view.
        offlineLayout?.isVisible = false
        if (hideReport) {
            reportLayout?.isVisible = false
        }

        (findView(R.id.t40) as ConstraintLayout?)?.setOnClickListener {
            // Allowing state loss avoids an exception when the dismiss happens after the host has
            // saved its state.
            dismissAllowingStateLoss()
        }

    }

    override fun getWindowWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWindowHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getWindowAnimationsRes() = R.style.N4

    override fun getDimAmount() = 0.75f

    /**
     * Anchors the window at the top end, which is the right side in left-to-right layouts.
     */
    override fun getGravity() = Gravity.TOP or Gravity.END

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        // Uses the same ids as the lookups in initViews. A click from a view with any other id
        // does nothing.
        when (v.id) {
            R.id.ax -> {
                listener?.onMinimizeClick()
            }

            R.id.Xw -> {
                listener?.onCloseClick()
            }

            R.id.gx -> {
                listener?.onShareClick()
            }

            R.id.bx -> {
                listener?.onOfflineClick()
            }

            R.id.ex -> {
                listener?.onReportClick()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Releases the ImmersionBar state tied to this dialog's window once the view is gone, pairing
     * with the setup in onResume.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.let { dialog ->
            activity?.let {
                ImmersionBar.destroy(it, dialog)
            }
        }
    }

    override fun onResume() {
        // Runs before super.onResume so the bars are made transparent each time the dialog returns
        // to the foreground.
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.transparentBar()
        immersionBar.init()
        super.onResume()
    }

    companion object {
        fun newInstance() = RoomMoreDialog()
    }
}
