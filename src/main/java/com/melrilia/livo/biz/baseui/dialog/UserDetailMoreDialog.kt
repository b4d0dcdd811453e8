/*
 * Bottom sheet of profile actions: report, follow, block and remark. Callers set the state fields
 * and the listener before it is shown, because initViews reads the fields only once to choose the
 * labels and whether follow is visible. Each action button calls the listener and then dismisses
 * the dialog. Window layout is set in setupWindow and set again in onStart.
 */
package com.melrilia.livo.biz.baseui.dialog

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.hasNavigationBar
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.R
import com.melrilia.livo.biz.baseui.databinding.DialogUserDetailMoreBinding

class UserDetailMoreDialog : BaseVBDialogFragment<DialogUserDetailMoreBinding>() {

    /**
     * When no listener is set, every action button only dismisses the dialog.
     */
    private var listener: ActionClickListener? = null

    /**
     * followed, blocked and followEnabled are read only in initViews, so later changes do not
     * update views that are already built.
     */
    var followed: Boolean = false
    var hidden: Boolean = false
    var blocked: Boolean = false
    var remark: String = ""

    var followEnabled: Boolean = true

    fun setActionClickListener(listener: ActionClickListener) {
        this.listener = listener
    }

    override fun initViews() {
        binding.followTV.text = getString(if (followed) R.string.zc else R.string.my)
        binding.blackTV.text = getString(if (blocked) R.string.ED else R.string.oy)

        binding.reportTV.setOnSingleClickListener {
            listener?.onReportClick()
            dismissAllowingStateLoss()
        }

        binding.followTV.setOnSingleClickListener {
            listener?.onFollowClick()
            dismissAllowingStateLoss()
        }

        binding.blackTV.setOnSingleClickListener {
            // Passes blocked as it was when the dialog opened, so the argument is true when the
            // user was already blocked.
            listener?.onBlackClick(blocked)
            dismissAllowingStateLoss()
        }

        binding.remarkTV.setOnSingleClickListener {
            listener?.onRemarkClick()
            dismissAllowingStateLoss()
        }

        binding.followTV.setViewVisible(followEnabled)

        binding.cancelTV.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun setupWindow() {
        dialog?.window?.let { window ->
            window.decorView.setPadding(0, 0, 0, 0)
            window.attributes = window.attributes.apply {
                width = getWindowWidth()
                height = getWindowHeight()
                gravity = Gravity.BOTTOM
                windowAnimations = getWindowAnimationsRes()
                dimAmount = getDimAmount()
            }
            window.setBackgroundDrawable(ColorDrawable())
            val bar = ImmersionBar.with(this, false)
                .transparentBar()
            // Navigation bar colour and dark icons are applied only when the device reports a
            // navigation bar.
            if (this.hasNavigationBar) {
                bar.navigationBarColor(R.color.j5)
                    .navigationBarDarkIcon(true)    // 亮色底用深色图标
            }
            bar.init()

            dialog?.setCanceledOnTouchOutside(true)
            dialog?.setCancelable(true)
        }
    }

    override fun onStart() {
        super.onStart()
        // Throws if the dialog or its window is null. The width, height and dim set here replace
        // any values that setupWindow put in earlier, each time the dialog starts.
        val params = dialog!!.window!!.attributes
        params.dimAmount = 0.75f;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog?.window?.attributes = params;
    }

    interface ActionClickListener {

        fun onReportClick() {}

        fun onFollowClick() {}

        fun onBlackClick(isUnblocked: Boolean) {}

        fun onRemarkClick() {}
    }
}
