/*
 * Shows a dialog saying a wealth level has not been reached. The message is displayed with the
 * level label tinted, and a medal is loaded for the stage that the level falls in. A button opens
 * an in-app web page. afterViews reads level and message once, so set both before the views are
 * built.
 */
package com.melrilia.livo.biz.baseui.dialog.not_reached

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import coil.Coil
import coil.request.ImageRequest
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.JumpUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.R
import com.melrilia.livo.biz.baseui.databinding.DialogNoReachedWealthBinding
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.biz.baseui.utils.LevelIconConfig

class NotReachedWealthDialog :
    BaseVBDialog20PerFragment<DialogNoReachedWealthBinding>() {

    //需要高亮的具体的等级
    var level: Int = 0
    var message: String = ""

    private fun highlightText(
        fullText: String,
        targetText: String,
        @ColorInt color: Int
    ): SpannableString {
        val spannable = SpannableString(fullText)
        // Only the first match is tinted. For example, "abcXYZ" with "XYZ" gives a span from 3 up
        // to 6. With no match, the text is returned uncoloured.
        val index = fullText.indexOf(targetText)
        if (index != -1) {
            spannable.setSpan(
                ForegroundColorSpan(color),
                index,
                index + targetText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    override fun afterViews() {
        // The label is built from level and must appear verbatim in message to be tinted.
        val levelStr = StringUtils.getStringRes(R.string.Y7, level)
        // Without a context, the message text is left unset.
        context?.let {
            binding.tvSvipMsg.text =
                highlightText(message, levelStr!!, ContextCompat.getColor(it, R.color.ca))
        }
        // Integer division groups ten levels per stage. For example, level 37 gives stage 3, level
        // 9 gives stage 0, and the default 0 also gives stage 0.
        val wealthLevel = level / 10
        val ivSvipMedal = binding.ivSvipMedal
        val iconUrl = LevelIconConfig.getWealthStageIcon(wealthLevel)
        // The medal loads asynchronously into the view.
        Coil.imageLoader(ivSvipMedal.context).enqueue(
            ImageRequest.Builder(ivSvipMedal.context).data(iconUrl).target(ivSvipMedal).build()
        )
        binding.tvJumpSvip.setOnSingleClickListener {
            JumpUtils.H5Inner.fromUrl(
                if (BizUtils.isFeatureDisabled()) {
                    StringUtils.getStringRes(R.string.Lc)
                } else {
                    StringUtils.getStringRes(R.string.Mc)
                }
            ).setDart(false).launch()
        }
        binding.ivNoReachedClose.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun getDimAmount(): Float = 0.75F

}
