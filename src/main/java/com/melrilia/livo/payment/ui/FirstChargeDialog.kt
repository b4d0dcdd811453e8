/*
 * Shows a bottom-sheet dialog that lists first-charge packs and runs the purchase of the one the
 * user taps. A buy tap either opens an in-app web page or asks the server for an order. For an
 * order, the flow runs: the order reply, then the pay manager connecting, then its callback
 * starting the purchase. Its purchase updates save the purchase's order id against the server
 * order id, and onPurchase uses that saved entry to send the purchase to the server for
 * verification. packInfo, orderId and dismissFlag are shared between the list adapter and these
 * callbacks. Every result path ends in a toast and dismissal, and onDismiss reports dismissFlag to
 * dismissCallback.
 */
package com.melrilia.livo.payment.ui

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.alibaba.android.arouter.launcher.ARouter
import com.android.billingclient.api.Purchase
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.hasNavigationBar
import com.melrilia.livo.biz.base.AppConfig
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.integration.GlobalModel
import com.melrilia.livo.biz.base.jump.arouter.FirstChargeLogBuriedService
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.request.retrofit.vm.LogUploadVM
import com.melrilia.livo.biz.base.request.retrofit.vm.TrackParams
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.JumpUtils
import com.melrilia.livo.biz.base.utils.NetworkUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.showToastResource
import com.melrilia.livo.biz.baseui.databinding.DialogFirstChargeBinding
import com.melrilia.livo.biz.baseui.dialog.BaseVBDialogFragment
import com.melrilia.livo.biz.baseui.dialog.BizLoadingDialog
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.log.Zlog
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
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Dialog fragment whose layout is bound through DialogFirstChargeBinding; it owns the pay manager
 * and the loading dialog for its whole lifetime.
 */
class FirstChargeDialog : BaseVBDialogFragment<DialogFirstChargeBinding>() {
    /**
     * Pack whose buy button was last tapped; submitOrder and the payment callbacks read it for
     * ids, price and currency.
     */
    private var packInfo: BizFirstChargePackInfo? = null
    /**
     * Created on first use by showLoadingDialog and reused for later calls.
     */
    private var loadingDialog: BizLoadingDialog? = null
    /**
     * Created in initViews only when an activity is attached, and destroyed in onDismiss.
     */
    private var payManager: GooglePayManager? = null
    /**
     * Stays null until the server returns an order, and is set to an empty string if that order
     * carries no id. While it is non-null, further buy taps are ignored.
     */
    private var orderId: String? = null

    /**
     * Called once from onDismiss. It gets true if the user never started a purchase, or false once
     * a buy tap passed the network check.
     */
    var dismissCallback: ((Boolean) -> Unit)? = null

    // Passed to dismissCallback; cleared once the user starts a purchase
    private var dismissFlag = true

    // Caller stack recorded when the dialog is shown in "Normal" mode
    private var stackTrace = ""

    /**
     * Binds one row per pack. Row 0 gets the first set of backgrounds, label colours and tint, and
     * every other row gets the second set.
     */
    @SuppressLint("NotifyDataSetChanged")
    private val firstChargeAdapter = object :
        BaseQuickAdapter<BizFirstChargePackInfo, BaseViewHolder>(R.layout.n2) {
        protected override fun convert(
            holder: BaseViewHolder,
            item: BizFirstChargePackInfo
        ) {
            // Position is looked up from the item, so styling depends on where the pack sits in
            // the adapter's data.
            val pos = getItemPosition(item)
            holder.setBackgroundResource(
                R.id.r3,
                if (pos == 0) R.drawable.first_charge_gift_bg else R.drawable.first_charge_gift_bg_two
            )

            val tvLabel = holder.getView<TextView>(R.id.g7)
            tvLabel.setBackgroundResource(
                if (pos == 0) R.drawable.bg_first_charge_label_one else R.drawable.bg_first_charge_label_two
            )
            tvLabel.setTextColor(
                if (pos == 0) Color.WHITE else Color.parseColor("#cd32ec")
            )

            // Used only as the tint of the tips icon.
            val enabledColor =
                context.getColor(if (pos == 0) R.color.g8 else R.color.Xm)

            val llGiftTips = holder.getView<LinearLayout>(R.id.R2)
            val ivGiftTips = holder.getView<ImageView>(R.id.Z0)
            // A single empty state set matches every view state, so the icon is tinted with
            // enabledColor whatever its state.
            ivGiftTips.setImageTintList(
                ColorStateList(arrayOf(intArrayOf()), intArrayOf(enabledColor))
            )

            val flGift = holder.getView<FrameLayout>(R.id.y5)
            val rvInclude = holder.getView<RecyclerView>(R.id.z5)
            rvInclude.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
            val leftPadding4 = 4.dpToPxInt()
            val rightPadding4 = 4.dpToPxInt()
            // Rows are recycled, so the decoration is added only the first time. Without this
            // check, each rebind would stack another 4dp gap.
            if (rvInclude.itemDecorationCount == 0) {
                rvInclude.addItemDecoration(GridItemDecoration(leftPadding4, rightPadding4, 0, 0))
            }

            // A new nested adapter is built on every bind and replaces the previous one on the
            // row's horizontal list.
            val includeAdapter = object :
                BaseQuickAdapter<BizFirstChargeGiftInfo, BaseViewHolder>(R.layout.q2) {
                override fun convert(holder: BaseViewHolder, item: BizFirstChargeGiftInfo) {
                    val ivInclude = holder.getView<ImageView>(R.id.A5)
                    Coil.imageLoader(ivInclude.context).enqueue(
                        ImageRequest.Builder(ivInclude.context)
                            .data(item.icon)
                            .target(ivInclude).build()
                    )
                    holder.setText(R.id.u9, item.title.toString())
                    holder.setText(R.id.V9, item.numDesc.toString())
                }
            }
            // A tap on a gift logs the gift's type together with the pack price, then shows that
            // gift's description in a child dialog.
            includeAdapter.setOnItemClickListener { _, _, i ->
                EventAgentWrapper.instance.trackEventPairs("First_recharge_page_click", Pair("click_content", includeAdapter.data[i].type.toString()),
                    Pair("good_price", item.currentPrice.toString()), Pair("good_type","1"))
                val dialog = FirstChargeGiftDescDialog()
                dialog.giftInfo = includeAdapter.data[i]
                dialog.showDialog(childFragmentManager, null)
            }
            rvInclude.setAdapter(includeAdapter)

            includeAdapter.setList(item.giftList)

            llGiftTips.setBackgroundResource(
                if (pos == 0) R.drawable.first_charge_gift_item_bg else R.drawable.first_charge_gift_item_bg2
            )
            flGift.setBackgroundResource(
                if (pos == 0) R.drawable.first_charge_gift_item_bg else R.drawable.first_charge_gift_item_bg2
            )
            // The price text is the currency identifier followed by the price, floored to at most
            // two decimals. For example, 4.999 shows as "4.99", 5.0 as "5" and 0.105 as "0.1".
            holder.setText(R.id.Gd, item.rewardDesc.toString())
            holder.setText(
                R.id.t2, item.getCurrencyIdentifier() + DecimalFormat("#.##").apply {
                    roundingMode = RoundingMode.FLOOR
                }.format(item.currentPrice)
            )


            // The pack's own icon, title and count are filled into the outer row using the same
            // view ids the gift rows use.
            val ivAvatar = holder.getView<ImageView>(R.id.A5)
            Coil.imageLoader(ivAvatar.context).enqueue(
                ImageRequest.Builder(ivAvatar.context)
                    .data(item.icon)
                    .target(ivAvatar).build()
            )

            holder.setText(R.id.u9, item.title.toString())
            holder.setText(R.id.V9, item.numDesc.toString())

            // A tap on the tips area logs click_content "0" and describes the pack itself, with a
            // gift info built from the pack's title, icon and amount.
            llGiftTips.setOnSingleClickListener {
                EventAgentWrapper.instance.trackEventPairs("First_recharge_page_click", Pair("click_content","0"),
                    Pair("good_price", item.currentPrice.toString()), Pair("good_type","1"))
                val dialog = FirstChargeGiftDescDialog()
                val itemInfo = BizFirstChargeGiftInfo().apply {
                    name = item.title
                    icon = item.icon
                    num = item.amount
                }
                dialog.giftInfo = itemInfo
                dialog.showDialog(childFragmentManager, null)
            }

            val btnBuy = holder.getView<View>(R.id.t2)
            btnBuy.setOnSingleClickListener {
                // An order is already created or in progress, so a second purchase is not started.
                if (orderId != null) {
                    return@setOnSingleClickListener
                }
                // Tapping the pack that is already selected does nothing.
                if (packInfo == item) {
                    return@setOnSingleClickListener
                }
                packInfo = item

                // Without a network, a toast is shown and no order is requested.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    ToastUtils.showToastByResId(R.string.RB)
                    return@setOnSingleClickListener
                }

                val info = packInfo
                if (info != null) {
                    EventAgentWrapper.instance.trackEventPairs("First_recharge_page_pay_click", Pair("good_price", item.currentPrice.toString()),
                        Pair("good_type","1"))
                    // From here on, the dismiss callback receives false.
                    dismissFlag = false
                    // With richerWay 1, payment is handed to the in-app web page. Its URL carries
                    // payChannel, group and source=1, and the dialog closes without a native
                    // purchase.
                    if (AppConfig.configInfo?.richerCenter?.richerWay == 1) {
                        JumpUtils.H5Inner.fromUrl(
                            "${AppConfig.configInfo?.richerCenter?.richerQuicklyUrl}" +
                                    "?payChannel=${info.payChannel}&group=${info.group}" +
                                    "&source=1"
                        ).launch()
                        dismissAllowingStateLoss()
                    } else {
                        showLoadingDialog()
                        // Cleared before the request so that onSuccess is the only place that sets
                        // it for this order.
                        orderId = null
                        submitOrder()
                    }
                }
            }
        }
    }

    /**
     * Logs exposure and sets up the pay manager and close button, then fills the header and pack
     * list from FirstChargeManager.cachedInfo.
     */
    override fun initViews() {
        val expFrom = FirstChargeManager.source
        // Only in "Normal" mode is the caller stack from showDialog passed to the service found at
        // the router path.
        if (expFrom == "Normal") {
            Zlog.info(TAG, "----->expFrom = $expFrom stackTrace = $stackTrace")
            (ARouter.getInstance().build("/base/service/first/charge").navigation() as? FirstChargeLogBuriedService)?.logFirstCharge(stackTrace)
        }
        EventAgentWrapper.instance.trackEventPairs("First_recharge_page_expo", Pair("exp_from",expFrom),
            Pair("good_type","1"))
        activity?.let {
            payManager = GooglePayManager(it, payUpdateListener)
        }
        binding.closeIV.setOnSingleClickListener { dismissAllowingStateLoss() }

        // Without cached info, the header and list stay empty, but the close button and pay
        // manager are already set up.
        val info = FirstChargeManager.cachedInfo ?: return
        binding.avatarLive.setAvatarUrl(info.beautyAvatar)
        binding.avatarLive.run {
            setRingStyle(2, 2, 2)
            visibility = View.VISIBLE
            startRipple(true, 1.35f)
        }
        binding.avatarIV.loadImage(info.beautyAvatar)
        binding.tipsTV.text = info.giftTips ?: ""
        binding.mList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.mList.addItemDecoration(GridItemDecoration(0, 0, 0, BizUtils.dpToPx(12f)))
        binding.mList.adapter = firstChargeAdapter
        // With richerWay 1, the normal-mode list is used and the review-mode list is the fallback
        // when it is null. Any other value always shows the review-mode list.
        val listFromNormal = info.normalModeProductGiftList
        val viewListProvider = { listFromNormal ?: info.reviewModeProductGiftList }
        val viewList = if (AppConfig.configInfo?.richerCenter?.richerWay == 1) {
            viewListProvider.invoke()
        } else {
            info.reviewModeProductGiftList
        }
        firstChargeAdapter.setList(viewList)
    }


    /**
     * Anchors the window to the bottom with a transparent background and a transparent bar. When a
     * navigation bar exists, it gets a fixed colour with dark icons. The dialog can be cancelled
     * by back press or by an outside touch.
     */
    override fun setupWindow() {
        dialog?.window?.let { window ->
            window.decorView.setPadding(0, 0, 0, 0)
            val params = window.attributes.apply {
                width = getWindowWidth()
                height = getWindowHeight()
                gravity = Gravity.BOTTOM
                windowAnimations = getWindowAnimationsRes()
                dimAmount = this@FirstChargeDialog.getDimAmount()
            }
            window.attributes = params
            window.setBackgroundDrawable(ColorDrawable())

            val immersionBar = ImmersionBar.with(this, false)
                .transparentBar()
            if (hasNavigationBar) {
                immersionBar.navigationBarColor(R.color.j5)
                    .navigationBarDarkIcon(true)
            }
            immersionBar.init()
            dialog?.setCanceledOnTouchOutside(true)
            dialog?.setCancelable(true)
        }
    }
    override fun showDialog(fm: FragmentManager?,data: Bundle?){
        // The trace is taken here, before super.showDialog, so it reflects the caller that
        // showed the dialog; initViews then logs it for "Normal" mode. The first three frames are
        // dropped, the rest joined with " || ", and "unknown" is used when the trace is empty.
        if (FirstChargeManager.source == "Normal") {
            stackTrace = Throwable().stackTrace
                ?.takeIf { it.isNotEmpty() }
                ?.drop(3)
                ?.joinToString(" || ") ?: "unknown"
        }
        super.showDialog(fm,data)
    }
    /**
     * Runs on every dismissal, whether from the close button, an outside touch, a back press or
     * showResultToast. The pay manager is destroyed here, so no purchase callback is expected
     * after this.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        EventAgentWrapper.instance.trackEventPairs("First_recharge_page_close_click")
        dismissCallback?.invoke(dismissFlag)
        payManager?.destroy()
    }

    /**
     * Applied on every start. The !! throws if the dialog or its window is missing at this point.
     */
    override fun onStart() {
        super.onStart()
        val dialogWindow = dialog?.window
        val lp = dialogWindow?.getAttributes()!!
        lp.dimAmount = 0.75f // 黑暗度 0.0f ~ 1.0f 完全透明到完全变暗。
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.setAttributes(lp)
    }

    /**
     * Skipped when there is no activity or it is finishing or destroyed. Showing is posted to the
     * main dispatcher, so request callbacks on any thread can call it. Exceptions from creating
     * the dialog are swallowed.
     */
    private fun showLoadingDialog() {
        activity?.takeUnless { it.isFinishing || it.isDestroyed }?.let {
            try {
                if (loadingDialog == null) {
                    loadingDialog = BizLoadingDialog(it)
                }
                CoroutineScope(Dispatchers.Main).launch {
                    loadingDialog?.showLoading()
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Follows the same activity checks as showLoadingDialog, and hiding is also posted to the main
     * dispatcher.
     */
    private fun dismissLoadingDialog() {
        activity?.takeUnless { it.isFinishing || it.isDestroyed }
            ?.let {
                try {
                    CoroutineScope(Dispatchers.Main).launch {
                        loadingDialog?.dismissLoading()
                    }
                } catch (e: Exception) {
                }
            }
    }

    /**
     * Asks the server to create an order for packInfo. An empty or null packId ends at once with a
     * failure toast, which also dismisses the dialog.
     */
    private fun submitOrder() {
        val request = PaymentChargeSubmitOrderRequest()
        val info = packInfo
        if (info != null) {
            val packId = info.packId
            if (packId.isNullOrEmpty()) {
                showResultToast(RESULT_FAILURE)
                return
            }
            request.payChannel = info.payChannel
            request.chargePackId = packId
        }

        request.setListener(object :
            SimpleModelRequestListener<PaymentChargeOrderBean>() {
            override fun onFailure(
                errCode: Int,
                errMsg: String?,
                response: BizInfo<PaymentChargeOrderBean>?
            ) {
                // The failure toast also hides the loading dialog and closes this dialog.
                showResultToast(RESULT_FAILURE)
            }

            // A success reply without data only hides the loading dialog, and orderId stays null.
            override fun onSuccess(response: BizInfo<PaymentChargeOrderBean>?) {
                dismissLoadingDialog()
                response?.data?.let { data ->
                    orderId = data.orderId ?: ""
                    // Connecting the pay manager leads to the listener's onServiceDisconnected,
                    // which starts the purchase once packId and orderId are both set.
                    payManager?.connect()
                    packInfo?.let { info ->
                        EventAgentWrapper.instance.reportCheckout(
                            info.currentPrice,
                            info.currentCurrency,
                            info.packId ?: "",
                            orderId
                        )
                    }
                    GlobalModel.instance.getViewModel(LogUploadVM::class.java)
                        .uploadLog(
                            TrackParams(
                                "pay", "createOrder", JSONObject()
                                    .put("orderId", data.orderId ?: "")
                                    .put("redirectUrl", data.redirectUrl ?: "").toString()
                            )
                        )
                }
            }
        })
        // The request is registered through addRequest, with no result handling here beyond the
        // listener.
        addRequest(request.createFileEngine())
    }

    /**
     * Only purchases in the PURCHASED state are sent to the server. For a recovered purchase,
     * result toasts are suppressed, and the order id is taken from the stored entry rather than
     * from memory.
     */
    private fun verifyPurchase(purchase: Purchase, isRecovery: Boolean) {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            Log.e(PAY_LOG_TAG, "verifyPurchase return, state:" + purchase.purchaseState)
            return
        }
        showLoadingDialog()
        Log.e(PAY_LOG_TAG, "verifyPurchase start, $purchase")
        val listener: SimpleModelRequestListener<ChargeBean> =
            object : SimpleModelRequestListener<ChargeBean>() {
                override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<ChargeBean>?) {
                    Log.e(PAY_LOG_TAG, "verifyPurchase failed result:code:$errCode,msg:$errMsg")
                    if (!isRecovery) {
                        showResultToast(RESULT_FAILURE)
                    }
                }

                override fun onSuccess(response: BizInfo<ChargeBean>?) {
                    // A missing reply or missing data becomes -1.
                    val code = response?.data?.status ?: -1
                    Log.e(PAY_LOG_TAG, "verifyPurchase result:code:$code")
                    // Status 1 counts as success and 2, 3 or 4 as failure. Any other status,
                    // including -1, shows no toast and leaves the dialog open.
                    when (code) {
                        1 -> {
                            if (!isRecovery) {
                                packInfo?.let { info ->
                                    EventAgentWrapper.instance.reportPurchase(
                                        info.currentPrice,
                                        info.currentCurrency,
                                        info.packId ?: "",
                                        orderId
                                    )
                                    GlobalModel.instance.getViewModel(LogUploadVM::class.java)
                                        .uploadLog(
                                            TrackParams(
                                                "pay", "orderSuccess", JSONObject()
                                                    .put(
                                                        "orderId",
                                                        orderId ?: ""
                                                    )
                                                    .toString()
                                            )
                                        )
                                }
                                showResultToast(RESULT_SUCCESS)
                            }
                        }

                        2, 3, 4 -> {
                            if (!isRecovery) {
                                showResultToast(RESULT_FAILURE)
                            }
                        }
                    }
                }
            }
        val request = PaymentChargeGoogleCallBackRequest()
        // After a restart the in-memory orderId is gone; the one stored under the purchase's orderId
        // key by onPurchasesUpdated is used instead.
        if (orderId.isNullOrEmpty()) {
            orderId = BizPreference.getStringOrDefault(purchase.orderId, null)
        }
        // For a recovered purchase, the stored entry is sent even when an orderId is already held
        // in memory.
        request.orderId = if (isRecovery) BizPreference.getStringOrDefault(purchase.orderId, null) else orderId
        request.signedData = purchase.originalJson
        request.signature = purchase.signature
        request.purchaseToken = purchase.purchaseToken
        request.channelOrderId = purchase.orderId
        request.setListener(listener)
        GlobalModel.instance.getViewModel(LogUploadVM::class.java).uploadLog(TrackParams("pay", "verifyOrder", JSONObject()
            .put("orderId", orderId ?: "").toString()))
        addRequest(request.createFileEngine())
    }

    /**
     * Receives the pay manager's callbacks and drives the purchase from order creation through to
     * verification.
     */
    private var payUpdateListener: BaseGooglePayUpdateListener =
        object : SimpleGooglePayUpdateListener() {

            // Starts the purchase with the pack id and server order id, but only once both are
            // known. Otherwise the callback does nothing.
            override fun onServiceDisconnected() {
                val info = packInfo
                if (info != null) {
                    if (info.packId != null && orderId != null) {
                        payManager?.startPurchase(info.packId!!, orderId!!)
                    }
                }
            }

            override fun onPurchase(purchase: Purchase, isRecovery: Boolean) {
                // A purchase is verified only when an orderId was stored for its orderId key in
                // onPurchasesUpdated; purchases without such an entry are ignored.
                BizPreference.getStringOrDefault(purchase.orderId, null)?.let {
                    verifyPurchase(purchase, isRecovery)
                    // The stored entry is cleared only when it belongs to the current order.
                    // Entries left by an earlier order stay for a later recovery.
                    if (it == orderId) {
                        BizPreference.putString(purchase.orderId, null)
                    }
                    GlobalModel.instance.getViewModel(LogUploadVM::class.java).uploadLog(TrackParams("pay", "onConsumeFinished", JSONObject()
                        .put("googleOrderId", purchase.orderId ?: "")
                        .put("orderId", orderId ?: "")
                        .put("packId", packInfo?.packId ?: "").toString()))
                }
            }

            // Any purchase error ends the flow with a failure toast and closes the dialog.
            override fun onFailure(errorCode: Int, message: String?) {
                showResultToast(RESULT_FAILURE)
            }

            // Cancelling the purchase also closes the dialog, after a cancelled toast.
            override fun onCancelled() {
                showResultToast(RESULT_CANCELLED)
            }

            // A null list does nothing. Each purchase in the list is logged, including one with a
            // blank order id, but only non-blank ids are stored.
            override fun onPurchasesUpdated(purchases: List<Purchase>?) {
                purchases?.forEach { purchase ->
                    GlobalModel.instance.getViewModel(LogUploadVM::class.java).uploadLog(TrackParams("pay", "onPurchasesUpdated", JSONObject()
                        .put("googleOrderId", purchase.orderId ?: "")
                        .put("orderId", orderId ?: "")
                        .put("packId", packInfo?.packId ?: "").toString()))
                    // Maps the purchase's orderId key to the current orderId so onPurchase and
                    // verifyPurchase can find the order later; blank keys are not stored.
                    if (!purchase.orderId.isNullOrBlank()) {
                        BizPreference.putString(purchase.orderId, orderId)
                    }
                }
            }
        }

    /**
     * Every outcome hides the loading dialog and closes this dialog. Values other than the three
     * result codes only do those two steps.
     */
    private fun showResultToast(result: Int) {
        dismissLoadingDialog()
        when (result) {
            RESULT_SUCCESS -> showToastResource(R.string.HF)
            RESULT_FAILURE -> showToastResource(R.string.GF)
            RESULT_CANCELLED -> showToastResource(R.string.IF)
        }
        dismissAllowingStateLoss()
    }


    /**
     * The result codes are used only between callers and showResultToast. PAY_LOG_TAG tags the
     * verification logs.
     */
    companion object {
        private const val TAG = "FirstChargeDialog"
        private const val PAY_LOG_TAG = "BaseDialogFragment"
        private const val RESULT_SUCCESS = 0
        private const val RESULT_FAILURE = 1
        private const val RESULT_CANCELLED = 2
    }
}
