/*
 * Shows a bottom-sheet first-recharge offer whose layout style comes from
 * FirstChargeManager.cachedInfo. Style "A" binds packs through firstChargeAdapterA and the
 * separate charge button; any other style uses firstChargeAdapterB, where tapping a row's guide
 * area pays at once. A payment runs startPay, then submitOrder, which creates a server order and
 * stores orderId, then the Google Play listener, which maps each Google order id to that orderId
 * in BizPreference and passes matching purchases to verifyPurchase. Verification ends in
 * notifyPayResult, which shows a toast and dismisses; onDismiss then calls dismissCallback with
 * notifyOnDismiss and destroys the pay manager. selectedPack, orderId and loadingDialog are shared
 * by the adapters, the listener and the request callbacks.
 */
package com.melrilia.livo.payment.ui

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.launcher.ARouter
import com.android.billingclient.api.Purchase
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.hasNavigationBar
import com.melrilia.livo.biz.base.AppConfig
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.applyStyledText
import com.melrilia.livo.biz.base.event.FirstChargeEvent
import com.melrilia.livo.biz.base.integration.GlobalModel
import com.melrilia.livo.biz.base.jump.arouter.FirstChargeLogBuriedService
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.request.retrofit.vm.LogUploadVM
import com.melrilia.livo.biz.base.request.retrofit.vm.TrackParams
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.JumpUtils
import com.melrilia.livo.biz.base.utils.NetworkUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.showToastResource
import com.melrilia.livo.biz.baseui.databinding.DialogFirstChargeTestBinding
import com.melrilia.livo.biz.baseui.dialog.BaseVBDialogFragment
import com.melrilia.livo.biz.baseui.dialog.BizLoadingDialog
import com.melrilia.livo.biz.baseui.kt.loadWithDefaultImage
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.manager.EventBusManager
import com.melrilia.livo.payment.FirstChargeManager
import com.melrilia.livo.payment.GooglePayManager
import com.melrilia.livo.payment.R
import com.melrilia.livo.payment.data.BizFirstChargeGiftInfo
import com.melrilia.livo.payment.data.BizFirstChargePackInfo
import com.melrilia.livo.payment.data.ChargeBean
import com.melrilia.livo.payment.data.PaymentChargeOrderBean
import com.melrilia.livo.payment.listener.BaseGooglePayUpdateListener
import com.melrilia.livo.payment.listener.SimpleGooglePayUpdateListener
import com.melrilia.livo.payment.request.PaymentChargeGoogleCallBackRequest
import com.melrilia.livo.payment.request.PaymentChargeSubmitOrderRequest
import com.melrilia.livo.service.DispatchBuriedService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Views come from DialogFirstChargeTestBinding through binding, and setup is done in the
 * overridden afterViews. showDialog, setupWindow and addRequest come from BaseVBDialogFragment.
 */
class FirstChargeTestDialog : BaseVBDialogFragment<DialogFirstChargeTestBinding>() {

    /**
     * Invoked once from onDismiss. The argument is false once startPay has taken the
     * quick-recharge or order route, and true otherwise, including for a special product or a
     * plain close.
     */
    var dismissCallback: ((notifyOnDismiss: Boolean) -> Unit)? = null

    /**
     * Stays -1 until the first bound pack flagged selected == 1 claims it. After that it is never
     * reset, so later binds cannot override the user's choice.
     */
    private var selectedPosition = -1

    /**
     * This is the pack that submitOrder, the pay listener and verifyPurchase read. It is set by a
     * default flag during binding, by a row tap, or by a guide tap.
     */
    private var selectedPack: BizFirstChargePackInfo? = null

    private var loadingDialog: BizLoadingDialog? = null
    private var googlePayManager: GooglePayManager? = null
    /**
     * Server order id. While it is non-null, row and guide taps are ignored. It becomes "" rather
     * than null when the server returns no id, so the lock still holds.
     */
    private var orderId:String? = null

    /**
     * Cleared in startPay before the quick-recharge or order route, and never set back to true.
     */
    private var notifyOnDismiss = true

    /**
     * Holds the caller stack captured in showDialog; afterViews logs it for the "Normal" source.
     */
    private var expStackTrace = ""

    /** 升级样式 */
    @SuppressLint("NotifyDataSetChanged")
    private val firstChargeAdapterA = object : BaseQuickAdapter<BizFirstChargePackInfo, BaseViewHolder>(R.layout.o2) {

        // Each item shows either the normal or the special sub-layout. The frame with id Sb is
        // visible only on the item equal to selectedPack, so a tap that calls notifyDataSetChanged
        // redraws the highlight on every row.
        override fun convert(holder: BaseViewHolder, item: BizFirstChargePackInfo) {
            val typeALayout = holder.getView<ConstraintLayout>(R.id.G9)
            val typeCLayout = holder.getView<ConstraintLayout>(R.id.qc)
            val priceCTV = holder.getView<TextView>(R.id.g7)

            val ivABg = holder.getView<ImageView>(R.id.r7)
            ivABg.setImageResource(if (item.isSpecialProduct()) R.drawable.icon_first_charge_item_a_line2 else R.drawable.icon_first_charge_item_a_line)

            //内购包title
            val tvATitle = holder.getView<TextView>(R.id.x5)

            if (BizUtils.isRtl()) {
                priceCTV.textDirection = View.TEXT_DIRECTION_RTL
                tvATitle.textDirection = View.TEXT_DIRECTION_RTL
            }

            applyStyledText(context, item.giftDesc.orEmpty(), item.giftDescAttrs.orEmpty(), tvATitle)

            typeALayout.setViewVisible(item.isSpecialProduct().not())
            typeCLayout.setViewVisible(item.isSpecialProduct())
            priceCTV.setViewVisible(item.isSpecialProduct())

            val selectLayout = holder.getView<FrameLayout>(R.id.Sb)
            // This makes the first bound item flagged selected == 1 the default pack. If no item
            // has the flag, selectedPack stays null until the user taps, and startPay then does
            // nothing.
            if (item.selected == 1 && selectedPosition == -1) {
                selectedPosition = getItemPosition(item)
                selectedPack = item
            }

            selectLayout.setViewVisible(item == selectedPack)

            //内购弹窗货币表达上的处理
            val currencyIdentifier: String = item.getCurrencyIdentifier()
            // Uses US symbols so the decimal separator is always '.', and FLOOR truncates instead
            // of rounding. For example, 4.999 formats as "4.99", 5.0 as "5" and 12.30 as "12.3".
            val formatter = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US)).also {
                it.roundingMode = RoundingMode.FLOOR
            }
            // With identifier "$" and currentPrice 4.999, both price views show "$ 4.99".
            val priceStr = "$currencyIdentifier ${formatter.format(item.currentPrice)}"
            holder.setText(R.id.Ea, priceStr)
            holder.setText(R.id.Da, priceStr)


            holder.getView<ImageView>(R.id.A5).loadWithDefaultImage(item.icon, R.drawable.icon_first_charge_item_a_logo)
            holder.getView<ImageView>(R.id.B5).loadWithDefaultImage(item.superValueGiftIcon, R.drawable.icon_first_charge_item_a_gift_bag_logo)
            holder.setText(R.id.Pd, item.totalAmount.toString())
            holder.setText(R.id.Od, item.totalAmount.toString())

            // The click is ignored once an order exists or when the tapped item is already
            // selected. Tracking is hardcoded to good_type "2", which matches style "A", the only
            // style that uses this adapter.
            holder.getView<View>(R.id.r3).setOnSingleClickListener {
                if (orderId != null) {
                    return@setOnSingleClickListener
                }

                if (selectedPack == item) {
                    return@setOnSingleClickListener
                }

                selectedPack = item
                EventAgentWrapper.trackEventPairs(
                    "First_recharge_page_click",
                    "good_price" to item.currentPrice.toString(),
                    "good_type" to "2"
                )

                // Rebinds every row so that the visibility of the Sb frame follows the new
                // selectedPack.
                notifyDataSetChanged()
            }

        }
    }

    /** 教学样式 */
    private val firstChargeAdapterB = object : BaseQuickAdapter<BizFirstChargePackInfo, BaseViewHolder>(R.layout.p2) {
        override fun convert(holder: BaseViewHolder, item: BizFirstChargePackInfo) {
            // The position picks the style. A special product gets the special background;
            // otherwise position 0 gets the first normal style and every later row gets the
            // second. The nested gift rows use the same position test.
            val itemPos = getItemPosition(item)

            val rlMain = holder.getView<View>(R.id.r3)
            val layoutGuide = holder.getView<View>(R.id.ma)
            val priceTV = holder.getView<TextView>(R.id.Ea)
            val originCTV = holder.getView<TextView>(R.id.Ca)
            val bgTV = holder.getView<TextView>(R.id.Pd)

            rlMain.setBackgroundResource(
                if (item.isSpecialProduct()) R.drawable.bg_first_charge_item_special_b
                else if (itemPos == 0) R.drawable.bg_first_charge_item_normal_b
                else R.drawable.bg_first_charge_item_normal_b2
            )

            bgTV.setBackgroundResource(
                if (item.isSpecialProduct()) R.drawable.round_00b90202_99b90202_00b90202
                else if (itemPos == 0) R.drawable.round_002717ce_992717ce_002717ce
                else R.drawable.round_0022268d_9922268d_0022268d
            )

            //格式化货币符号
            val currencyIdentifier: String = item.getCurrencyIdentifier()
            val formatter = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US)).also {
                it.roundingMode = RoundingMode.FLOOR
            }
            // Here the identifier and the amount are joined by '.' rather than a space. With
            // identifier "$" and 4.999, the result is "$.4.99". The original price below uses the
            // same format.
            val currentPriceStr = "$currencyIdentifier.${formatter.format(item.currentPrice)}"

            //格式化货币符号
            val currencyIdentifierOrigin: String = item.getCurrencyIdentifier()
            val formatterOrigin = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US)).also {
                it.roundingMode = RoundingMode.FLOOR
            }
            val originPriceStr = "$currencyIdentifierOrigin.${formatterOrigin.format(item.originPrice)}"

            // The guide is inflated with isLarge false, so it gets the small offsets and no
            // animation is started.
            if (item.isSpecialProduct()) {
                //设置超值礼包的引导
                addGuideView(layoutGuide, R.layout.c2, false)
            }

            priceTV.text = currentPriceStr

            // 对原价添加删除线，并赋值给 originCTV
            val spannableString = SpannableString(originPriceStr)
            // The strikethrough span covers the whole original-price string, from 0 to its length.
            spannableString.setSpan(
                StrikethroughSpan(), 0,
                originPriceStr.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            originCTV.text = spannableString

            // 特殊商品展示
            holder.getView<View>(R.id.g7).setViewVisible(item.isSpecialProduct())
            holder.getView<View>(R.id.w5).setViewVisible(item.isSpecialProduct())
            holder.getView<View>(R.id.C5).setViewVisible(item.isSpecialProduct().not())

            if (item.isSpecialProduct()) {
                // 特殊商品
                holder.getView<ImageView>(R.id.A5)
                    .loadWithDefaultImage(item.superValueGiftIcon, R.drawable.icon_first_charge_item_b_gift_bag_logo)
            } else {
                // 非特殊商品
                holder.getView<ImageView>(R.id.A5)
                    .loadWithDefaultImage(item.icon, R.drawable.icon_first_charge_item_a_logo)
            }

            // 用于显示商品的总金额
            bgTV.text = "${StringUtils.getStringRes(R.string.vx)}${item.totalAmount}"

            val giftAreaFL = holder.getView<FrameLayout>(R.id.R2)
            val giftRV = holder.getView<RecyclerView>(R.id.z5)
            giftRV.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // The holder's RecyclerView is reused across binds, so the decoration is added only
            // once. Otherwise spacing would stack on each rebind.
            if (giftRV.itemDecorationCount == 0) {
                giftRV.addItemDecoration(GridItemDecoration(0, 2.dpToPxInt(), 0, 0))
            }

            // A new gift adapter is built on every bind of the outer row. It captures itemPos to
            // choose each gift's background.
            val giftAdapter = object : BaseQuickAdapter<BizFirstChargeGiftInfo, BaseViewHolder>(R.layout.r2) {
                override fun convert(holder: BaseViewHolder, giftInfo: BizFirstChargeGiftInfo) {
                    val tvGiftAmount = holder.getView<TextView>(R.id.P2)
                    val tvGiftName = holder.getView<TextView>(R.id.g7)

                    if (BizUtils.isRtl()) {
                        tvGiftName.textDirection = View.TEXT_DIRECTION_RTL
                    }

                    val giftIV = holder.getView<ImageView>(R.id.A5)
                    Coil.imageLoader(giftIV.context).enqueue(
                        ImageRequest.Builder(giftIV.context)
                            .data(giftInfo.icon).target(giftIV).build()
                    )

                    val rootLayout = holder.getView<LinearLayout>(R.id.r3)
                    rootLayout.setBackgroundResource(
                        if (itemPos == 0) R.drawable.round7_3075cf else R.drawable.round7_484cb5
                    )

                    // A non-blank coinDesc replaces the numeric count. The name view is hidden
                    // when numDesc is null or blank.
                    if (giftInfo.coinDesc.isNullOrBlank()) {
                        tvGiftAmount.text = giftInfo.num.toString()
                    } else {
                        tvGiftAmount.text = giftInfo.coinDesc
                    }

                    tvGiftName.text = giftInfo.numDesc
                    holder.setGone(R.id.g7, giftInfo.numDesc.isNullOrBlank())
                }
            }

            // Tapping a gift tracks its type as click_content and opens FirstChargeGiftDescDialog
            // for that gift, as a child of this dialog.
            giftAdapter.setOnItemClickListener { adapter, view, position ->
                val exp = FirstChargeManager

                //展示样式
                var showStyle = if (exp.cachedInfo?.style == "A") "2" else "3"
                EventAgentWrapper.trackEventPairs(
                    "First_recharge_page_click",
                    "click_content" to giftAdapter.data[position].type.toString(),
                    "good_price" to item.currentPrice.toString(),
                    "good_type" to showStyle
                )

                FirstChargeGiftDescDialog().also {
                    it.giftInfo = giftAdapter.data[position]
                }.showDialog(childFragmentManager, null)
            }

            giftRV.adapter = giftAdapter
            giftAdapter.setList(item.giftList)

            // Tapping the gift area outside the gift list reports click_content "0". It opens the
            // detail dialog with a gift built from the pack's own title, icon and amount.
            giftAreaFL.setOnSingleClickListener {
                val exp = FirstChargeManager

                //展示样式
                var showStyle = if (exp.cachedInfo?.style == "A") "2" else "3"

                EventAgentWrapper.trackEventPairs(
                    "First_recharge_page_click",
                    "click_content" to "0",
                    "good_price" to item.currentPrice.toString(),
                    "good_type" to showStyle
                )

                FirstChargeGiftDescDialog().also {
                    it.giftInfo = BizFirstChargeGiftInfo().apply {
                        name = item.title
                        icon = item.icon
                        num = item.amount
                    }
                }.showDialog(childFragmentManager, null)
            }

            // This selects the row and pays in one tap, unless an order is already in progress.
            layoutGuide.setOnSingleClickListener {
                if (orderId != null) {
                    return@setOnSingleClickListener
                }
                selectedPack = item
                startPay()
            }
        }

    }

    /**
     * The status codes sent to notifyPayResult are 2 for cancel and 1 for failure. Success (0)
     * only comes from verifyPurchase.
     */
    private var googlePayListener: BaseGooglePayUpdateListener = object : SimpleGooglePayUpdateListener() {

        override fun onCancelled() {
            notifyPayResult(2)
        }

        override fun onFailure(errorCode: Int, message: String?) {
            notifyPayResult(1)
        }

        // Stores a link from the Google order id to this dialog's server order id. onPurchase
        // later uses it to decide whether a purchase belongs to this flow. Purchases with a blank
        // Google id are logged but not linked.
        override fun onPurchasesUpdated(purchases: List<Purchase>?) {
            purchases?.forEach {
                GlobalModel.getModel(LogUploadVM::class.java).uploadLog(TrackParams(
                    "pay",
                    "onPurchasesUpdated",
                    JSONObject().put("googleOrderId", it.orderId ?: "")
                        .put("orderId", orderId ?: "")
                        .put("packId", selectedPack?.packId ?: "")
                        .toString()
                ))

                if (!it.orderId.isNullOrBlank()) {
                    BizPreference.putString(it.orderId, orderId)
                }
            }
        }

        // Only purchases whose Google order id has a stored server id are verified. The link is
        // cleared only when it points to the current orderId, so a link for an older order stays
        // stored.
        override fun onPurchase(purchase: Purchase, isRecovery: Boolean) {
            val orderIdStr = BizPreference.getStringOrDefault(purchase.orderId, null)
            if (orderIdStr != null) {
                verifyPurchase(purchase, isRecovery)

                if (orderIdStr == orderId) {
                    BizPreference.putString(purchase.orderId, null)
                }

                GlobalModel.getModel(LogUploadVM::class.java).uploadLog(TrackParams(
                    "pay",
                    "onConsumeFinished",
                    JSONObject().put("googleOrderId", purchase.orderId ?: "")
                        .put("orderId", orderId ?: "")
                        .put("packId", selectedPack?.packId ?: "")
                        .toString()
                ))
            }
        }

        // If a pack with a packId and an order both exist, the purchase is started again on the
        // pay manager.
        override fun onServiceDisconnected() {
            if (selectedPack != null && selectedPack!!.packId != null && orderId != null) {
                googlePayManager?.startPurchase(selectedPack!!.packId!!, orderId!!)
            }
        }

    }

    /**
     * Requires a connection. A special product is handed to the dispatch service by its
     * superValueGiftUrl and ends there, so notifyOnDismiss stays true. Otherwise the pay click is
     * tracked, and then the quick-recharge page or the Google order route is taken.
     */
    fun startPay() {
        if (!NetworkUtils.isConnected(context)) {
            ToastUtils.showToastByResId(R.string.RB)
            return
        }

        selectedPack?.let {
            //点击内购品之后的点击上报
            if (it.isSpecialProduct()) {
                // 超值礼包交给分发服务处理
                (ARouter.getInstance().build("/app/service/dispatch").navigation() as? DispatchBuriedService)?.reportUrl(it.superValueGiftUrl)
                return

            }

            val exp = FirstChargeManager
            //首冲页支付点击上报
            val params = mutableMapOf<String, String>()
            params["good_price"] = it.currentPrice.toString()
            //展示样式
            var showStyle = if (exp.cachedInfo?.style == "A") "2" else "3"
            params["good_type"] = showStyle
            EventAgentWrapper.trackEventPairs("First_recharge_page_pay_click", *params.toList().toTypedArray())

            notifyOnDismiss = false
            //判断是否走快速充值链路
            val appConfig = AppConfig.configInfo
            // When richerWay is 1, the H5 page is opened with the pack's payChannel and group and
            // source=1. No server order is created and the dialog stays open.
            if (appConfig?.richerCenter != null && appConfig!!.richerCenter?.richerWay == 1) {

                JumpUtils.H5Inner.fromUrl("${appConfig.richerCenter?.richerQuicklyUrl}?payChannel=${it.payChannel}&group=${it.group}&source=1")
                    .launch()
                return
            }

            showLoadingDialog()
            // The order is cleared before a new one is submitted. The taps that check for a
            // non-null orderId unlock until the server answers.
            orderId = null
            submitOrder()
        }
    }

    /**
     * Status 0 is success, 1 is failure and 2 is cancel; any other value shows no toast. In every
     * case the loading dialog is closed and the dialog is dismissed, allowing state loss.
     */
    private fun notifyPayResult(status: Int) {
        dismissLoadingDialog()
        when (status) {
            0 -> showToastResource(R.string.HF)
            1 -> showToastResource(R.string.GF)
            2 -> showToastResource(R.string.IF)
        }
        dismissAllowingStateLoss()
    }

    /**
     * A selected pack with no packId fails at once with status 1. On success the loading dialog is
     * closed, orderId is stored, the pay manager is connected, and checkout is reported with the
     * new id.
     */
    private fun submitOrder() {
        val request = PaymentChargeSubmitOrderRequest()
        selectedPack?.let {
            if (it.packId.isNullOrEmpty()) {
                notifyPayResult(1)
                return
            }
            request.payChannel = it.payChannel
            request.chargePackId = it.packId!!
        }

        request.listener = object : SimpleModelRequestListener<PaymentChargeOrderBean>() {
            override fun onFailure(code: Int, message: String?, response: BizInfo<PaymentChargeOrderBean?>?) {
                notifyPayResult(1)
            }

            override fun onSuccess(response: BizInfo<PaymentChargeOrderBean?>?) {
                dismissLoadingDialog()
                response?.data?.let { data ->

                    orderId = data.orderId ?: ""
                    //google支付
                    googlePayManager?.connect()

                    selectedPack?.let {
                        EventAgentWrapper.reportCheckout(it.currentPrice, it.currentCurrency, it.packId ?: "", orderId)
                    }

                    GlobalModel.getModel(LogUploadVM::class.java).uploadLog(TrackParams(
                        "pay",
                        "createOrder",
                        JSONObject().put("orderId", data.orderId ?: "")
                            .put("redirectUrl", data.redirectUrl ?: "")
                            .toString()
                    ))
                }
            }

        }
        // The request is handed to the base class through addRequest.
        addRequest(request.createFileEngine())
    }

    /**
     * Nothing happens without a live activity. The dismiss runs on the main dispatcher, and any
     * exception is swallowed.
     */
    private fun dismissLoadingDialog() {
        val activity = activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return

        try {
            val mainScope = CoroutineScope(Dispatchers.Main)
            mainScope.launch {
                loadingDialog?.dismiss()
            }
        } catch (_: Exception) {}
    }

    /**
     * The loading dialog is created lazily on first use and reused afterwards. Showing it is
     * posted to the main dispatcher under the same activity checks as dismissing.
     */
    private fun showLoadingDialog() {
        val activity = activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return

        try {
            if (loadingDialog == null) {
                loadingDialog = BizLoadingDialog(activity)
            }


            val mainScope = CoroutineScope(Dispatchers.Main)
            mainScope.launch {
                loadingDialog?.show()
            }
        } catch (_: Exception) {}
    }

    /**
     * Logs exposure with good_type "2" for style "A" and "3" for any other style. It then creates
     * the pay manager, wires the close and charge buttons, and binds the list for the cached
     * style. If cachedInfo is null, neither list is filled.
     */
    override fun afterViews() {
        val firstChargeManager = FirstChargeManager

        // The stack trace from showDialog is logged only for the "Normal" source, the same
        // condition under which it was captured.
        if (firstChargeManager.source == "Normal") {
            Zlog.info("FirstChargeDialog","----->expFrom = ${firstChargeManager.source} stackTrace = $expStackTrace")
            val service = (ARouter.getInstance().build("/base/service/first/charge").navigation() as? FirstChargeLogBuriedService)
            service?.logFirstCharge(expStackTrace)
        }

        //记录首冲页曝光
        EventAgentWrapper.trackEventPairs(
            "First_recharge_page_expo",
            "exp_from" to firstChargeManager.source,
            "good_type" to if (firstChargeManager.cachedInfo?.style == "A") "2" else "3"
        )

        // The pay manager exists only if an activity is attached at this point. Every later use is
        // null-safe.
        activity?.let {
            googlePayManager = GooglePayManager(it, googlePayListener)
        }

        binding.closeIV.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }

        binding.chargeTV.setOnSingleClickListener {
            startPay()
        }

        binding.apply {
            val firstChargeInfo = firstChargeManager.cachedInfo
            if (firstChargeInfo != null) {
                val isTypeA = firstChargeInfo.style == "A"
                mListALayout.setViewVisible(isTypeA)
                mListB.setViewVisible(isTypeA.not())

                binding.bgIV.setImageResource(
                    if (isTypeA) R.drawable.icon_dialog_first_charge_bg_a
                    else R.drawable.icon_dialog_first_charge_bg_b
                )

                val normalList: List<BizFirstChargePackInfo>? = firstChargeInfo.normalModeProductGiftList


                // For example, with richerWay 1 and a non-null normal list, the normal list is
                // shown. With richerWay 0, or with a null normal list, the review list is shown.
                val isOpenPay = AppConfig.configInfo?.richerCenter?.richerWay == 1
                //快速充值时取正常模式的商品列表，否则或为空时取审核模式的商品列表
                val giftList = (if (isOpenPay) normalList else null) ?: firstChargeInfo.reviewModeProductGiftList

                if (firstChargeInfo.style == "A") {
                    // 升级方案
                    mList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    mList.addItemDecoration(GridItemDecoration(0, 0, 0, BizUtils.dpToPx(10f)))
                    mList.adapter = firstChargeAdapterA
                    firstChargeAdapterA.setList(giftList)

                    // The large guide anchors to the charge button and starts both Lottie
                    // animations.
                    addGuideView(binding.chargeTV, R.layout.b2)

                } else {
                    // 教学方案
                    mListB.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    mListB.addItemDecoration(GridItemDecoration(0, 0, 0, BizUtils.dpToPx(10f)))
                    mListB.adapter = firstChargeAdapterB
                    firstChargeAdapterB.setList(giftList)
                }
            }
        }
    }

    /**
     * The guide is placed after a 300 ms delay, which gives the target time to be laid out. It
     * does nothing if the fragment is detached or not resumed by then. guideLayout is cleared
     * first, so only one guide shows at a time.
     */
    fun addGuideView(target: View, guideRes: Int, isLarge: Boolean? = true) {
        CoroutineScope(Dispatchers.Main + Job()).launch {
            delay(300)
            if (!isDetached && isResumed) {
                binding.guideLayout.removeAllViews()

                val targetRect = Rect()
                // Margins are the target's global top-left plus a fixed offset: 225 dp across and
                // 15 dp down when large, 79 dp and 25 dp otherwise. Gravity is TOP|LEFT.
                target.getGlobalVisibleRect(targetRect)

                val inflater = LayoutInflater.from(context)
                val guideView = inflater.inflate(guideRes, null) // 动态加载引导页布局
                binding.guideLayout.addView(guideView)

                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                guideView.layoutParams = layoutParams

                // 设置引导页相对目标 View 左上角的位置
                layoutParams.leftMargin =
                    targetRect.left + (if (isLarge == true) 225.dpToPxInt() else 79.dpToPxInt()) // 水平偏移
                layoutParams.topMargin =
                    targetRect.top + (if (isLarge == true) 15.dpToPxInt() else 25.dpToPxInt()) // 垂直偏移
                layoutParams.gravity = Gravity.TOP or Gravity.LEFT
                // Only the large guide plays its own Lottie view and chargeLAV.
                if (isLarge == true) {
                    guideView.findViewById<LottieAnimationView>(R.id.K5)?.playAnimation()
                    binding.chargeLAV.playAnimation()
                }
            }
        }
    }

    /**
     * Sets a bottom-anchored window with zero decor padding and a transparent background. The
     * size, animation and dim come from the base getters. It makes the bars transparent, colours a
     * navigation bar if one is present, and allows cancel by back or by an outside touch.
     */
    override fun setupWindow() {
        dialog?.window?.apply {
            decorView.setPadding(0, 0, 0, 0)//去掉对话框的内边距
            val lpWindow = attributes.apply {
                width = getWindowWidth()
                height = getWindowHeight()
                gravity = Gravity.BOTTOM
                windowAnimations = getWindowAnimationsRes()
                dimAmount = this@FirstChargeTestDialog.getDimAmount()
            }
            attributes = lpWindow
            // 设置透明背景
            setBackgroundDrawable(ColorDrawable())
            val immersionBar = ImmersionBar.with(this@FirstChargeTestDialog, false).apply {
                transparentBar()
            }
            if (hasNavigationBar) {
                immersionBar.navigationBarColor(com.melrilia.livo.biz.baseui.R.color.j5)//底部导航栏颜色
                immersionBar.navigationBarDarkIcon(true)
            }
            immersionBar.init()
            dialog?.setCanceledOnTouchOutside(true)
            dialog?.setCancelable(true)
        }
    }

    /**
     * For the "Normal" source, the current stack is captured before showing. The first three
     * frames are dropped and the rest are joined with " || "; an empty stack gives "unknown".
     */
    override fun showDialog(fm: FragmentManager?, params: Bundle?) {
        val exp = FirstChargeManager

        // 记录展示首冲弹窗时的调用栈
        if (exp.source == "Normal") {
            expStackTrace = Throwable().stackTrace.takeIf { it.isNotEmpty() }
                ?.drop(3)?.joinToString(" || ") ?: "unknown"
        }
        super.showDialog(fm, params)
    }

    /**
     * Unregisters from the event bus registered in onStart. It reports the close, hands
     * notifyOnDismiss to the callback, and releases the pay manager.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        EventAgentWrapper.trackEventPairs("First_recharge_page_close_click")
        EventBusManager.getInstance().defaultBus.unregister(this)
        dismissCallback?.invoke(notifyOnDismiss)
        googlePayManager?.destroy()
    }

    /**
     * Any non-null FirstChargeEvent closes the loading dialog while the fragment is attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FirstChargeEvent?) {
        if (event == null) return
        if (isDetached) return
        dismissLoadingDialog()
    }

    /**
     * Each start forces a dim of 0.75, full width and wrap-content height on the window.
     * Registration is guarded so that repeated starts do not register twice.
     */
    override fun onStart() {
        super.onStart()

        dialog?.window?.attributes!!.apply {
            dimAmount = 0.75f
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }.also { params ->
            dialog?.window?.attributes = params
        }

        if (!EventBusManager.getInstance().defaultBus.isRegistered(this)) {
            EventBusManager.getInstance().defaultBus.register(this)
        }
    }

    /**
     * Only purchases in state PURCHASED are sent for server verification. When isRecovery is true,
     * no result is announced, so a recovered purchase neither toasts nor dismisses.
     */
    private fun verifyPurchase(purchase: Purchase, isRecovery: Boolean) {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            Log.e("BaseDialogFragment", "verifyPurchase return, state:${purchase.purchaseState}")
            return
        }

        showLoadingDialog()

        Log.e("BaseDialogFragment", "verifyPurchase start, $purchase")

        val requestListener = object : SimpleModelRequestListener<ChargeBean>() {
            override fun onSuccess(response: BizInfo<ChargeBean?>?) {
                val status = response?.data?.status ?: -1
                Log.e("BaseDialogFragment", "verifyPurchase result:code:$status")

                // Status 1 is success: it reports the purchase and logs orderSuccess for the
                // selected pack, then notifies 0. Statuses 2, 3 and 4 notify failure. Any other
                // value, including -1 when data is absent, takes no action.
                when (status) {
                    1 -> {
                        //内购成功
                        if (!isRecovery) {
                            selectedPack?.let {
                                EventAgentWrapper.reportPurchase(it.currentPrice, it.currentCurrency, it.packId ?: "", orderId)

                                GlobalModel.getModel(LogUploadVM::class.java).uploadLog(TrackParams(
                                    "pay",
                                    "orderSuccess",
                                    JSONObject().put("orderId", orderId ?: "").toString()
                                ))
                            }

                            notifyPayResult(0)
                        }
                    }
                    2, 3, 4 -> {
                        if (!isRecovery) {
                            notifyPayResult(1)
                        }
                    }
                }
            }

            override fun onFailure(code: Int, message: String?, response: BizInfo<ChargeBean?>?) {
                Log.e("BaseDialogFragment", "verifyPurchase failed result:code:$code,msg:$message")
                if (!isRecovery) {
                    notifyPayResult(1)
                }
            }

        }
        val request = PaymentChargeGoogleCallBackRequest()

        // 订单号为空时从本地缓存中按 Google 订单号取回
        if (orderId.isNullOrEmpty()) {
            // An empty orderId is filled from the stored link for this Google order id.
            orderId = BizPreference.getStringOrDefault(purchase.orderId, null)
        }
        // A recovery always sends the stored id for the Google order, while a normal purchase
        // sends this dialog's orderId.
        request.orderId = if (isRecovery) BizPreference.getStringOrDefault(purchase.orderId, null) else orderId

        // The raw purchase JSON, the signature, the token and the Google order id are sent so that
        // the server can check the purchase.
        request.signedData = purchase.originalJson
        request.signature = purchase.signature
        request.purchaseToken = purchase.purchaseToken
        request.channelOrderId = purchase.orderId

        request.listener = requestListener
        GlobalModel.getModel(LogUploadVM::class.java).uploadLog(TrackParams(
            "pay",
            "verifyOrder",
            JSONObject().put("orderId", orderId ?: "").toString()
        ))
        addRequest(request.createFileEngine())
    }

}
