/*
 * Shows a dialog saying an SVIP level has not been reached. The message is displayed with the
 * level label tinted, the level's medal icon is loaded from a URL, and a button opens an in-app
 * web page. afterViews reads level and message once, so set both before the views are built.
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
import com.melrilia.livo.biz.baseui.databinding.DialogNoReachedSvipBinding
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.biz.baseui.utils.LevelIconConfig

class NotReachedSVIPDialog :
    BaseVBDialog20PerFragment<DialogNoReachedSvipBinding>() {

    //需要高亮的具体的等级
    var level: Int = 1
    var message: String = ""

    override fun afterViews() {
        // The label is built from level; highlightText tints it only if message contains this
        // exact string.
        val levelStr = StringUtils.getStringRes(R.string.Kz, level)
        // When the fragment has no context, this block is skipped and the message text is never
        // set.
        context?.let {
            binding.tvSvipMsg.text = highlightText(message, levelStr!!, ContextCompat.getColor(it, R.color.P3))
        }
        val ivSvipMedal = binding.ivSvipMedal
        val iconUrl = LevelIconConfig.getSvipIcon(level)
        // The icon loads asynchronously, and Coil puts it into the view when the request
        // completes.
        Coil.imageLoader(ivSvipMedal.context).enqueue(
            ImageRequest.Builder(ivSvipMedal.context).data(iconUrl).target(ivSvipMedal).build()
        )
        binding.tvJumpSvip.setOnSingleClickListener {
            JumpUtils.H5Inner.fromUrl(
                if (BizUtils.isFeatureDisabled()) {
                    StringUtils.getStringRes(R.string.Wc)
                } else {
                    StringUtils.getStringRes(R.string.Vc)
                }
            ).launch()
        }
        binding.ivNoReachedClose.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun getDimAmount(): Float = 0.75F

    fun highlightText(fullText: String, targetText: String, @ColorInt color: Int): SpannableString {
        val spannable = SpannableString(fullText)
        // Only the first occurrence is tinted. For example, fullText "abcXYZ" with targetText
        // "XYZ" gives index 3, so the span covers 3 up to 6. With no match, the text comes back
        // uncoloured.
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

}
