/*
 * Shows a dialog describing diamonds, filled from the SocketDiamondsDesc held in desc. afterViews
 * logs an exposure event, loads the top image, builds the title and content text with colored
 * highlight spans, and wires the close and confirm buttons. Confirm logs a click, passes a
 * non-blank goto link to the dispatch service found through ARouter, then closes the dialog.
 */
package com.melrilia.livo.biz.baseui.dialog

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.method.ScrollingMovementMethod
import coil.load
import com.alibaba.android.arouter.launcher.ARouter
import com.melrilia.livo.biz.base.data.SocketDiamondsDesc
import com.melrilia.livo.biz.base.utils.addClickSpan
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.R
import com.melrilia.livo.biz.baseui.databinding.DialogDiamondsDescBinding
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.service.DispatchBuriedService

class DiamondsDescDialog : BaseVBDialog20PerFragment<DialogDiamondsDescBinding>() {
    /**
     * Must be set before afterViews runs; when null, texts come out empty, the placeholder image
     * stays and the exposure event gets an empty type.
     */
    var desc: SocketDiamondsDesc? = null
    override fun afterViews() {
        EventAgentWrapper.trackEventPairs(
            "diamond_expo",
            Pair("expo_type", desc?.expoType ?: "")
        )
        // Any exception while filling the views is swallowed, so a bad title color stops the rest
        // of the setup from running.
        try {
            binding.ivTopBg.load(desc?.icon) {
                placeholder(R.drawable.icon_dialog_diamonds_desc_top)
            }
            binding.confirmTV.text = desc?.btnText ?: ""
            binding.titleTV.text = SpannableStringBuilder(desc?.title).apply {
                desc?.titleLightText?.forEach {
                    // The click action is empty; the span is used only to color each highlight
                    // string, falling back to a fixed dark color.
                    addClickSpan(
                        it,
                        color = Color.parseColor(desc?.titleLightColor ?: "#151D15")
                    ) {}
                }
            }
            // Lets long content scroll inside the text view.
            binding.contentTV.movementMethod = ScrollingMovementMethod.getInstance()
            binding.contentTV.text = SpannableStringBuilder(desc?.content).apply {
                desc?.contentLightText?.forEach { light ->
                    try {
                        addClickSpan(
                            light,
                            color = Color.parseColor(desc?.contentLightColor ?: "#151D15")
                        ) {}
                    } catch (e: Exception) {
                    }
                }
            }
        } catch (e: Exception) {
        }
        binding.ivClose.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }
        binding.confirmTV.setOnSingleClickListener {
            // The event name is built from expoType, so a null desc gives "null_click".
            EventAgentWrapper.trackEventPairs("${desc?.expoType}_click", "click_name" to "1")
            desc?.goto?.let {
                if (it.isNotBlank())
                    (ARouter.getInstance().build("/app/service/dispatch")
                        .navigation() as? DispatchBuriedService)?.reportUrl(it)
            }
            dismissAllowingStateLoss()
        }
    }

}
