/*
 * Shows an SVIP first-charge offer at the bottom of the screen, with a countdown, caller-set texts
 * and a three-column privilege grid. The public fields are read in initViews, so they must be set
 * before the views are built. countdown seeds the timer, and later FirstSVIPEvent posts on the
 * main thread refresh it while the dialog is resumed. The charge button clears resultFlag, opens
 * the recharge page and dismisses. onDismiss then passes resultFlag to dismissCallback, so the
 * callback learns whether the dismissal followed a charge tap.
 */
package com.melrilia.livo.payment.ui

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.hasNavigationBar
import com.melrilia.livo.biz.base.AppConfig
import com.melrilia.livo.biz.base.event.FirstSVIPEvent
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.DateUtils
import com.melrilia.livo.biz.base.utils.JumpUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.databinding.DialogFirstSvipBinding
import com.melrilia.livo.biz.baseui.dialog.BaseVBDialogFragment
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.payment.R
import com.melrilia.livo.payment.data.BizFirstChargeGiftInfo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *
 * SVIP首充弹窗
 */
@Suppress("SpellCheckingInspection")
class FirstSVIPDialog : BaseVBDialogFragment<DialogFirstSvipBinding>() {
    /** 当前页面Tag */
    private val tag = "FirstSVIPDialog"
    /** 倒计时 */
    var countdown: Long = 0
    /** 弹窗说明 */
    var tipsText: String = StringUtils.getStringRes(R.string.first_svip_tips)
    /** label tip */
    var labelText: String = StringUtils.getStringRes(R.string.first_svip_label)
    /** top title */
    var titleText: String = StringUtils.getStringRes(R.string.first_svip_title)
    /** 礼物列表 */
    var giftList: List<BizFirstChargeGiftInfo> = mutableListOf()
    /** 弹窗关闭回调，参数在点击充值后为 false，否则为 true */
    var dismissCallback: ((Boolean) -> Unit)? = null
    /**
     * Never set back to true here, so once the charge button is pressed it stays false for this
     * instance.
     */
    private var resultFlag: Boolean = true

    @SuppressLint("NotifyDataSetChanged")
    private val privilegeAdapter = FirstSVIPPrivilegeAdapter(R.layout.item_first_svip_privilege)

    override fun initViews() {
        EventAgentWrapper.instance.trackEventPairs("SVIP_gift_pop_expo")
        updateCountdown(countdown)
        binding.tipsTV.text = tipsText
        binding.titleTV.text = titleText
        binding.labelTV.text = labelText
        binding.chargeTV.setOnSingleClickListener {
            resultFlag = false
            // A richerWay of 1 opens the H5 recharge page; any other value, or missing config,
            // opens the native coins screen.
            if (AppConfig.configInfo?.richerCenter?.richerWay == 1) {
                // For example, "page?a=1" becomes "page?a=1&tab=2", and "page" becomes
                // "page?tab=2".
                val url = appendQueryParams(
                    AppConfig.configInfo?.richerCenter?.richerUrl,
                    mapOf("tab" to "2")
                )
                JumpUtils.H5Inner.fromUrl(url).launch()
            } else {
                // The native route receives the same tab value of 2 as an extra.
                ARouter.getInstance().build("/app/app/myCoins").withString("tab", "2").navigation(context)
            }
            dismissAllowingStateLoss()
        }
        binding.ivClose.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }
        binding.morePrivilegeTV.setOnSingleClickListener {
            // The privilege page address comes from one of two string resources, chosen by
            // BizUtils.isFeatureDisabled().
            val url =if(BizUtils.isFeatureDisabled())
                StringUtils.getStringRes(R.string.svip_privilege_url_alt)
            else StringUtils.getStringRes(R.string.svip_privilege_url)
            JumpUtils.H5Inner.fromUrl(url).launch()
        }
        // Always three columns whatever the item count, unlike the first-charge success grid.
        binding.mList.layoutManager = GridLayoutManager(context, 3)
        binding.mList.adapter = privilegeAdapter
        privilegeAdapter.setList(giftList)
    }

    /**
     * Joins the map entries as key=value with "&" between them, and adds the result after "?", or
     * after "&" if the url already holds a "?". A null or empty url gives an empty string, and the
     * keys and values are not URL-encoded.
     */
    @Suppress("SameParameterValue")
    private fun appendQueryParams(url: String?, paramMap: Map<String, String>): String {
        if (url == null) {
            return ""
        }
        if (TextUtils.isEmpty(url)) {
            return ""
        }
        val queryString = paramMap.map { "${it.key}=${it.value}" }.joinToString("&")
        val baseUrl = url.let {
            if (it.contains("?")) {
                "$it&$queryString"
            } else {
                "$it?$queryString"
            }
        }
        return baseUrl
    }

    override fun setupWindow() {
        val window = dialog?.window ?: return
        window.decorView.setPadding(0, 0, 0, 0)
        val layoutParams = window.attributes.apply {
            width = getWindowWidth()
            height = getWindowHeight()
            gravity = Gravity.BOTTOM // 窗口居底
            windowAnimations = getWindowAnimationsRes()
            dimAmount = getDimAmount()
        }
        window.attributes = layoutParams
        window.setBackgroundDrawable(ColorDrawable())

        val immersionBar = ImmersionBar.with(this, false)
            .transparentBar()
        if (hasNavigationBar) {
            immersionBar.navigationBarColor(R.color.dialog_navigation_bar)
                .navigationBarDarkIcon(true)
        }
        immersionBar.init()

        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whether from close, back, an outside tap or the charge button.
        dismissCallback?.invoke(resultFlag)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FirstSVIPEvent?) {
        if (event == null) {
            return
        }
        // While the dialog is paused, events are ignored, so the shown time stays as it was until
        // an event arrives while it is resumed.
        if (!isDetached && isResumed) {
            updateCountdown(event.countdown)
        }
    }

    override fun onStart() {
        super.onStart()
        // Replaces setupWindow's size and dim on each start, giving full width, wrapped height and
        // a 0.75 dim.
        dialog?.window?.attributes!!.apply {
            dimAmount = 0.75F // 灰度
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }.also {
            dialog?.window?.attributes = it
        }
    }

    /**
     * 根据剩余时间显示
     */
    fun updateCountdown(countdown: Long) {
        // The result is indexed at 0, 1 and 2 for hours, minutes and seconds, so it must hold at
        // least three entries. Because this writes to binding, it only works once the views exist.
        val milliseconds = DateUtils.splitDuration(countdown)
        binding.hoursTV.text = milliseconds[0]
        binding.minutesTV.text = milliseconds[1]
        binding.secondsTV.text = milliseconds[2]
    }
}
