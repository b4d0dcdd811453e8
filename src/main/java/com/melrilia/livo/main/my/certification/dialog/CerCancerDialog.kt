/*
 * A full-width, bottom-anchored confirmation sheet for cancelling certification. The confirm
 * button runs onClickCancelCer and then dismisses the sheet, while the other button only dismisses
 * it. The immersion-bar setup in initViews is released in onDestroyView.
 */
package com.melrilia.livo.main.my.certification.dialog

import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.biz.base.utils.dismissDialogSafely
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.dialog.BaseVBDialogFragment
import com.melrilia.livo.databinding.DialogCerCancelBinding

class CerCancerDialog : BaseVBDialogFragment<DialogCerCancelBinding>() {
    /**
     * This is read at click time, so the host can assign it at any point before the user taps
     * confirm.
     */
    var onClickCancelCer: () -> Unit = {}

    override fun getWindowWidth() = MATCH_PARENT

    override fun getGravity() = Gravity.BOTTOM

    override fun getDimAmount() = 0.75f

    override fun initViews() {
        ImmersionBar.with(this, false).run {
            transparentBar()
            init()
        }
        binding.run {
            tvCancelCer.setOnSingleClickListener {
                onClickCancelCer()
                dismissDialogSafely()
            }

            cancelTV.setOnSingleClickListener {
                dismissDialogSafely()
            }
        }
    }

    /**
     * This releases the ImmersionBar state started in initViews for this activity and dialog pair,
     * and only when both still exist.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.let {
            activity?.apply {
                ImmersionBar.destroy(this, it)
            }
        }
    }
}
