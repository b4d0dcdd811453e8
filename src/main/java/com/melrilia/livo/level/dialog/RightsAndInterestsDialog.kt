/*
 * Shows a full-screen, dimmed dialog that lists a LevelMessage's privileges in a horizontal list
 * under a headline whose highlighted phrase is colored by message type. The caller assigns
 * levelMessage before the view is created. initViews then wires the buttons, feeds privilegeList
 * to the adapter and calls the wealth or charm binder, and both binders build their text through
 * buildHighlightText. The adapter reads the same field at bind time to style each card, and
 * onDestroyView releases the ImmersionBar state that initViews set up.
 */
package com.melrilia.livo.level.dialog

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.LinearLayoutManager

import coil.load

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.getLocalizedValue
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.dialog.BaseVBDialogFragment
import com.melrilia.livo.databinding.DialogRightsAndInterestsBinding
import com.melrilia.livo.level.bean.LevelMessage
import com.melrilia.livo.main.my.decoration.DecorationActivity

class RightsAndInterestsDialog :
    BaseVBDialogFragment<DialogRightsAndInterestsBinding>() {
    /**
     * This is read in initViews and on every adapter bind, so it must be set before the dialog is
     * shown. If it is null, only the close and detail buttons are wired.
     */
    var levelMessage: LevelMessage? = null
    override fun getWindowWidth(): Int =
        ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWindowHeight(): Int =
        ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDimAmount(): Float =
        0.85f

    /**
     * Zeroing the decor padding lets the MATCH_PARENT size cover the whole screen. A ColorDrawable
     * made with no argument is transparent, so only the 0.85 dim shows around the layout.
     */
    override fun setupWindow() {
        val window = dialog?.window ?: return
        window.decorView.setPadding(0, 0, 0, 0)
        val params = window.attributes
        params.width = getWindowWidth()
        params.height = getWindowHeight()
        params.gravity = getGravity()
        params.dimAmount = getDimAmount()
        window.attributes = params
        window.setBackgroundDrawable(ColorDrawable())

        // ✅ 点击外部关闭
        dialog?.apply {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
        }
    }

    private val adapter =
        object : BaseQuickAdapter<LevelMessage.Privilege, BaseViewHolder>(R.layout.item_alert_privilege, null) {

            // Type "1" selects the wealth color and card background. Any other type, including "2"
            // or a null message, gets the charm styling. Each branch sets both, so a recycled
            // holder never keeps the previous style.
            override fun convert(holder: BaseViewHolder, item: LevelMessage.Privilege) {
                // A missing name or translation shows as empty text instead of leaving the
                // recycled holder's old text.
                val name = item.name?.languages?.getLocalizedValue() ?: ""
                holder.setText(R.id.tv_name, name)
                val img = holder.getView<ImageView>(R.id.iv_icon)
                img.load(item.pic)
                if (levelMessage?.type == "1"){
                    holder.setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.color_wealth_privilege_name))
                    val bgImg = holder.getView<AppCompatImageView>(R.id.iv_item_bg)
                    bgImg.setImageResource(R.drawable.bg_rights_wealth_card_bg)
                }else{
                    holder.setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.color_charm_privilege_name))
                    val bgImg = holder.getView<AppCompatImageView>(R.id.iv_item_bg)
                    bgImg.setImageResource(R.drawable.bg_rights_charm_card_bg)
                }

            }
        }

    @SuppressLint("SetTextI18n")
    private fun bindCharmUpgradeText(levelMessage: LevelMessage) {
        // This returns without binding once the fragment has lost its context.
        val ctx = context ?: return
        // 魅力值：背景皮肤 + 高亮文本颜色
        binding.ivContentBg.setBackgroundResource(R.drawable.bg_level_rights_charm_bg)
        binding.tvUpTitleMsg.text = buildHighlightText(
            upgradeText = levelMessage.upgradeText?.getLocalizedValue() ?: "",
            upgradeTextHighLine = levelMessage.upgradeTextHighLine?.getLocalizedValue() ?: "",
            highlightColor = ContextCompat.getColor(ctx, R.color.colorPink)
        )
    }

    @SuppressLint("SetTextI18n")
    private fun bindWealthUpgradeText(levelMessage: LevelMessage) {
        val ctx = context ?: return
        // 财富值：背景皮肤 + 高亮文本颜色
        binding.ivContentBg.setBackgroundResource(R.drawable.bg_level_rights_wealth_bg)
        binding.tvUpTitleMsg.text = buildHighlightText(
            upgradeText = levelMessage.upgradeText?.getLocalizedValue() ?: "",
            upgradeTextHighLine = levelMessage.upgradeTextHighLine?.getLocalizedValue() ?: "",
            highlightColor = ContextCompat.getColor(ctx, R.color.CF59E0B)
        )
    }

    @SuppressLint("UseKtx")
    private fun buildHighlightText(
        upgradeText: String,
        upgradeTextHighLine: String,
        @ColorInt highlightColor: Int
    ): SpannableString {
        // Only the first occurrence of the phrase is colored. For example, "Reach Lv 5 now" with
        // "Lv 5" gives startIndex 6 and endIndex 10. If the phrase is absent, the text is returned
        // uncolored.
        val spannable = SpannableString(upgradeText)
        // 1. 找到高亮部分的起始位置
        val startIndex = upgradeText.indexOf(upgradeTextHighLine)
        if (startIndex != -1) {
            val endIndex = startIndex + upgradeTextHighLine.length
            // 2. 设置文字颜色
            val colorSpan = ForegroundColorSpan(highlightColor)
            // With EXCLUSIVE_EXCLUSIVE, text inserted later at either edge does not take the
            // highlight color.
            spannable.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    override fun initViews() {
        val ctx = context ?: return
        ImmersionBar.with(this, true)
            .transparentBar()
            .statusBarDarkFont(false)
            .init()
        // The listeners are set before the levelMessage null check, so the buttons still work when
        // no message was supplied.
        binding.ivClose.setOnSingleClickListener { dismiss() }
        binding.tvJumpDetail.setOnSingleClickListener {
            DecorationActivity.start(ctx)
            // dismissAllowingStateLoss still dismisses if the host's state has already been saved
            // while the new activity starts.
            dismissAllowingStateLoss()
        }

        val levelMessage = levelMessage ?: return
        val colors = intArrayOf(
            ContextCompat.getColor(ctx, R.color.C99BE9E),
            ContextCompat.getColor(ctx, R.color.C75DDFF),
            ContextCompat.getColor(ctx, R.color.C4369FF),
            ContextCompat.getColor(ctx, R.color.C6E28FF)
        )
        binding.tvUpTitle.setColors(colors)
        binding.tvJumpDetail.text = StringUtils.getStringRes(R.string.rights_detailed)
        binding.tvUpTitle.text = StringUtils.getStringRes(R.string.all_levels_title)
        binding.rvContent.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
        binding.rvContent.adapter = adapter
        adapter.setList(levelMessage.privilegeList)
        // With zero or one privilege the content background is hidden, but isInvisible keeps its
        // layout space.
        binding.ivContentBg.isInvisible = levelMessage.privilegeList.size <= 1
        // Types other than "1" and "2" bind no upgrade text or background skin, so the layout
        // defaults stay.
        when (levelMessage.type) {
            "1" -> {
                bindWealthUpgradeText(levelMessage)
            }
            "2" -> {
                bindCharmUpgradeText(levelMessage)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This releases the ImmersionBar tied to this dialog and its host activity. It is skipped
        // if either is already gone.
        dialog?.let {
            activity?.let { hostActivity -> ImmersionBar.destroy(hostActivity, it) }
        }
    }

}
