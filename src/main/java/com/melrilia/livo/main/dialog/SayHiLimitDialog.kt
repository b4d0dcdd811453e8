/*
 * Deprecated dialog that shows a caller-supplied title, content and top background image, and logs
 * an exposure event when its views are ready. Confirm dispatches schemeUrl through
 * GlobalDispatchManager and then dismisses; close only dismisses.
 */
package com.melrilia.livo.main.dialog

import coil.load
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.databinding.DialogDiamondsDescBinding
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.dispatch.GlobalDispatchManager
import com.melrilia.livo.lib.analyze.EventAgentWrapper

/**
 * @Description 钻石费用介绍弹框
 */
@Deprecated("user DiamondsDescDialog")
class SayHiLimitDialog : BaseVBDialog20PerFragment<DialogDiamondsDescBinding>() {

    /**
     * These are read once in afterViews, so they must be set before the dialog's views are
     * created.
     */
    var title: String = ""
    var content: String = ""
    var schemeUrl: String = ""
    var topBgUrl: String = ""


    override fun afterViews() {
        EventAgentWrapper.trackEventPairs("say_hi_limit_expo")

        binding.titleTV.text = title
        binding.contentTV.text = content
        binding.ivTopBg.load(topBgUrl)
        binding.confirmTV.text = StringUtils.getStringRes(R.string.pQ)

        binding.ivClose.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }
        binding.confirmTV.setOnSingleClickListener {
            // The null first argument is passed as is, and dismissal follows the dispatch call.
            GlobalDispatchManager.dispatchUrl(null, schemeUrl)
            dismissAllowingStateLoss()
        }
    }

}
