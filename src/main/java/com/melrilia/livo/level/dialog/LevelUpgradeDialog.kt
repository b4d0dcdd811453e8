/*
 * Shows a full-screen level-up dialog for the LevelMessage placed in levelMessage. initViews makes
 * the system bars transparent, wires the close button and picks wealth or charm styling from the
 * message type. Both styling methods load the new level picture, set a four-color gradient title,
 * color the localized highlight phrase inside the localized upgrade text, and draw two rounded
 * background layers. The detail link opens one of two in-app web URLs, chosen by a feature flag,
 * and closes the dialog. setupWindow sizes the window and sets its dimming and cancel behavior,
 * and onDestroyView releases the ImmersionBar state for this dialog.
 */
package com.melrilia.livo.level.dialog

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import coil.load
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.JumpUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.getLocalizedValue
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.dialog.BaseVBDialogFragment
import com.melrilia.livo.biz.baseui.views.text.GradientTextView
import com.melrilia.livo.biz.baseui.widget.drawable.createGradientDrawable
import com.melrilia.livo.databinding.DialogWealthLevelUpgradeBinding
import com.melrilia.livo.level.bean.LevelMessage
import com.scwang.smartrefresh.layout.util.DensityUtil

/**
 * 等级升级
 */
class LevelUpgradeDialog : BaseVBDialogFragment<DialogWealthLevelUpgradeBinding>() {
    /**
     * Must be assigned before initViews runs. If it is null, only the bar styling and the close
     * button are set up.
     */
    var levelMessage: LevelMessage? = null

    override fun initViews() {
        // Without a context nothing is set up, not even the close button.
        context ?: return
        ImmersionBar.with(this, true)
            .transparentBar()
            .statusBarDarkFont(false)
            .init()

        // 关闭
        binding.ivClose.setOnSingleClickListener {
            dismiss()
        }
        // 数据渲染
        val levelMessage = levelMessage ?: return
        // An unknown type falls through both branches and leaves the layout's default backgrounds,
        // title and text. The icon and detail link below are still set.
        when (levelMessage.type) {
            // 财富等级
            "1" -> {
                bindWealthLevel(levelMessage)
            }
            // 魅力等级
            "2" -> {
                bindCharmLevel(levelMessage)
            }
        }
        // 图标
        binding.ivLevelIcon.load(levelMessage.upgradeIcon)
        // 跳转详情
        binding.tvJumpDetail.text = StringUtils.getStringRes(R.string.Ce)
        binding.tvJumpDetail.setOnSingleClickListener {
            // The URL is resolved at click time, so the feature flag's value at that moment
            // decides which page opens.
            val url = if (BizUtils.isFeatureDisabled()) StringUtils.getStringRes(R.string.Wk)
            else StringUtils.getStringRes(R.string.Xk)
            JumpUtils.H5Inner.fromUrl(url).launch()
            // Allowing state loss lets the dialog close even if the host's state was already saved
            // when the web page launched.
            dismissAllowingStateLoss()
        }
    }

    /**
     * Colors only the first match of highlightText, and returns the text unstyled if there is no
     * match. Example: with "Reach Lv5 now" and "Lv5", the start is 6 and the end is 6 + 3 = 9, so
     * characters 6 to 8 are colored.
     */
    fun createHighlightText(allText: String, highlightText: String, highlightColor: Int): SpannableString {
        val spannable = SpannableString(allText)
        val startIndex = allText.indexOf(highlightText)
        if (startIndex != -1) {
            val endIndex = startIndex + highlightText.length
            spannable.setSpan(
                ForegroundColorSpan(highlightColor),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    /**
     * 绑定魅力等级
     * */
    fun bindCharmLevel(levelMessage: LevelMessage) {
        // Returns without styling if the fragment is no longer attached.
        val context = this.context ?: return
        // 背景
        binding.ivLevel1.setBackgroundResource(R.drawable.bg_charm_level_1_bg)
        binding.ivLevel2.setBackgroundResource(R.drawable.bg_charm_level_2_bg)
        // 升级标题
        val colors = intArrayOf(
            ContextCompat.getColor(context, R.color.G4),
            ContextCompat.getColor(context, R.color.ta),
            ContextCompat.getColor(context, R.color.S8),
            ContextCompat.getColor(context, R.color.K4)
        )
        // The gradient title takes four colors; the wealth variant uses a different set of four.
        binding.tvUpTitle.setColors(colors)
        binding.tvUpTitle.text = StringUtils.getStringRes(R.string.OF)

        // 新等级icon
        binding.ivLevelIconCount.load(levelMessage.levelPic)
        // 升级说明
        val upgradeText = levelMessage.upgradeText?.getLocalizedValue() ?: ""
        // A missing map becomes an empty string, so a message without upgradeText shows an empty
        // description.
        val upgradeTextHighLine = levelMessage.upgradeTextHighLine?.getLocalizedValue() ?: ""
        binding.tvUpMsg.text = createHighlightText(upgradeText, upgradeTextHighLine, ContextCompat.getColor(context, R.color.K8))
        // 等级背景
        val borderColors = intArrayOf(
            ContextCompat.getColor(context, R.color.da),
            ContextCompat.getColor(context, R.color.da),
            ContextCompat.getColor(context, R.color.ta),
            ContextCompat.getColor(context, R.color.da),
            ContextCompat.getColor(context, R.color.da)
        )
        val bgColors = intArrayOf(
            ContextCompat.getColor(context, R.color.D6),
            ContextCompat.getColor(context, R.color.s8)
        )
        // The outer layer gets five border colors whose middle stop differs from the two on each
        // side, plus sizes of 16dp and 1dp converted to pixels.
        binding.vBgLevel1.background = createGradientDrawable(
            borderColors,
            DensityUtil.dp2px(16f).toFloat(),
            DensityUtil.dp2px(1f).toFloat()
        )
        // The inner layer is a two-color diagonal gradient from top-left to bottom-right, with
        // 16dp corners to match the outer layer.
        binding.vBgLevel2.background = GradientDrawable(GradientDrawable.Orientation.TL_BR, bgColors).apply {
            cornerRadius = DensityUtil.dp2px(16f).toFloat()
        }
    }

    /**
     * 绑定财富等级
     * */
    fun bindWealthLevel(levelMessage: LevelMessage) {
        // Follows bindCharmLevel step by step. Only the drawables, title colors and string,
        // highlight color and inner gradient colors differ; the border colors are the same.
        val context = this.context ?: return
        // 背景
        binding.ivLevel1.setBackgroundResource(R.drawable.bg_wealth_level_1_bg)
        binding.ivLevel2.setBackgroundResource(R.drawable.bg_wealth_level_2_bg)
        // 升级标题
        val colors = intArrayOf(
            ContextCompat.getColor(context, R.color.cb),
            ContextCompat.getColor(context, R.color.zb),
            ContextCompat.getColor(context, R.color.jb),
            ContextCompat.getColor(context, R.color.kb)
        )
        binding.tvUpTitle.setColors(colors)
        binding.tvUpTitle.text = StringUtils.getStringRes(R.string.NF)

        // 新等级icon
        binding.ivLevelIconCount.load(levelMessage.levelPic)
        // 升级说明
        val upgradeText = levelMessage.upgradeText?.getLocalizedValue() ?: ""
        val upgradeTextHighLine = levelMessage.upgradeTextHighLine?.getLocalizedValue() ?: ""
        binding.tvUpMsg.text = createHighlightText(upgradeText, upgradeTextHighLine, ContextCompat.getColor(context, R.color.lb))
        // 等级背景
        val borderColors = intArrayOf(
            ContextCompat.getColor(context, R.color.da),
            ContextCompat.getColor(context, R.color.da),
            ContextCompat.getColor(context, R.color.ta),
            ContextCompat.getColor(context, R.color.da),
            ContextCompat.getColor(context, R.color.da)
        )
        val bgColors = intArrayOf(
            ContextCompat.getColor(context, R.color.E6),
            ContextCompat.getColor(context, R.color.F6)
        )
        binding.vBgLevel1.background = createGradientDrawable(
            borderColors,
            DensityUtil.dp2px(16f).toFloat(),
            DensityUtil.dp2px(1f).toFloat()
        )
        binding.vBgLevel2.background = GradientDrawable(GradientDrawable.Orientation.TL_BR, bgColors).apply {
            cornerRadius = DensityUtil.dp2px(16f).toFloat()
        }
    }

    /**
     * setupWindow reads this width and the height below, so the dialog covers the whole screen.
     */
    override fun getWindowWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWindowHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * setupWindow applies this dim level to the content behind the dialog.
     */
    override fun getDimAmount(): Float {
        return 0.85f
    }

    override fun setupWindow() {
        val window = dialog?.window ?: return
        window.apply {
            // Clearing the decor view's padding lets the layout reach the window edges.
            decorView.setPadding(0,0,0,0)
            // Assigning the attributes back to the window, not just changing the object, is what
            // makes the window apply the new size, gravity and dim.
            attributes = attributes.apply {
                width = getWindowWidth()
                height = getWindowHeight()
                gravity = getGravity()
                dimAmount = getDimAmount()
            }
            // A color drawable with no color set is transparent, so it replaces the default window
            // background and only the layout's own backgrounds show.
            setBackgroundDrawable(ColorDrawable())
        }
        dialog?.let {
            // Both a tap outside and the back key close the dialog.
            it.setCanceledOnTouchOutside(true)
            it.setCancelable(true)
        }
    }

    override fun onDestroyView() {
        // super.onDestroyView can clear the fragment's dialog reference, so it is captured first
        // for ImmersionBar.destroy.
        val dialog = dialog
        super.onDestroyView()
        dialog?.let {
            // The bar state is released only while the fragment is still attached to an activity.
            activity?.let { activity->
                ImmersionBar.destroy(activity, it)
            }
        }
    }
}
