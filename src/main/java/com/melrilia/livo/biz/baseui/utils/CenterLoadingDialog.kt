/*
 * A transparent, full-screen DialogFragment that shows the loading view. The view binding is kept
 * from onCreateView for use in onViewCreated. The window is stretched and cleared in onStart, the
 * status bar is styled in onResume and released in onDestroyView, and a tap on the loading view
 * dismisses the dialog.
 */
package com.melrilia.livo.biz.baseui.utils

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.biz.base.utils.dismissDialogSafely
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.databinding.CommonLoadingViewBinding

class CenterLoadingDialog : DialogFragment() {

    private var binding: CommonLoadingViewBinding? = null

    /**
     * The binding is stored so that onViewCreated can reach the loading view and attach the tap
     * handler.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return CommonLoadingViewBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // ImmersionBar state for this dialog is torn down only when both the dialog and its host
        // activity are still reachable.
        val dialog: Dialog? = dialog
        if (dialog != null) {
            val activity: FragmentActivity? = activity
            activity?.apply {
                ImmersionBar.destroy(this, dialog)
            }
        }
    }

    override fun onResume() {
        ImmersionBar.with(this, true).apply {
            transparentBar()
            statusBarDarkFont(true) // 默认状态栏字体颜色为黑色
            init()
        }
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // The window layout is changed after super.onStart; if there is no dialog, nothing is
        // changed.
        val window = dialog?.window ?: return
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        lp.gravity = Gravity.CENTER
        lp.windowAnimations = 0
        // A dimAmount of 0 and zero windowAnimations make the overlay appear at once without
        // darkening what lies behind it; the no-argument ColorDrawable has color 0, so the window
        // background is fully transparent.
        lp.dimAmount = 0f
        window.attributes = lp
        window.setBackgroundDrawable(ColorDrawable())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bi = binding ?: return
        bi.loading.setOnSingleClickListener {
            dismissDialogSafely()
        }
    }

}
