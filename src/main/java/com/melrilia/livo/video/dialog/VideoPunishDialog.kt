/*
 * A non-cancelable notice dialog with a title, scrollable body text and a confirm button. The host
 * sets the public fields before the dialog is shown. `afterViews` copies them into the views and
 * colors every occurrence of each `highlights` entry. Both the confirm button and the close icon
 * dismiss the dialog with state loss allowed, and back presses and outside taps do nothing.
 */
package com.melrilia.livo.video.dialog

import android.text.method.ScrollingMovementMethod
import android.widget.Scroller
import androidx.core.content.ContextCompat
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.highlightText
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.databinding.DialogVideoPunishBinding

class VideoPunishDialog : BaseVBDialog20PerFragment<DialogVideoPunishBinding>() {


    /**
     * These fields are read only in `afterViews`, so they must be set before the views are built.
     */
    var title: String = ""
    var content: String = ""
    var confirmText: String = ""
    var highlights: List<String> = emptyList()


    override fun afterViews() {
        binding.tvConfirm.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }
        binding.ivClose.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }

        binding.tvTitle.setText(title)

        binding.tvConfirm.setText(confirmText)

        // Title and confirm text are set before this check, so a missing context leaves only the
        // body unset.
        val ctx = context ?: return
        binding.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
        binding.tvContent.isVerticalScrollBarEnabled = true // 是否显示滚动条

        // The Scroller lets the body scroll smoothly within its fixed height, with a faded top and
        // bottom edge.
        binding.tvContent.setScroller(Scroller(binding.tvContent.context))
        binding.tvContent.isVerticalFadingEdgeEnabled = true

        val highlightColor = ContextCompat.getColor(ctx, R.color.c9)
        // Every occurrence of each highlights entry is colored with highlightColor.
        binding.tvContent.text = content.highlightText(
            highlights,
            highlightColor
        )
    }

    override fun setupWindow() {
        super.setupWindow()
        dialog?.let {
            it.setCanceledOnTouchOutside(false)
            it.setCancelable(false)
        }
    }
}
