/*
 * Plays a one-time, full-screen preview of an entry effect from resourceInfo, which must be set
 * before showing. VehicleManager.playAnim draws the animation into mainLayout. Its start callback
 * slides mainLayout in, and both completion and error dismiss the dialog. setupWindow makes the
 * window fill the screen from the top, with a transparent background, 0.75 dim and transparent
 * system bars.
 */
package com.melrilia.livo.main.my.decoration.dialog

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.user.ResourceInfo
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.databinding.DialogDecoEntryEffectPreBinding
import com.melrilia.livo.biz.baseui.dialog.BaseVBDialogFragment
import com.melrilia.livo.manager.VehicleManager

/**
 * 购买进场坐驾弹窗-预览
 */
class DecoEntryEffectPreDialog : BaseVBDialogFragment<DialogDecoEntryEffectPreBinding>() {

    var resourceInfo: ResourceInfo? = null

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        with(binding) {
            val ctx = context
            // Without a context no animation plays, but tapping the container still dismisses.
            if (ctx != null) {
                // The start callback posts the slide animation through runOnUiThread, so the view
                // animation starts on the UI thread whichever thread invokes it. The trailing
                // lambda is the error path.
                VehicleManager.playAnim(ctx, mainLayout, resourceInfo, isRepeat = false, startPlay = {
                    activity?.let { activity ->
                        activity.runOnUiThread {
                            val anim = AnimationUtils.loadAnimation(
                                this@DecoEntryEffectPreDialog.activity,
                                R.anim.f0
                            ) as TranslateAnimation
                            mainLayout.startAnimation(anim)
                        }
                    }
                }, playCompare = {
                    dismissAllowingStateLoss()
                }) {
                    showToast(getString(R.string.IM))
                    dismissAllowingStateLoss()
                }
            }
            container.setOnSingleClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun getWindowAnimationsRes(): Int {
        return R.style.D4
    }

    /**
     * 修改窗口宽度
     */
    override fun getWindowWidth(): Int {
        // -1 equals MATCH_PARENT, so the window fills the screen width.
        return -1
    }

    /**
     * 修改窗口高度
     */
    override fun getWindowHeight(): Int {
        // -1 equals MATCH_PARENT, so the window fills the screen height.
        return -1
    }

    override fun getDimAmount(): Float {
        return .75f
    }

    override fun setupWindow() {
        val window = dialog?.window ?: return
        // Removes the default decor padding so the content reaches the screen edges.
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.width = getWindowWidth()
        lp.height = getWindowHeight()
        lp.gravity = Gravity.TOP
        lp.windowAnimations = getWindowAnimationsRes()
        lp.dimAmount = getDimAmount()
        window.attributes = lp
        // A ColorDrawable with no color is transparent, which hides the dialog's default frame.
        window.setBackgroundDrawable(ColorDrawable())
        dialog?.apply {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
        }
        // Makes the status and navigation bars transparent, without fitting system windows, so the
        // preview draws behind them with dark status icons.
        ImmersionBar.with(this, false).apply {
            transparentBar()
            fitsSystemWindows(false)
            statusBarDarkFont(true)
        }.init()
    }
}
