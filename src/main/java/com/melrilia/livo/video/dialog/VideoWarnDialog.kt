/*
 * Shows a non-cancellable warning dialog whose title, subtitle and body come from three public
 * fields, which must be set before the view is built because afterViews copies them once. Back
 * press and outside touches are disabled, so only the close icon or the confirm button dismiss it.
 */
package com.melrilia.livo.video.dialog

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.databinding.DialogVideoWarnBinding

class VideoWarnDialog : BaseVBDialog20PerFragment<DialogVideoWarnBinding>() {

    var title = ""
    var subtitle = ""
    var content = ""

    @SuppressLint("SetTextI18n")
    override fun afterViews() {
        binding.ivClose.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }
        binding.confirmTV.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }
        binding.tvTitle.text = title
        // The two leading tabs indent the subtitle, and they are still shown when the subtitle is
        // empty.
        binding.tvTitle2.text = "\t\t" + subtitle

        binding.tvContent.text = content

        // In right-to-left layouts the header image is mirrored horizontally.
        if (BizUtils.isRtl()) {
            binding.ivTopImage.scaleX = -1f
        }
    }

    override fun setupWindow() {
        super.setupWindow()
        dialog?.apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }
}
