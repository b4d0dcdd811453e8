/*
 * Builds a centered dialog whose text mixes two string resources with a diamond icon, the diamonds
 * count in blue, a coins icon and the coins count in orange. Callers set diamonds, coins and
 * onConfirm before showing. initViews builds the text once and wires the buttons. Once the binding
 * exists, updateContent can be called again to rebuild the text after the counts change.
 * Confirming runs onConfirm and then dismisses, while the close icon only dismisses.
 */
package com.melrilia.livo.payment.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.databinding.DialogDiamond2coinsBinding
import com.melrilia.livo.biz.baseui.dialog.BaseVBDialogFragment
import com.melrilia.livo.biz.baseui.widget.VerticalImageSpan
import com.melrilia.livo.payment.R
import com.scwang.smartrefresh.layout.util.DensityUtil

class Diamond2CoinsDialog : BaseVBDialogFragment<DialogDiamond2coinsBinding>() {

    var diamonds: Long = 0
    var coins: Long = 0
    /**
     * When null, confirming only closes the dialog.
     */
    var onConfirm: (() -> Unit)? = null

    override fun initViews() {
        binding.run {
            // 设置内容文案
            updateContent()

            // 确认按钮
            confirmTV.setOnSingleClickListener {
                onConfirm?.invoke()
                dismissAllowingStateLoss()
            }

            // 关闭按钮
            ivClose.setOnSingleClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun setupWindow() {
        dialog?.window?.run {
            decorView.setPadding(0, 0, 0, 0)
            val params = attributes
            params.width = getWindowWidth()
            params.height = getWindowHeight()
            params.gravity = Gravity.CENTER
            params.windowAnimations = getWindowAnimationsRes()
            params.dimAmount = getDimAmount()
            attributes = params

            setBackgroundDrawable(ColorDrawable())
        } ?: return
        dialog?.run {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
        }
    }

    /**
     * Rebuilds the whole text from scratch on each call, so earlier spans are not carried over;
     * for diamonds 500 and coins 1200 the text reads title1, diamond icon, "500 ", title2, coins
     * icon, "1200".
     */
    fun updateContent(){
        val spannable = SpannableStringBuilder()
        val texTitle1 = StringUtils.getStringRes(R.string.zG)
        val texTitle2 = StringUtils.getStringRes(R.string.AG)
        spannable.append(texTitle1)
        // Placeholder word that the diamond image span covers; with no context or drawable it
        // stays visible as plain text.
        spannable.append("diamond")

        var diamond:Drawable? = null
        var coinsIcon:Drawable? = null
        context?.also {
            diamond = ContextCompat.getDrawable(it, R.drawable.icon_diamond_logo)
            coinsIcon = ContextCompat.getDrawable(it, R.drawable.icon_coins_logo)
        }

        diamond?.let {
            it.setBounds(0, 0, SizeUtils.dp2px(20f), SizeUtils.dp2px(20f))
            val imageSpan = VerticalImageSpan(
                it,
                DensityUtil.dp2px(3f),
                DensityUtil.dp2px(3f)
            )
            // The span covers exactly the seven characters of "diamond" starting right after
            // texTitle1, e.g. 10 to 17 when texTitle1 has 10 characters.
            spannable.setSpan(imageSpan, texTitle1.length, texTitle1.length + 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // The trailing space separates the count from texTitle2; with diamonds 500 the blue span
        // covers the 4 characters "500 ".
        val spanCircleCountString = "$diamonds "
        val countStart = spannable.length
        spannable.append(spanCircleCountString)
        spannable.setSpan(ForegroundColorSpan(Color.parseColor("#31B0F2")), countStart, countStart + spanCircleCountString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannable.append(texTitle2)
        spannable.append("coins")
        coinsIcon?.let {
            it.setBounds(0, 0, SizeUtils.dp2px(20f), SizeUtils.dp2px(20f))
            val imageSpan = VerticalImageSpan(
                it,
                DensityUtil.dp2px(3f),
                DensityUtil.dp2px(3f)
            )
            // Covers the five letters of the "coins" placeholder with the 20dp coin icon.
            spannable.setSpan(imageSpan, spannable.indexOf("coins"), spannable.indexOf("coins") + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        val spanTicketCountString = coins.toString()
        spannable.append(spanTicketCountString)
        // The count was just appended at the end, so lastIndexOf finds that copy; for coins 1200
        // the orange span runs over the last four characters.
        spannable.setSpan(ForegroundColorSpan(Color.parseColor("#F7822A")), spannable.lastIndexOf(spanTicketCountString), spannable.lastIndexOf(spanTicketCountString) + spanTicketCountString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.contentTV.text = spannable
    }

    override fun onStart() {
        super.onStart()
        val dialogWindow = dialog?.window
        // The !! requires the dialog to have a window by onStart and throws a NullPointerException
        // otherwise.
        val lp = dialogWindow?.attributes!!
        lp.dimAmount = 0.75f
        // This overrides getWindowWidth() from setupWindow with full width on every start.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = lp
    }

}
