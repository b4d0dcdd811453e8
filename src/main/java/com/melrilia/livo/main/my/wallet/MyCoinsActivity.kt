/*
 * Shows the user's coin balance, their SVIP level progress and a pager holding a coin page and,
 * when available, a value-gift page, and runs Google Play purchases of charge packs. A purchase
 * flows like this: submitOrder gets a server order id, the billing listener links each Google
 * order id to that server order id in BizPreference, and onPurchase reads the link back and calls
 * verifyPurchase. verifyPurchase sends the signed purchase to the server and, on status 1,
 * refreshes the wallet and the gift list. packInfo and orderId are the state this flow shares, and
 * onPayFinished clears packInfo after each outcome. Each gift list load rebuilds the pager tabs,
 * and the wallet is fetched again on every resume.
 */
package com.melrilia.livo.main.my.wallet

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import coil.load
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.Purchase
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.statusBarHeight
import com.gyf.immersionbar.ktx.hasNavigationBar
import com.galbedex.widget.RLoadingDialog
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.AppConfig
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.integration.GlobalModel
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.request.retrofit.vm.LogUploadVM
import com.melrilia.livo.biz.base.request.retrofit.vm.TrackParams
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.IntentUtils
import com.melrilia.livo.biz.base.utils.JumpUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.Timber
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.showLongToast
import com.melrilia.livo.biz.base.utils.showToastResource
import com.melrilia.livo.biz.baseui.dialog.BizLoadingDialog
import com.melrilia.livo.biz.baseui.views.text.GradientTextView
import com.melrilia.livo.databinding.ActivityMyCoinsBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.main.my.data.MySVIPInfo
import com.melrilia.livo.main.my.vm.MyCoinsVM
import com.melrilia.livo.main.my.wallet.fragment.CoinsFragment
import com.melrilia.livo.main.my.wallet.fragment.SuperValueGiftFragment
import com.melrilia.livo.payment.GooglePayManager
import com.melrilia.livo.payment.data.ChargeBean
import com.melrilia.livo.payment.data.PaymentChargeOrderBean
import com.melrilia.livo.payment.data.PaymentChargePackInfo
import com.melrilia.livo.payment.data.PaymentChargePackResultInfo
import com.melrilia.livo.payment.data.PaymentGiftListInfo
import com.melrilia.livo.payment.data.wallet.WalletBean
import com.melrilia.livo.payment.listener.BaseGooglePayUpdateListener
import com.melrilia.livo.payment.listener.SimpleGooglePayUpdateListener
import com.melrilia.livo.payment.manager.MyWalletManager
import com.melrilia.livo.payment.request.PaymentChargeGoogleCallBackRequest
import com.melrilia.livo.payment.request.PaymentChargePackRequest
import com.melrilia.livo.payment.request.PaymentChargeSubmitOrderRequest
import com.melrilia.livo.payment.request.PaymentReceivedSuperValueGiftListRequest
import com.melrilia.livo.payment.request.PaymentSuperValueGiftListRequest
import com.melrilia.livo.payment.ui.ChargeDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

@Route(path = "/app/app/myCoins")
class MyCoinsActivity : BaseActivity() {

    private val logTag = "MyCoinsActivity"

    private lateinit var binding: ActivityMyCoinsBinding

    /**
     * Pager pages in order: index 0 is always a CoinsFragment, and index 1 is a
     * SuperValueGiftFragment only while the gift tab is shown. initTab clears and refills this
     * list, and onPayFinished reads index 0.
     */
    private val fragments = ArrayList<Fragment>()

    private val viewModel: MyCoinsVM by lazy {
        ViewModelProvider(this)[MyCoinsVM::class.java]
    }

    /**
     * Raw "tab" extra from the launching intent; only the value "2" asks for the gift page to open
     * first.
     */
    private var setSuperGiftTab: String? = null

    /**
     * Kept so initTab can unregister the previous callback before it registers a new one; without
     * this, every gift list reload would add another callback to the pager.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    private var payManager: GooglePayManager? = null
    /**
     * The pack being bought. Its pack_id is used as the Google product id and its price and
     * currency feed the analytics events; onPayFinished resets it to null.
     */
    var packInfo: PaymentChargePackInfo? = null

    /**
     * Server order id from the last submitOrder response, or an empty string if that response had
     * none. It is sent for verification and stored against Google order ids.
     */
    var orderId: String? = null
    private var loadingDialog: BizLoadingDialog? = null

    /**
     * One listener serves the whole activity. Purchase updates store links, onPurchase verifies,
     * and cancel or failure end the flow through showPayResultToast.
     */
    private var payUpdateListener: BaseGooglePayUpdateListener =
        object : SimpleGooglePayUpdateListener() {

            override fun onPurchasesUpdated(purchases: List<Purchase>?) {
                purchases?.forEach { purchase ->

                    val orderId = purchase.orderId
                    // Only purchases that carry a Google order id are linked. The link maps that
                    // id to the current server order id, so onPurchase and verifyPurchase can find
                    // the order later, including for a purchase that is delivered again.
                    if (!orderId.isNullOrBlank()) {

                        BizPreference.putString(purchase.orderId, this@MyCoinsActivity.orderId)

                        val logUploadVM = GlobalModel.getModel(LogUploadVM::class.java)
                        val logMap = JSONObject().put("googleOrderId", purchase.orderId ?:"")
                            .put("orderId", this@MyCoinsActivity.orderId ?: "")
                            .put("packId", packInfo?.pack_id ?: "")
                        val jsonParams = logMap.toString()
                        logUploadVM.uploadLog(
                            TrackParams(
                                "pay",
                                "onPurchasesUpdated",
                                jsonParams
                            )
                        )
                    }
                }
            }

            override fun onServiceDisconnected() {
                // When the billing connection drops during the flow, the purchase is started
                // again, but only while both the pack's product id and a server order id are
                // known.
                packInfo?.let { packInfo ->
                    val productId = packInfo.pack_id
                    val orderId = orderId
                    if (productId != null && orderId != null) {
                        payManager?.startPurchase(productId, orderId)
                    }
                }
            }

            override fun onPurchase(purchase: Purchase, isReConsumed: Boolean) {
                //购买付款成功
                val oId = BizPreference.getStringOrDefault(purchase.orderId, null)
                // A purchase with no stored link is ignored entirely: no tracking event, no
                // verification and no log upload.
                if (null != oId) {
                    packInfo?.let { info ->
                        EventAgentWrapper.trackEvent("pay_succed",
                            "pay_price" to info.defaultPrice,
                            "pay_currency" to info.defaultCurrency,
                            "pay_source" to "google",
                            "pay_goods_id" to (info.pack_id ?: ""),
                            "pay_order_id" to oId,
                            "pay_platform_order_id" to (purchase.orderId ?: "")
                        )
                    }

                    // verifyPurchase reads the stored link synchronously while it builds its
                    // request, so it has to run before the link is cleared below.
                    verifyPurchase(purchase, isReConsumed)
                    // The link is dropped only when it points at the order in hand. A link to
                    // another order stays, so a later reconsumed delivery can still find it.
                    // Example: a stored link "B" while orderId is "A" leaves the entry in place.
                    if (oId == orderId) {
                        BizPreference.putString(purchase.orderId, null)
                    }

                    val logUploadVM = GlobalModel.getModel(LogUploadVM::class.java)
                    val logMap = JSONObject().put("googleOrderId", purchase.orderId ?: "")
                        .put("orderId", orderId ?: "")
                        .put("packId", packInfo?.pack_id ?: "")
                    val jsonParams = logMap.toString()
                    logUploadVM.uploadLog(
                        TrackParams(
                            "pay",
                            "onConsumeFinished",
                            jsonParams
                        )
                    )
                }
            }

            // Cancel and billing failure both go through showPayResultToast, which also resets
            // packInfo and hides the loading dialog.
            override fun onCancelled() {
                showPayResultToast(2)
            }

            override fun onFailure(errorCode: Int, errorMsg: String?) {
                showPayResultToast(1)
            }
        }

    /**
     * Codes as used here: 0 after a verified new purchase, 1 for any order, billing or
     * verification failure, and 2 for a user cancel. Any other value would only run onPayFinished,
     * with no toast.
     */
    private fun showPayResultToast(resultCode: Int) {
        onPayFinished(resultCode)
        when (resultCode) {
            0 -> showToastResource(R.string.AQ)
            1 -> showToastResource(R.string.zQ)
            2 -> showToastResource(R.string.BQ)
        }
    }

    private fun verifyPurchase(purchase: Purchase, isReConsumed: Boolean) {


        // Purchases in any state other than PURCHASED are not verified. No dialog is shown, no
        // request is sent and packInfo stays set.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            Zlog.info(logTag, "verifyPurchase return, state:${purchase.purchaseState}")
            return
        }

        showLoadingDialog()
        Zlog.info(logTag, "verifyPurchase start, $purchase")

        PaymentChargeGoogleCallBackRequest().apply {
            // If the activity has lost its order id, it is refilled from the stored link, so the
            // later logs and the purchase report carry it.
            if (this@MyCoinsActivity.orderId.isNullOrEmpty()) {
                this@MyCoinsActivity.orderId = BizPreference.getStringOrDefault(purchase.orderId, null)
            }

            // A recovered purchase belongs to the order its stored link names, not to the one in hand.
            orderId = if (isReConsumed) BizPreference.getStringOrDefault(purchase.orderId, null) else this@MyCoinsActivity.orderId
            // The signed JSON, its signature, the purchase token and the Google order id are all
            // copied straight from the Purchase.
            signedData = purchase.originalJson
            signature = purchase.signature
            purchaseToken = purchase.purchaseToken
            channelOrderId = purchase.orderId
            listener = object : SimpleModelRequestListener<ChargeBean>() {

                override fun onSuccess(response: BizInfo<ChargeBean>?) {

                    // A missing body or a missing status becomes -1, which matches no branch
                    // below.
                    val resultCode = response?.data?.status ?: -1
                    Zlog.info(logTag, "verifyPurchase result:code:$resultCode")

                    when (resultCode) {
                        1 -> {

                            // For a reconsumed purchase, the wallet refresh callback is what hides
                            // the loading dialog, because the toast path below is skipped for it.
                            refreshMyWallet()

                            //我的礼包刷新可领取状态
                            loadSuperValueGifts(false)

                            // Revenue reporting, the orderSuccess log and the success toast happen
                            // only for a purchase made in this flow. A reconsumed purchase only
                            // updates the balance and the gift list.
                            if (!isReConsumed) {
                                packInfo?.let { chargePackInfo ->
                                    EventAgentWrapper.reportPurchase(
                                        chargePackInfo.defaultPrice,
                                        chargePackInfo.defaultCurrency,
                                        chargePackInfo.pack_id ?: "",
                                        this@MyCoinsActivity.orderId
                                    )

                                    val logUploadVM = GlobalModel.getModel(LogUploadVM::class.java)
                                    val logMap = JSONObject().put("orderId", this@MyCoinsActivity.orderId ?: "")
                                    val jsonParams = logMap.toString()
                                    logUploadVM.uploadLog(
                                        TrackParams(
                                            "pay",
                                            "orderSuccess",
                                            jsonParams
                                        )
                                    )
                                }
                                showPayResultToast(0)
                            }
                        }

                        //2、3、4 都是充值失败
                        3, 2, 4 -> {
                            // A reconsumed purchase fails quietly: the dialog is hidden, but no
                            // toast is shown and packInfo is left as it is.
                            if (!isReConsumed) {
                                showPayResultToast(1) //支付失败
                            } else {
                                dismissLoadingDialog()
                            }
                        }
                    }
                }

                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: BizInfo<ChargeBean>?
                ) {
                    Zlog.info(logTag, "verifyPurchase failed result:code:$errCode,msg:$errMsg")
                    if (!isReConsumed) {
                        //支付失败
                        showPayResultToast(1)
                    } else {
                        dismissLoadingDialog()
                    }
                }
            }

            Timber.w("orderId:${this@MyCoinsActivity.orderId}", "check?orderId")
            //上报log
            val logUploadVM = GlobalModel.getModel(LogUploadVM::class.java)
            val logMap = JSONObject().put("orderId", this@MyCoinsActivity.orderId ?:"")
            val jsonParams = logMap.toString()
            logUploadVM.uploadLog(
                TrackParams(
                    "pay",
                    "verifyOrder",
                    jsonParams
                )
            )

            // The request is sent once it is handed to the activity's HTTP engine list, after the
            // listener and the log have been set above.
            addHttpEngine(createFileEngine())
        }
    }

    /**
     * isSuperValueGiftBag is sent as the order's superValueGift flag. When packInfo is set but its
     * pack_id is empty, the return below leaves submitOrder itself, because apply and let are
     * inline, so no request is made.
     */
    fun submitOrder(isSuperValueGiftBag: Boolean) {

        PaymentChargeSubmitOrderRequest().apply {

            packInfo?.let {

                val channelPackId = it.pack_id

                if (channelPackId.isNullOrEmpty()) {
                    return
                }

                payChannel = it.payChannel
                chargePackId = channelPackId
                superValueGift = isSuperValueGiftBag
            }

            listener = object : SimpleModelRequestListener<PaymentChargeOrderBean>() {
                override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<PaymentChargeOrderBean>?) {
                    Log.e(logTag, "createOrder,onFailure:$errMsg")
                    showPayResultToast(1)
                }

                // On success the new server order id is stored before the billing client connects,
                // so the purchase listener links Google order ids to this order.
                override fun onSuccess(response: BizInfo<PaymentChargeOrderBean>?) {
                    dismissLoadingDialog()
                    Log.e(logTag, "createOrder:${response?.data}")
                    response?.data?.let { payResultBean ->
                        this@MyCoinsActivity.orderId = payResultBean.orderId ?: ""
                        payManager?.connect()
                        packInfo?.let { chargePackInfo ->
                            EventAgentWrapper.reportCheckout(
                                chargePackInfo.defaultPrice,
                                chargePackInfo.defaultCurrency,
                                chargePackInfo.pack_id ?: "",
                                this@MyCoinsActivity.orderId
                            )
                        }

                        //上报log
                        val logUploadVM = GlobalModel.getModel(LogUploadVM::class.java)
                        val logMap = JSONObject().put("orderId", payResultBean.orderId ?:"")
                            .put("redirectUrl", payResultBean.redirectUrl ?: "")
                        val jsonParams = logMap.toString()
                        logUploadVM.uploadLog(
                            TrackParams(
                                "pay",
                                "createOrder",
                                jsonParams
                            )
                        )
                    }
                }
            }
        }.also {
            addHttpEngine(it.createFileEngine())
        }
    }

    /**
     * Builds the page from the cached balance and intent extras, then starts the gift list and
     * SVIP requests.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = ActivityMyCoinsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.transparentStatusBar()
        immersionBar.statusBarDarkFont(true)

        // Only on devices with a navigation bar is the layout allowed to draw under it, with that
        // bar made transparent.
        if (this.hasNavigationBar) {
            immersionBar.fitsSystemWindows(false)
            immersionBar.transparentNavigationBar()
        }
        immersionBar.init()

        setSuperGiftTab = intent.getStringExtra("tab")

        // Created once per activity with the shared listener above; onDestroy releases it.
        payManager = GooglePayManager(this, payUpdateListener)

        (binding.topBar.layoutParams as ViewGroup.MarginLayoutParams).topMargin = this.statusBarHeight

        binding.topBar.setTitle(R.string.Hn)
        binding.topBar.setRightIcon(R.drawable.icon_coins_top_right)
        binding.topBar.setRightIconTint(getColor(R.color.B2))
        binding.topBar.setRightIconClickListener(topBarRightClickListener)

        // This tap, like the balance tap below, does something only when
        // BizUtils.isFeatureDisabled() returns true; otherwise the click does nothing.
        binding.titleTV.setOnSingleClickListener {
            if (BizUtils.isFeatureDisabled()) {
                val dialog = ChargeDialog()
                dialog.showDialog(supportFragmentManager, null)
            }
        }

        binding.mbeanContainer.setOnSingleClickListener {

            if (BizUtils.isFeatureDisabled()) {
                JumpUtils.H5Inner.fromUrl("https://h5.example/checkstand/index.html").launch()
                return@setOnSingleClickListener
            }
        }

        binding.tvMbeanValue.setColors(
            intArrayOf(
                ContextCompat.getColor(this, R.color.B2),
                ContextCompat.getColor(this, R.color.B2)
            ),
            GradientTextView.GradientDirection.Vertical
        )

        // Shows the cached balance at once; onResume then fetches the current balance from the
        // server.
        setMbeanBalance(MyWalletManager.balanceCache)

        // The gift page opens first only for the tab extra "2", and only if the gift list result
        // keeps that page.
        loadSuperValueGifts(setSuperGiftTab == "2")

        val from = intent.getStringExtra("/app/app/myCoins/from")

        // Example: from "Gift" reports exp_from "4"; any other value, including a missing extra,
        // reports "0".
        val exp_from = if (from == "Gift") "4" else "0"

        EventAgentWrapper.trackEventPairs("recharge_expo", "exp_from" to exp_from)

        initVMListener()
    }

    /**
     * Refetching here picks up balance changes made while another screen was on top.
     */
    override fun onResume() {
        super.onResume()
        refreshMyWallet()
    }

    private val topBarRightClickListener: View.OnClickListener = View.OnClickListener {
        CoinsBillingActivity.start(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        payManager?.destroy()
    }

    private fun displayMyVipInfo(data: MySVIPInfo) {
        binding.groupSvip.visibility = View.VISIBLE

        // Progress is measured against the entry whose level is one above the current level.
        // Example: level 3, exp 650 and a level 4 entry with needExp 1000 show level 4 and 350
        // still to go.
        val nextLevel = data.level + 1
        val target = data.levelDefList?.firstOrNull {
            it.level == nextLevel
        }

        binding.ivSvipLevel.load(data.upgradeIcon) {}

        if (target != null) {
            binding.tvSvipRecharge.setViewVisible(true)
            binding.ivSvipCurrency.setViewVisible(true)
            binding.tvSvipNextLevelCount.setViewVisible(true)

            binding.tvSvipNextLevel.text = StringUtils.getStringRes(R.string.vb, target.level)
            binding.tvSvipRecharge.text = StringUtils.getStringRes(R.string.tb)
            binding.tvSvipNextLevelCount.text = (target.needExp - data.exp).toString()

        } else {
            // 没有下级，说明已经满级
            binding.tvSvipRecharge.setViewVisible(false)
            binding.ivSvipCurrency.setViewVisible(false)
            binding.tvSvipNextLevelCount.setViewVisible(false)

            // A null levelDefList takes this branch as well, because target is then null.
            binding.tvSvipNextLevel.text = StringUtils.getStringRes(R.string.ub, data.level)
        }

        binding.ivSvipBg.setOnSingleClickListener {
            // Which page opens depends on BizUtils.isFeatureDisabled() at the moment of the tap.
            val url = if (BizUtils.isFeatureDisabled()) {
                StringUtils.getStringRes(R.string.pl)
            } else {
                StringUtils.getStringRes(R.string.ol)
            }

            JumpUtils.H5Inner.fromUrl(url).launch()
        }
    }

    /**
     * Shows a blocking loader and rebuilds the tabs on either outcome. A failed request passes
     * null, which initTab still treats as having a gift page.
     */
    private fun loadSuperValueGifts(setSuperGiftTab: Boolean = false) {

        RLoadingDialog.show(this, false)

        object : SimpleModelRequestListener<List<PaymentGiftListInfo>>() {
            @SuppressLint("SetTextI18n")
            override fun onSuccess(response: BizInfo<List<PaymentGiftListInfo>>?) {
                RLoadingDialog.cancel()
                initTab(response?.data, setSuperGiftTab)
            }

            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<List<PaymentGiftListInfo>>?) {
                RLoadingDialog.cancel()
                errMsg?.let { Timber.w(it, logTag) }
                initTab(null, setSuperGiftTab)
            }
        }.also {
            PaymentSuperValueGiftListRequest.create().apply {
                listener = it
            }.also { request ->
                addHttpEngine(request.createEngine())
            }
        }
    }

    private fun initTab(data: List<PaymentGiftListInfo>?, setSuperGiftTab: Boolean) {

        binding.tvTabLeft.text = StringUtils.getStringRes(R.string.Ln)
        binding.tvTabRight.text = StringUtils.getStringRes(R.string.bb)

        fragments.clear()

        val coinsFragment = CoinsFragment()
        fragments.add(coinsFragment)
        var hasSuperValueGift = false

        // 只有返回空列表时隐藏礼包页；请求失败（null）时仍显示
        if (data != null && data.isEmpty()) {
            binding.groupTab.visibility = View.GONE
        } else {
            hasSuperValueGift = true
            // contentEnabled is set only when a gift page exists; with a single page it keeps the
            // fragment's own default.
            coinsFragment.contentEnabled = true
            val fragment = SuperValueGiftFragment().apply {
                // After a failed request, the null list reaches the gift fragment unchanged.
                giftList = data
            }
            fragments.add(fragment)
            binding.groupTab.visibility = View.VISIBLE
        }

        // A new adapter is set on every call because the fragment list has just been rebuilt.
        binding.vpContent.adapter = ViewPagerAdapter(this, fragments)

        // Swiping is off, so pages change only through the two click areas and setCurrentItem.
        binding.vpContent.isUserInputEnabled = false
        pageChangeCallback?.let { binding.vpContent.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            // Passes hasSuperValueGift, so the tab indicator images are left alone when there is
            // only the coin page.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    updateLeftTabStyle(hasSuperValueGift)
                } else {
                    updateRightTabStyle(hasSuperValueGift)
                }
            }
        }.also { binding.vpContent.registerOnPageChangeCallback(it) }

        // These clicks use the default of true. They can only be reached while the tab group is
        // visible, which means both pages exist.
        binding.vClickLeft.setOnSingleClickListener {
            updateLeftTabStyle()
            binding.vpContent.setCurrentItem(0, false)
        }
        binding.vClickRight.setOnSingleClickListener {
            updateRightTabStyle()
            binding.vpContent.setCurrentItem(1, false)
        }

        // The right tab is preselected only when the page exists. Example: the tab extra "2" with
        // an empty gift list falls through to the left style.
        if (hasSuperValueGift && setSuperGiftTab) {
            updateRightTabStyle()
            binding.vpContent.setCurrentItem(1, false)
        } else {
            updateLeftTabStyle(hasSuperValueGift)
        }
    }

    private fun querySkuDetails() {
        PaymentChargePackRequest.create().apply {
            listener = object : SimpleModelRequestListener<PaymentChargePackResultInfo>() {
                override fun onSuccess(response: BizInfo<PaymentChargePackResultInfo>?) {

                    HLog.logWarn(
                        "querySkuDetails",
                        "getChargePackList:onResponse:data:" + response?.data
                    )
                    response?.data?.pack_list?.let {
                        it.map { skuDetailsId ->
                            ChargeMultiQuickItem(skuDetailsId)
                        }
                    }
                }
            }
        }.also {
            addHttpEngine(it.createEngine())
        }
    }

    /**
     * coins is used only for the success toast text. Success needs both a body and errno 0;
     * anything else shows the same failure toast as a network failure. A successful claim reloads
     * the gift list with the default false, so the tabs are rebuilt with the left tab style.
     */
    fun receivedGiftBag(giftId: Int, coins: Long) {

        RLoadingDialog.show(this, false)

        object : SimpleModelRequestListener<String>() {
            override fun onSuccess(response: BizInfo<String>?) {
                RLoadingDialog.cancel()
                if (response != null && response.errno == 0) {
                    showLongToast(StringUtils.getStringRes(R.string.On, coins))
                    loadSuperValueGifts()
                } else {
                    showToastResource(R.string.yb)
                }
            }

            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<String>?) {
                RLoadingDialog.cancel()
                errMsg?.let { Timber.w(it, logTag) }
                showToastResource(R.string.yb)
            }
        }.also {
            PaymentReceivedSuperValueGiftListRequest.create().apply {
                setGiftId(giftId)
                listener = it
            }.also { request ->
                addHttpEngine(request.createFileEngine())
            }
        }
    }

    /**
     * Both outcomes hide the loading dialog, so this also closes the dialog that verifyPurchase
     * opened. A wallet with no account or no balance_p shows 0.
     */
    private fun refreshMyWallet() {

        val walletListener = object : MyWalletManager.WalletListener {
            override fun onSuccess(wallet: WalletBean) {
                dismissLoadingDialog()
                if (BizUtils.isFeatureDisabled()) {
                    HLog.logWarn("MyFragment", "refreshMyWallet:onWalletSuccess:wallet:$wallet")
                }
                setMbeanBalance(wallet.account?.balance_p ?: 0)
            }

            override fun onFailure(errCode: Int, errMsg: String?) {
                dismissLoadingDialog()
                if (BizUtils.isFeatureDisabled()) {
                    HLog.logWarn("MyFragment", "refreshMyWallet:onWalletFailure:errCode:$errCode errMsg:$errMsg")
                }
            }
        }

        MyWalletManager.instance
            .getWallet(walletListener)
    }

    /**
     * Runs for every result code. It rebinds the coin page's item clicks, forgets the pack so the
     * next purchase must set it again, and hides the dialog. getOrNull and the safe cast make the
     * rebind a no-op before initTab has run.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun onPayFinished(resultCode: Int) {

        (fragments.getOrNull(0) as? CoinsFragment)?.bindItemClickListener()

        packInfo = null

        dismissLoadingDialog()
    }

    private fun setMbeanBalance(balance: Long) {
        binding.tvMbeanValue.text = "$balance"
    }

    private fun applyUnselectedTabStyle(tv: AppCompatTextView) {
        // Sizes are converted from dp and applied in pixel units, so they ignore the user's font
        // scale. The selected tab is 15dp with its own font, against 14dp for the unselected tab.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 14.dpToPxInt().toFloat())
        tv.typeface = ResourcesCompat.getFont(this, R.font.e)
    }

    private fun applySelectedTabStyle(tv: AppCompatTextView) {
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 15.dpToPxInt().toFloat())
        tv.typeface = ResourcesCompat.getFont(this, R.font.a)
    }

    /**
     * The default of true serves the click handlers. Callers pass false when only the coin page
     * exists, so only the text styles change and the indicator images keep their current
     * visibility.
     */
    private fun updateLeftTabStyle(hasSuperValueGift: Boolean = true) {
        applySelectedTabStyle(binding.tvTabLeft)
        applyUnselectedTabStyle(binding.tvTabRight)

        if (hasSuperValueGift) {
            binding.ivTabRight.visibility = View.INVISIBLE
            binding.ivTabLeft.visibility = View.VISIBLE
        }
    }

    private fun updateRightTabStyle(hasSuperValueGift: Boolean = true) {
        applySelectedTabStyle(binding.tvTabRight)
        applyUnselectedTabStyle(binding.tvTabLeft)

        if (hasSuperValueGift) {
            binding.ivTabRight.visibility = View.VISIBLE
            binding.ivTabLeft.visibility = View.INVISIBLE
        }

        // Every selection of the right tab, whether by click, page callback or initial
        // preselection, sends this event.
        EventAgentWrapper.trackEventPairs("value_gift_expo", "exp_from" to "1")
    }

    /**
     * The dialog is created once and reused. Showing it is posted to the main dispatcher, so the
     * call does not depend on the caller's thread.
     */
    fun showLoadingDialog() {
        // 确保 Activity 没有结束或被销毁
        if (!isFinishing && !isDestroyed) {
            try {
                if (loadingDialog == null) {
                    loadingDialog = BizLoadingDialog(this@MyCoinsActivity)
                }

                // 使用 Dispatchers.Main 确保在 UI 线程中启动协程
                CoroutineScope(Dispatchers.Main).launch {
                    loadingDialog?.showLoading()
                }
            } catch (e: Exception) {
                HLog.logInfo(logTag, "showLoadingDialog error:$e")
            }
        }
    }

    /**
     * Does nothing if showLoadingDialog never created the dialog, because of the null-safe call.
     */
    private fun dismissLoadingDialog() {
        // 确保 Activity 没有结束或被销毁
        if (!isFinishing && !isDestroyed) {
            try {
                // 使用 Dispatchers.Main 确保在 UI 线程中启动协程
                CoroutineScope(Dispatchers.Main).launch {
                    loadingDialog?.hideLoading()
                }
            } catch (e: Exception) {
                HLog.logInfo(logTag, "error:$e")
            }
        }
    }

    /**
     * Serves the fragments that initTab has already built, by position, instead of creating new
     * ones. The item count follows the list, so the pager has one or two pages.
     */
    class ViewPagerAdapter(
        fragmentActivity: FragmentActivity,
        private val fragmentList: List<Fragment>
    ) : FragmentStateAdapter(fragmentActivity) {

        override fun createFragment(position: Int): Fragment = fragmentList[position]

        override fun getItemCount(): Int = fragmentList.size
    }

    companion object {

        /**
         * 跳转到我的金币页，若richerWay为1则改为打开富豪中心网页
         */
        fun launch(context: Context?) {
            val richerInfo = AppConfig.configInfo?.richerCenter

            if (richerInfo != null && richerInfo.richerWay == 1) {
                JumpUtils.H5Inner.fromUrl(AppConfig.configInfo?.richerCenter?.richerUrl).launch()
            } else {
                // A null context falls back to BizUtils.getContext(). The intent carries no
                // extras, so the page opens with the left tab style and reports exp_from "0".
                val ctx = context ?: BizUtils.getContext()
                val intent = Intent(ctx, MyCoinsActivity::class.java)
                IntentUtils.startIntent(ctx, intent)
            }
        }
    }

    private fun initVMListener() {
        // The observer is registered before the request is made, and only successful results reach
        // displayMyVipInfo; a failure leaves the SVIP group as the layout sets it.
        viewModel.vipInfo.observe(this) {
            it.onSuccess {
                displayMyVipInfo(it)
            }
        }
        viewModel.getMyVipInfo()
    }
}
