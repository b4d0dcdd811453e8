/*
 * Shows the dialog that follows a successful first charge. The caller sets chargeType, giftList
 * and confirmText, which initViews reads, so they must be set before the views are built. Building
 * the views also logs an exposure event and posts a FirstChargeEvent on the default bus.
 * setupWindow centres a transparent-background window and tints the navigation bar. onStart then
 * replaces its size and dim, and close, confirm, back or an outside tap all dismiss the dialog.
 */
package com.melrilia.livo.payment.ui

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.hasNavigationBar
import com.melrilia.livo.biz.base.event.FirstChargeEvent
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.databinding.DialogFirstChargeSuccessBinding
import com.melrilia.livo.biz.baseui.dialog.BaseVBDialogFragment
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.biz.baseui.views.text.GradientTextView
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.manager.EventBusManager
import com.melrilia.livo.payment.R
import com.melrilia.livo.payment.data.BizFirstChargeGiftInfo

/**
 * 首充成功弹窗
 */
@Suppress("SpellCheckingInspection")
class FirstChargeSuccessDialog : BaseVBDialogFragment<DialogFirstChargeSuccessBinding>() {
    /** 弹窗类型，为 1 时显示另一套标题与内容文案 */
    var chargeType: Int = 0
    /**
     * Gifts for the grid; the size of this list also sets the column count in initViews.
     */
    var giftList: List<BizFirstChargeGiftInfo> = mutableListOf()
    /**
     * Read once in initViews, so later changes are not shown on the button.
     */
    var confirmText: String =
        StringUtils.getStringRes(R.string.first_charge_success_confirm)

    @SuppressLint("NotifyDataSetChanged")
    private val giftAdapter = FirstChargeGiftAdapter(R.layout.item_first_charge_gift)

    override fun initViews() {
        EventAgentWrapper.instance.trackEventPairs("first_charge_reward_expo")
        // Posted every time the views are built, with a zero value and false.
        EventBusManager.instance.defaultBus.post(FirstChargeEvent(0L, false))
        
        binding.titleTV.text = StringUtils.getStringRes(if (chargeType == 1) R.string.first_charge_success_title_alt else R.string.first_charge_success_title)
        binding.contentTV.text = StringUtils.getStringRes(if (chargeType == 1) R.string.first_charge_success_content_alt else R.string.first_charge_success_content)
        binding.confirmTV.text = confirmText

        // Both buttons only dismiss; dismissAllowingStateLoss avoids an exception when the
        // fragment state has already been saved.
        binding.closeIV.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }
        binding.confirmTV.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }

        // title 渐变色
        context?.let {
            // Start and end colours, painted top to bottom across the title text.
            val colorList = mutableListOf<Int>()
            colorList.add(ContextCompat.getColor(it, R.color.first_charge_title_gradient_start))
            colorList.add(ContextCompat.getColor(it, R.color.first_charge_title_gradient_end))
            binding.titleTV.setColors(colors = colorList.toIntArray(), direction = GradientTextView.GradientDirection.Vertical)
        }

        // 礼物列表
        val spanCount = if (giftList.size == 1) 1 else if (giftList.size == 2) 2 else 3
        // spanCount is 1 for one gift, 2 for two, and 3 for any other count, including zero; for
        // example, five gifts give three columns and two rows.
        binding.mList.layoutManager = GridLayoutManager(context, spanCount)
        binding.mList.addItemDecoration(GridItemDecoration(8.dpToPxInt(), 8.dpToPxInt(), 0, 0))
        binding.mList.adapter = giftAdapter

        // With two columns the list width is fixed to 250dp, so the pair of cells is laid out
        // within that width.
        if (spanCount == 2) {
            val params = binding.mList.layoutParams
            params.width = 250.dpToPxInt()
            binding.mList.layoutParams = params
        }
        // Replaces the adapter's data with giftList and refreshes the grid.
        giftAdapter.setList(giftList)
    }

    override fun setupWindow() {
        // Returns without changes if the dialog has no window yet.
        val window = dialog?.window ?: return
        window.decorView.setPadding(0, 0, 0, 0)
        val layoutParams = window.attributes.apply {
            width = getWindowWidth()
            height = getWindowHeight()
            gravity = Gravity.CENTER // 窗口上下居中
            windowAnimations = getWindowAnimationsRes()
            dimAmount = getDimAmount()
        }
        window.attributes = layoutParams
        // A ColorDrawable with no colour is transparent, so only the layout's own background
        // shows.
        window.setBackgroundDrawable(ColorDrawable())

        val immersionBar = ImmersionBar.with(this, false)
            .transparentBar()
        // Navigation bar colour and dark icons are set only when the device has a navigation bar.
        if (hasNavigationBar) {
            immersionBar.navigationBarColor(R.color.dialog_navigation_bar)
                .navigationBarDarkIcon(true)
        }
        immersionBar.init()

        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
    }

    /**
     * Runs on every start and overrides setupWindow's size and dim: dim becomes 0.75, width
     * MATCH_PARENT (full width) and height wraps the content.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.attributes!!.apply {
            dimAmount = 0.75F // 灰度
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }.also {
            dialog?.window?.attributes = it
        }
    }
}
