/*
 * Shows the user's diamond balance, a list of diamond-to-coin exchange tiers and an optional
 * withdraw entry. onCreate sets up the bars, title and list, then loads the tiers once. onResume
 * refreshes the balance through MyWalletManager. Tapping a tier stores it in selectedCoin, which
 * the adapter also reads to highlight rows, and opens a confirm dialog whose confirm runs
 * exchangeCoins. A successful exchange refreshes the balance again. The withdraw area runs a
 * forbidden check request before opening the wallet link.
 */
package com.melrilia.livo.main.my.wallet

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.navigationBarHeight
import com.gyf.immersionbar.ktx.statusBarHeight
import com.gyf.immersionbar.ktx.hasNavigationBar
import com.galbedex.widget.RLoadingDialog
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.user.BizFunctionForbiddenInfo
import com.melrilia.livo.biz.base.request.ModelRequestListener
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.IntentUtils
import com.melrilia.livo.biz.base.utils.JumpUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.showLongToast
import com.melrilia.livo.biz.base.utils.showToastResource
import com.melrilia.livo.biz.baseui.dialog.FunctionForbiddenDialog
import com.melrilia.livo.biz.baseui.kt.loadWithDefaultImage
import com.melrilia.livo.biz.baseui.recyclerview.ListDecoration
import com.melrilia.livo.biz.baseui.views.text.GradientTextView
import com.melrilia.livo.databinding.ActivityMyDiamondBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.payment.data.wallet.Diamond2Coin
import com.melrilia.livo.payment.data.wallet.Diamond2CoinResult
import com.melrilia.livo.payment.data.wallet.DiamondBean
import com.melrilia.livo.payment.manager.MyWalletManager
import com.melrilia.livo.payment.request.PaymentChargeByDiamondRequest
import com.melrilia.livo.payment.request.PaymentExchangeByDiamondRequest
import com.melrilia.livo.payment.request.WithdrawForBiddenCheckRequest
import com.melrilia.livo.payment.ui.Diamond2CoinsDialog
import java.util.Random

class MyDiamondActivity : BaseActivity() {

    private lateinit var binding: ActivityMyDiamondBinding

    /**
     * Properties initialize in declaration order, so this adapter exists before selectedCoin is
     * assigned; convert and the click listener only read selectedCoin later, when rows are bound
     * or tapped.
     */
    @SuppressLint("NotifyDataSetChanged")
    private val chargeAdapter: BaseQuickAdapter<Diamond2Coin, BaseViewHolder> =
        object : BaseQuickAdapter<Diamond2Coin, BaseViewHolder>(R.layout.item_diamond_exchange, null) {
            override fun convert(holder: BaseViewHolder, item: Diamond2Coin) {
                // Highlights the row whose item equals selectedCoin by equals().
                holder.itemView.isSelected = selectedCoin == item

                // get is the number of coins received and use is the number of diamonds spent,
                // matching how the dialog below is filled.
                holder.setText(R.id.tvCoins, item.get.toString())
                holder.setText(R.id.tvDiamonds, item.use.toString())
                holder.getView<ImageView>(R.id.ivExchangeIcon)
                    .loadWithDefaultImage(item.exchangeIcon, R.drawable.icon_diamond_item)
            }
        }.apply {
            // The tier is stored before the dialog opens, so exchangeCoins reads it on confirm;
            // dismissing the dialog leaves the selection and highlight in place.
            setOnItemClickListener { adapter, view, position ->
                selectedCoin = data[position]
                // Rebinding every row clears the highlight from the previously selected tier.
                adapter.notifyDataSetChanged()

                val diamond2CoinsDialog = Diamond2CoinsDialog().apply {
                    // selectedCoin was just set from data, so the 0 fallbacks only apply if it is
                    // null.
                    diamonds = selectedCoin?.use?: 0
                    coins = selectedCoin?.get ?: 0
                    onConfirm = {
                        exchangeCoins()
                    }
                }
                diamond2CoinsDialog.showDialog(supportFragmentManager, null)
            }
        }

    private fun noop() {

    }

    /**
     * Log tag used by the wallet callbacks in refreshDiamond.
     */
    private var tag = "MyDiamondActivity"

    /**
     * 当前选中的兑换档位
     */
    private var selectedCoin: Diamond2Coin? = null

    /**
     * 获取充值档位列表
     */
    private fun loadChargePacks() {
        // Called once from onCreate; there is no onFailure override here, so a failed request
        // leaves the list as it was.
        addHttpEngine(
            PaymentChargeByDiamondRequest.newInstance()
                .setListener(object : SimpleModelRequestListener<Diamond2CoinResult>() {
                    override fun onSuccess(bizInfo: BizInfo<Diamond2CoinResult>?) {
                        HLog.i(
                            "querySkuDetails",
                            "getChargePackList:onResponse:data:" + bizInfo?.data
                        )
                        // A null bizInfo, data or diamond2CoinLevels at any level skips the
                        // update; otherwise setList replaces the whole list.
                        bizInfo?.run {
                            data?.run {
                                diamond2CoinLevels?.run {
                                    chargeAdapter.setList(diamond2CoinLevels)
                                }
                            }
                        }
                    }
                })
                .createEngine()
        )
    }


    // 砖石兑换币
    private fun exchangeCoins() {

        // Failure shows the server message as a toast when one is given, otherwise shows nothing.
        val listener = object : SimpleModelRequestListener<String>() {
            override fun onFailure(errCode: Int, errMsg: String?, bizInfo: BizInfo<String>?) {
                super.onFailure(errCode, errMsg, bizInfo)
                errMsg?.run {
                    showLongToast(errMsg)
                }
            }

            override fun onSuccess(bizInfo: BizInfo<String>?) {
                HLog.i(
                    "exchangeCoins",
                    "exchangeCoins:onResponse:data:" + bizInfo?.data
                )
                bizInfo?.run {
                    // Only errno 0 counts as success; any other errno arriving here shows no
                    // message.
                    if (errno == 0) {
                        showToastResource(R.string.exchange_success)
                       // Re-fetches the balance so the shown diamonds reflect what the exchange
                       // spent.
                       refreshDiamond()
                    }
                }
            }
        }

        // Does nothing when no tier is selected.
        selectedCoin?.run {
            val req = PaymentExchangeByDiamondRequest.create()
            req.setListener(listener)
            req.exchangeId = this.exchangeId
            // The value is the uid, a colon, the current millis and a random int joined with no
            // separator; for uid 42, millis 1000 and random -7 it is "42:1000-7", since nextInt()
            // can be negative.
            req.updateDcsn(BizUtils.uid + ":" + System.currentTimeMillis() + Random().nextInt())
            addHttpEngine(req.createFileEngine())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set as content before any of the view setup below
        // touches it.
        binding = ActivityMyDiamondBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ImmersionBar.with(this, false).apply {
            transparentStatusBar()
            statusBarDarkFont(true)
            // Only with a navigation bar does the content draw beneath it, which is why
            // ucoinContainer gets a bottom margin under the same condition.
            if (hasNavigationBar) {
                fitsSystemWindows(false)
                transparentNavigationBar()
            }
            init()
        }

        (binding.topBar.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Pushes the top bar below the transparent status bar.
            topMargin = statusBarHeight
        }

        (binding.ucoinContainer.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // This bottom margin applies only under the same hasNavigationBar condition that makes the
            // navigation bar transparent. Otherwise it is 0.
            bottomMargin = navigationBarHeight.takeIf { hasNavigationBar } ?: 0
        }

        binding.topBar.setTitleTextColor(ContextCompat.getColor(this, R.color.my_diamond_text))
        binding.topBar.setBackTintColor(ContextCompat.getColor(this, R.color.my_diamond_text))
        binding.topBar.setTitle(R.string.my_diamond_title)

        binding.topBar.setRightIcon(R.drawable.icon_coins_top_right)
        // The top right icon opens the diamond billing screen.
        binding.topBar.setRightIconClickListener {
            DiamondBillingActivity.start(this)
        }

        // Both gradient stops use the same color, so the vertical gradient draws as a single solid
        // color.
        val array = intArrayOf(
            ContextCompat.getColor(this, R.color.my_diamond_text),
            ContextCompat.getColor(this, R.color.my_diamond_text)
        )

        binding.diamondTV.setColors(array, GradientTextView.GradientDirection.Vertical)

        binding.mList.apply {
            layoutManager =
                LinearLayoutManager(this@MyDiamondActivity, RecyclerView.VERTICAL, false)
            addItemDecoration(ListDecoration(12f))
            adapter = chargeAdapter
        }

        // Tiers load once per creation, while the balance is fetched in onResume so it updates
        // each time the screen returns to the front.
        loadChargePacks()

        EventAgentWrapper.trackEventPairs("diamond_expo")

    }

    override fun onResume() {
        super.onResume()
        // Also runs right after onCreate, so it makes the first balance fetch.
        refreshDiamond()
    }

    private fun refreshDiamond() {
        val walletListener = object : MyWalletManager.DiamondListener {
            override fun onFailure(errCode: Int, errMsg: String?) {
                // Logging is gated on BizUtils.isFeatureDisabled(); in all cases a failure leaves
                // the previously shown balance untouched.
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i(
                        tag,
                        "refreshMyDiamond:onWalletFailure:errCode:" + errCode + " errMsg:" + errMsg
                    )
                }
            }

            override fun onSuccess(wallet: DiamondBean) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i(tag, "refreshMyDiamond:onWalletSuccess:wallet:" + wallet)
                }
                wallet.run {
                    // A null account shows a balance of 0.
                    setDiamondText(account?.diamond_balance ?: 0)
                }

                // Runs on every successful refresh, so the withdraw click listener is replaced
                // each time and uses the link from the latest wallet.
                setWithdrawDisplay(wallet)
            }
        }

        MyWalletManager.instance.getDiamond(walletListener)
    }

    private fun setDiamondText(balance: Long) {
        binding.diamondTV.text = balance.toString()
    }

    private fun setWithdrawDisplay(wallet: DiamondBean) {
        binding.groupWithdraw.visibility = if (wallet.isShowWithdraw) View.VISIBLE else View.GONE
        binding.vWithdrawBg.setOnSingleClickListener {
            // The loading dialog is cancelled first in both onFailure and onSuccess.
            RLoadingDialog.show(this@MyDiamondActivity, true)
            val req = WithdrawForBiddenCheckRequest.create()

            req.setListener(object : ModelRequestListener<BizFunctionForbiddenInfo> {
                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    bizInfo: BizInfo<BizFunctionForbiddenInfo>?
                ) {
                    RLoadingDialog.cancel()
                    // 1109: 功能被封禁，展示封禁弹窗
                    if (errCode == 1109) {
                        // If data or forbiddenInfo is null, nothing is shown after the loading
                        // dialog closes.
                        val info = bizInfo?.data?.forbiddenInfo
                        info?.run {
                            val diaog = FunctionForbiddenDialog().apply {
                                forbiddenInfo = info
                                type = 4
                            }
                            diaog.showDialog(
                                this@MyDiamondActivity.supportFragmentManager,
                                null
                            )
                        }
                    } else {
                        // Uses the request_failed string when the server sends no message.
                        showLongToast((errMsg ?: StringUtils.getStringRes(R.string.request_failed))!!)
                    }
                }

                override fun onSuccess(bizInfo: BizInfo<BizFunctionForbiddenInfo>?) {
                    RLoadingDialog.cancel()
                    // Opens the wallet link in an inner H5 page without its own loading indicator.
                    JumpUtils.H5Inner.fromUrl(wallet.link)
                        .setShowLoading(false)
                        .launch()
                }
            })
            addHttpEngine(req.createEngine())
        }
    }

    companion object {
        fun start(context: Context?) {
            (context ?: BizUtils.getContext()).apply {
                IntentUtils.startIntent(this, Intent(this, MyDiamondActivity::class.java))
            }
        }
    }
}
