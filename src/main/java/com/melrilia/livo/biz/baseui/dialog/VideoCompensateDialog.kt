/*
 * Full-width dialog with an icon, title, message and one confirm button, which the user cannot
 * cancel. Callers fill the public fields before showing it, because initViews reads them once.
 */
package com.melrilia.livo.biz.baseui.dialog

import android.view.ViewGroup
import coil.Coil
import coil.request.ImageRequest
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.databinding.DialogVideoCompensateBinding
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment

class VideoCompensateDialog : BaseVBDialog20PerFragment<DialogVideoCompensateBinding>() {
    var title = ""
    var message = ""
    var confirmText = ""
    var iconRes = 0 // 本地资源ID
    var iconUrl = "" // 图标URL
    var confirm: () -> Unit = { }

    override fun initViews() {
        binding.confirmTV.setOnSingleClickListener {
            // Dismisses first and then runs confirm.
            dismissAllowingStateLoss()
            confirm()
        }
        binding.ivClose.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }

        // 设置图标：URL为空且有本地资源时使用本地资源，否则按URL加载
        if (iconUrl.isBlank() && iconRes != 0) {
            binding.ivIcon.setImageResource(iconRes)
        } else {
            // 使用URL加载
            binding.ivIcon.let { iv ->
                val imageLoader = Coil.imageLoader(iv.context)
                val request = ImageRequest.Builder(iv.context)
                    .data(iconUrl)
                    .target(iv)
                    .build()
                imageLoader.enqueue(request)
            }
        }

        binding.tvName.text = title
        binding.tvMsg.text = message
        binding.confirmTV.text = confirmText
    }

    override fun getWindowWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Back press and outside taps do nothing, so only ivClose or the confirm button close the
     * dialog.
     */
    override fun setupWindow() {
        super.setupWindow()
        dialog?.let {
            it.setCanceledOnTouchOutside(false)
            it.setCancelable(false)
        }
    }
}
