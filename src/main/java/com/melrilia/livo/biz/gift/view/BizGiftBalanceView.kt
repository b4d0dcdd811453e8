/*
 * Shows the user's coin balance in the gift panel and opens a recharge destination when tapped.
 * The container, icon and text are bound in onLayoutInflated. Before that, setExperiment, refresh
 * and clicks find null fields and do nothing. refresh sends a pocket request, and its success
 * callback writes account.balance_p into the text. Failures and a missing account leave the
 * previous text shown. A tap is tracked first, then offered to jumpCoinsInterception, and only if
 * unclaimed is it routed by AppConfig to an H5 page or the native coins screen.
 */
package com.melrilia.livo.biz.gift.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.melrilia.livo.biz.base.AppConfig
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.JumpUtils
import com.melrilia.livo.biz.baseui.CustomConstraint
import com.melrilia.livo.biz.baseui.utils.BizFontUtils
import com.melrilia.livo.biz.gift.R
import com.melrilia.livo.biz.gift.request.BizGiftMyPocketRequest
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.payment.data.wallet.WalletBean

/**
 * 礼物余额展示
 */
class BizGiftBalanceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CustomConstraint(context, attrs, defStyleAttr), View.OnClickListener {

    companion object {
        const val TAG = "BizGiftBalanceView"
    }

    //余额文本
    private var balanceText: TextView? = null

    //余额文案整体点击范围
    private var balanceContainer: ViewGroup? = null

    //余额icon
    private var coinIcon: ImageView? = null

    /**
     * Optional hook run on each container tap after the click is tracked; returning true stops the
     * default navigation, while null or false lets it proceed.
     */
    var jumpCoinsInterception: (() -> Boolean)? = null

    override fun getLayoutId(): Int {
        return R.layout.N
    }

    override fun onLayoutInflated() {
        balanceContainer = findViewById(R.id.j6)
        coinIcon = findViewById(R.id.T6)
        balanceContainer?.setOnClickListener(this)
        balanceText = findViewById(R.id.Af)
        balanceText?.typeface = BizFontUtils.getBoldFont()
        if (BizUtils.isRtl()) {
            // In right-to-left layouts the coin icon is mirrored horizontally by a negative X
            // scale.
            coinIcon?.scaleX = -1f
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.j6 -> {
                // The event records whatever balance text is currently displayed, even if no
                // refresh has completed yet.
                EventAgentWrapper.trackEventPairs("gift_panel_coin_click", "coin_left" to balanceText?.text.toString())
                if (jumpCoinsInterception?.invoke() == true) return

                val mConfig = AppConfig.configInfo
                // The H5 page is used only when config is loaded and richerWay is exactly 1; a
                // missing config, missing richerCenter or any other value falls to the native
                // coins route, tagged with from = Gift.
                if (mConfig != null && mConfig.richerCenter?.richerWay == 1) {
                    JumpUtils.H5Inner.fromUrl(AppConfig.configInfo?.richerCenter?.richerUrl).launch()
                } else {
                    ARouter.getInstance().build("/app/app/myCoins")
                        .withString("/app/app/myCoins/from", "Gift")
                        .navigation(context)
                }
            }
        }
    }

    /**
     * 是否为实验组
     */
    fun setExperiment(experiment: Boolean) {
        // Each branch sets all three of icon, text color and container background, so calling
        // again with the other flag fully switches the look.
        if (experiment) {
            coinIcon?.setImageResource(R.drawable.biz_gift_icon_add_b)
            balanceText?.setTextColor(ContextCompat.getColor(context, R.color.G9))
            balanceContainer?.setBackgroundResource(R.drawable.round16_4dff8534)
        } else {
            coinIcon?.setImageResource(R.drawable.biz_gift_icon_add)
            balanceText?.setTextColor(ContextCompat.getColor(context, R.color.d6))
            balanceContainer?.setBackgroundResource(R.drawable.round16_1aaab7c4)
        }
    }

    /**
     * 设置余额
     */
    private fun setBalance(balance: Long) {
        // Shown as plain decimal digits with no grouping, e.g. 12500 becomes "12500".
        balanceText?.text = balance.toString()
    }

    /**
     * 加载用户余额
     */
    fun refresh() {
        requestBalance()
    }

    fun requestBalance() {
        val simpleRequestListener =
            object : SimpleModelRequestListener<WalletBean>() {
                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: BizInfo<WalletBean>?,
                ) {
                    // Logging here and in onSuccess happens only when BizUtils.isFeatureDisabled()
                    // returns true; a failure otherwise leaves the displayed balance untouched.
                    if (BizUtils.isFeatureDisabled()) {
                        HLog.i(TAG, "refreshBalance:onFailure:errCode:$errCode errMsg:$errMsg")
                    }
                }

                override fun onSuccess(response: BizInfo<WalletBean>) {
                    if (BizUtils.isFeatureDisabled()) {
                        HLog.i(
                            TAG, "refreshBalance:onResponse:data:${response.data.toString()}"
                        )
                    }

                    val pocket = response.data?.account
                    if (pocket == null) {
                        // A response without an account is handled as a failure with code -1 and
                        // no message, so the old balance stays on screen.
                        onFailure(-1, "", null)
                        return
                    }
                    setBalance(pocket.balance_p)
                }
            }
        // The result reaches the view only through this listener; requestBalance itself returns
        // nothing and does not change the text.
        BizGiftMyPocketRequest.newInstance().setListener(simpleRequestListener)
            .createFileEngine()
    }
}
