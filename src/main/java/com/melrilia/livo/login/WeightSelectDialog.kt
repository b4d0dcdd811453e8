/*
 * Bottom-sheet dialog with a number wheel for body weight; the chosen value goes to listener only
 * when confirm is tapped. initViews picks the range from the user's gender, pulls the incoming
 * weight into it and then follows each wheel change with a buzz. Cancel, outside touch and back
 * dismiss without reporting.
 */
package com.melrilia.livo.login

import android.content.Context
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.WindowManager
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.hasNavigationBar
import com.gyf.immersionbar.ktx.navigationBarHeight
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.baseui.dialog.BottomShowVBDialogFragment
import com.melrilia.livo.databinding.DialogWeightSelectBinding
import com.scwang.smartrefresh.layout.util.DensityUtil

class WeightSelectDialog : BottomShowVBDialogFragment<DialogWeightSelectBinding>() {

    /**
     * Set by the caller before the view is built; after initViews it holds the number last shown
     * on the wheel.
     */
    var weight: Int = 0
    var vibrator: Vibrator? = null

    var listener: OnSelectListener? = null

    interface OnSelectListener {
        fun onWeightSelected(weight: Int)
    }

    override fun initViews() {
        binding.content.setPadding(0, DensityUtil.dp2px(24f), 0, this.navigationBarHeight + DensityUtil.dp2px(24f))
        binding.cancel.setOnClickListener { onCancelClick() }
        binding.confirm.setOnClickListener { onConfirmClick() }
        binding.picker.apply {
            wrapSelectorWheel = false
            // Range depends on the user's gender
            maxValue = if (BizUtils.getGender() == "M") 150 else 120
            // Gender "M" gives 45 to 150, anything else 35 to 120; with weight left at 0 and
            // gender "F", the wheel and weight both start at 35.
            minValue = if (BizUtils.getGender() == "M") 45 else 35
            // The picker shows this clamped into its range, and weight takes the clamped value, so
            // confirming untouched reports what the picker shows.
            value = weight
            weight = value
            setOnValueChangedListener { _, _, newVal ->
                onWeightChanged(newVal)
            }
        }
    }

    override fun getDimAmount(): Float = 0.8f
    override fun getWindowHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT
    override fun getDialogTag(): String = TAG

    override fun setupWindow() {
        super.setupWindow()

        ImmersionBar.with(this, false).apply {
            transparentBar()
            if (this@WeightSelectDialog.hasNavigationBar) {
                navigationBarColor(R.color.ep)
                navigationBarDarkIcon(true)
            }
        }.init()

        dialog?.apply {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
        }
    }

    private fun onCancelClick() {
        dismissAllowingStateLoss()
    }

    private fun onConfirmClick() {
        // dismissAllowingStateLoss is used so closing does not throw if the host state was already
        // saved.
        listener?.onWeightSelected(weight)
        dismissAllowingStateLoss()
    }

    private fun onWeightChanged(newWeight: Int) {
        // Equal values return early so no extra buzz is played.
        if (weight == newWeight) return
        weight = newWeight
        vibrate()
    }

    private fun vibrate() {
        if (vibrator == null) {
            vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        }
        // Vibrator is fetched once and reused; a null context skips this pulse, and the lookup is
        // retried next time.
        vibrator?.vibrate(VibrationEffect.createOneShot(40, 100))
    }

    companion object {
        const val TAG = "WeightSelectDialog"

        fun newInstance() = WeightSelectDialog().apply {
            arguments = Bundle()
        }
    }
}
