/*
 * Shows a bottom-anchored recharge dialog that lists coin packs in a three-column grid, lets the
 * user pick one, and buys it through Google Play. initViews loads the wallet balance, the pack
 * list and the first-charge flag. The charge button submits a server order and connects the
 * GooglePayManager. The pay listener then starts the purchase, saves a link from the Play order id
 * to the server order id, and passes the purchase to verifyPurchase, which sends the receipt back
 * to the server. selectedPack and orderId are shared by the adapter, the pay listener and the
 * request callbacks. onChargeResult reports 0, 1 or 2 to the callback and closes the dialog.
 */
package com.melrilia.livo.payment.ui

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.biz.base.AppConfig
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.integration.GlobalModel
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.request.retrofit.vm.LogUploadVM
import com.melrilia.livo.biz.base.request.retrofit.vm.TrackParams
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.JumpUtils
import com.melrilia.livo.biz.base.utils.NetworkUtils
import com.melrilia.livo.biz.base.utils.SizeUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.Timber
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.showDialogSafely
import com.melrilia.livo.biz.base.utils.showToastResource
import com.melrilia.livo.biz.baseui.dialog.BaseVBDialogFragment
import com.melrilia.livo.biz.baseui.dialog.BizLoadingDialog
import com.melrilia.livo.biz.baseui.dialog.TaskGuideDialog
import com.melrilia.livo.biz.baseui.kt.loadWithDefaultImage
import com.melrilia.livo.biz.baseui.kt.loadRoundImage
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.payment.GooglePayManager
import com.melrilia.livo.payment.R
import com.melrilia.livo.payment.data.BizFirstChargeInfo
import com.melrilia.livo.payment.data.ChargeBean
import com.melrilia.livo.payment.data.PaymentChargeOrderBean
import com.melrilia.livo.payment.data.PaymentChargePackInfo
import com.melrilia.livo.payment.data.PaymentChargePackResultInfo
import com.melrilia.livo.payment.data.wallet.WalletBean
import com.melrilia.livo.payment.listener.BaseGooglePayUpdateListener
import com.melrilia.livo.payment.listener.OnChargeCallback
import com.melrilia.livo.payment.listener.SimpleGooglePayUpdateListener
import com.melrilia.livo.payment.manager.MyWalletManager
import com.melrilia.livo.payment.request.FirstChargeRequest
import com.melrilia.livo.payment.request.PaymentChargeGoogleCallBackRequest
import com.melrilia.livo.payment.request.PaymentChargePackRequest
import com.melrilia.livo.payment.request.PaymentChargeSubmitOrderRequest
import com.melrilia.livo.biz.baseui.databinding.DialogChargeBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * 充值弹窗
 */
class ChargeDialog : BaseVBDialogFragment<DialogChargeBinding>() {
    /**
     * Chooses the tip text in initViews when businessType is not a video call type. The ranges 0,
     * 1..15, 16..23, 24..79 and 80..99 each map to their own string; anything else, including
     * negatives and 100 or more, gets the last one. It must be set before initViews runs.
     */
    var progress = 0

    /**
     * Invoked from onDismiss after the base class has handled the dismissal, once per dismissal of
     * this instance.
     */
    var dismissCallback: (() -> Unit)? = null

    /**
     * 充值回调
     */
    private var chargeCallback: OnChargeCallback? = null
    /**
     * The pack that is highlighted and bought. It is set to a default when the list loads and
     * changed by item clicks until an order exists. The pay listener reads it for event and log
     * fields.
     */
    private var selectedPack: PaymentChargePackInfo? = null
    /**
     * Created on the first showLoadingDialog with the host activity, then reused by this instance.
     */
    private var loadingDialog: BizLoadingDialog? = null
    /**
     * Built in initViews only when the fragment has an activity, so every use goes through a safe
     * call and does nothing without one. It is destroyed in onDismiss.
     */
    private var payManager: GooglePayManager? = null

    /* 服务端创建的订单id */
    private var orderId: String? = null
    /**
     * Stays false until loadFirstChargeInfo gets an answer. The close button reads it to decide
     * whether to show the task guide dialog.
     */
    private var firstCharge = false
    private val logTag = "ChargeDialog"

    /**
     * Used as the tip only for TYPE_VIDEO_CALL and TYPE_VIDEO_CALL_MATCH. If it is blank for those
     * types, a fixed string resource is shown instead.
     */
    var tipsText = ""
    /**
     * Default text for the common tips line. Callers may replace it before initViews copies it
     * into the view.
     */
    var commonTips = StringUtils.getStringRes(R.string.CA)

    // 业务类型
    var businessType = TYPE_NORMAL

    // 头像url
    var avatarUrl = ""

    /**
     * Binds each pack and styles it by whether it equals selectedPack. The click listener below
     * moves the selection and rebinds every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    private val chargeAdapter =
        object : BaseQuickAdapter<PaymentChargePackInfo, BaseViewHolder>(R.layout.m2) {
            override fun convert(
                holder: BaseViewHolder,
                item: PaymentChargePackInfo,
            ) {
                holder.itemView.isSelected = selectedPack == item
                val iconIv = holder.getView<ImageView>(R.id.U7)
                iconIv.loadWithDefaultImage(
                    item.icon,
                    R.drawable.icon_coins_logo
                )
                holder.setBackgroundResource(
                    R.id.r3,
                    if (selectedPack == item) R.drawable.bg_charge_item_selected else R.drawable.bg_charge_item_normal
                )
                holder.setVisible(R.id.K1, selectedPack == item)
                holder.setVisible(R.id.L1, selectedPack == item)

                // A selected row shows its price at 17sp and other rows at 14sp. The same selected
                // test also picks the row background, price colour, price background and font
                // below.
                var srtCS = 14.0f
                if (selectedPack == item) {
                    srtCS = 17.0f
                }
                holder.setBackgroundResource(
                    R.id.v3,
                    if (selectedPack == item) R.drawable.round16_98e744_alpha0_10 else R.color.C9
                )
                holder.setTextColorRes(
                    R.id.K8,
                    if (selectedPack == item) R.color.Xm else R.color.q4
                )
                holder.getView<TextView>(R.id.K8).textSize = srtCS

                holder.setBackgroundResource(
                    R.id.K8,
                    if (selectedPack == item) R.color.C9 else R.color.n2
                )

                holder.getView<TextView>(R.id.K8).setTypeface(
                    ResourcesCompat.getFont(
                        requireContext(),
                        if (selectedPack == item) R.font.a else R.font.e
                    ),
                    Typeface.NORMAL
                )
                holder.setText(R.id.y3, item.amount.toString())
                holder.setText(R.id.O1, "+" + item.bonusAmount)
                holder.setVisible(R.id.O1, item.bonusAmount > 0L)
                val currencyIdentifier = item.getCurrencyIdentifier()
                // FLOOR with "#.##" cuts digits instead of rounding up: a price of 4.999 shows as
                // "4.99" and 5.0 shows as "5". The currency identifier and a space come before it.
                val df = DecimalFormat("#.##")
                df.roundingMode = RoundingMode.FLOOR
                holder.setText(
                    R.id.K8,
                    currencyIdentifier + " " + df.format(item.currentPrice)
                )
                // Every bind of a recommended pack schedules addRecommendView with its adapter
                // position, so each full rebind redraws the badge after that method's delay.
                if (item.recommend == 1) {
                    addRecommendView(getItemPosition(item))
                }
            }
        }.apply {
            // Clicks are ignored once submitOrder has stored an orderId, so the pack cannot change
            // under a running purchase. Tapping the pack that is already selected changes nothing.
            setOnItemClickListener { _, _, position ->
                //已经开始支付
                if (orderId != null) {
                    return@setOnItemClickListener
                }
                if (selectedPack == data[position]) {
                    return@setOnItemClickListener
                }
                selectedPack =
                    if (selectedPack == data[position]) null else data[position]
                // A full rebind is used because both the old and the new selected rows change
                // style.
                notifyDataSetChanged()
            }
        }

    /**
     * Handles the Play side of the flow. Each callback reads the dialog's selectedPack and orderId
     * at the moment it runs, not when the listener was created.
     */
    private var payUpdateListener: BaseGooglePayUpdateListener =
        object : SimpleGooglePayUpdateListener() {
            override fun onServiceDisconnected() {
                // Starts the Play purchase for the selected pack, keyed to the server order. It
                // returns without doing anything until submitOrder has stored an orderId and the
                // selected pack has an id.
                if (selectedPack == null || selectedPack!!.pack_id == null || orderId == null
                ) {
                    return
                }
                payManager?.startPurchase(selectedPack!!.pack_id!!, orderId!!)
            }

            override fun onPurchase(
                purchase: Purchase,
                restore: Boolean,
            ) {
                // Looks up the server order id saved under this Play order id by
                // onPurchasesUpdated. If nothing was saved, nothing below runs, so the purchase is
                // neither tracked nor verified here.
                val orderId = BizPreference.getStringOrDefault(purchase.orderId, null)
                orderId?.let {
                    selectedPack?.let { pack ->
                        EventAgentWrapper.trackEvent(
                            "pay_succed", "pay_price" to pack.defaultPrice,
                            "pay_currency" to pack.defaultCurrency,
                            "pay_source" to "google",
                            "pay_goods_id" to (pack.pack_id ?: ""),
                            "pay_order_id" to it,
                            "pay_platform_order_id" to (purchase.orderId ?: "")
                        )
                    }
                    // Verification also runs when the saved order is not the dialog's current one.
                    // restore tells verifyPurchase whether to report results and close the dialog.
                    verifyPurchase(purchase, restore)
                    // The saved link is removed only when it points to this dialog's current
                    // order. Links for other orders stay stored.
                    if (it == this@ChargeDialog.orderId) {
                        BizPreference.putString(purchase.orderId, null)
                    }
                    GlobalModel.getViewModel(
                        LogUploadVM::class.java
                    ).uploadLog(
                        TrackParams(
                            "pay",
                            "onConsumeFinished",
                            JSONObject().put("googleOrderId", purchase.orderId ?: "")
                                .put("orderId", this@ChargeDialog.orderId ?: "")
                                .put("packId", selectedPack?.pack_id ?: "")
                                .toString()
                        )
                    )
                }
            }

            // For every purchase with a non-blank Play order id, stores that id mapped to the
            // current server orderId. onPurchase and verifyPurchase later read this link back.
            override fun onPurchasesUpdated(purchases: List<Purchase>?) {
                purchases?.forEach {
                    if (!(it.orderId.isNullOrBlank())) {
                        BizPreference.putString(it.orderId, orderId)
                        GlobalModel.getViewModel(
                            LogUploadVM::class.java
                        ).uploadLog(
                            TrackParams(
                                "pay",
                                "onPurchasesUpdated",
                                JSONObject().put("googleOrderId", it.orderId ?: "")
                                    .put("orderId", orderId ?: "")
                                    .put("packId", selectedPack?.pack_id ?: "")
                                    .toString()
                            )
                        )
                    }
                }
            }

            // Any Play error closes the dialog as a failure. errorCode and message are not used.
            override fun onFailure(
                errorCode: Int,
                message: String?,
            ) {
                onChargeResult(1)
            }

            override fun onCancelled() {
                onChargeResult(2)
            }
        }

    /**
     * 充值结果：0 成功，1 失败，2 取消
     */
    private fun onChargeResult(result: Int) {
        // Hides the spinner, notifies the callback, shows one of three toasts and dismisses the
        // dialog. A code outside 0..2 gets no toast but still dismisses.
        dismissLoadingDialog()
        chargeCallback?.onChargeResult(result)
        when (result) {
            0 -> showToastResource(R.string.HF)
            1 -> showToastResource(R.string.GF)
            2 -> showToastResource(R.string.IF)
        }
        dismissAllowingStateLoss()
    }

    /**
     * 提交订单
     */
    private fun submitOrder() {
        // Called only from the charge button inside selectedPack?.let, so a pack is present. A
        // pack without an id returns before any request is queued.
        val submitRequest = PaymentChargeSubmitOrderRequest()
        selectedPack?.let {
            if (it.pack_id == null || it.pack_id!!.isEmpty()) {
                return
            }
            submitRequest.payChannel = it.payChannel
            submitRequest.chargePackId = it.pack_id!!
        }
        submitRequest.setListener(object :
            SimpleModelRequestListener<PaymentChargeOrderBean>() {
            override fun onFailure(
                code: Int,
                msg: String?,
                response: BizInfo<PaymentChargeOrderBean>?,
            ) {
                // A failed order request ends the flow with result 1.
                onChargeResult(1)
            }

            override fun onSuccess(response: BizInfo<PaymentChargeOrderBean>?) {
                dismissLoadingDialog()
                response?.data?.let {
                    // After a successful response, orderId is non-null, or empty when the server
                    // omits it. That locks item selection and satisfies the pay listener's check
                    // before it starts a purchase.
                    orderId = it.orderId ?: ""
                    // Billing connects only after the order exists, because the purchase is keyed
                    // to this orderId.
                    payManager?.connect()
                    selectedPack?.let {
                        EventAgentWrapper.reportCheckout(
                            it.defaultPrice,
                            it.defaultCurrency,
                            it.pack_id ?: "",
                            orderId
                        )
                    }
                    GlobalModel.getViewModel(
                        LogUploadVM::class.java
                    ).uploadLog(
                        TrackParams(
                            "pay",
                            "createOrder",
                            JSONObject().put("orderId", it.orderId ?: "")
                                .put("redirectUrl", it.redirectUrl ?: "")
                                .toString()
                        )
                    )
                }
            }
        })
        // Queued through the base dialog's addRequest; the listener above runs when the response
        // arrives.
        addRequest(submitRequest.createFileEngine())
    }

    /**
     * 关闭加载对话框
     */
    private fun dismissLoadingDialog() {
        // The spinner is only touched while the host activity is alive. Hiding is posted to the
        // main dispatcher, so it runs after the current main-thread work finishes.
        val activity = activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            try {
                CoroutineScope(Dispatchers.Main).launch {
                    loadingDialog?.hideLoading()
                }
            } catch (e: Exception) {
                HLog.logInfo(logTag, "error:$e")
            }
        }
    }

    /**
     * 获取充值列表
     */
    private fun loadChargePacks() {
        val chargePackRequest = PaymentChargePackRequest.create()
        chargePackRequest.source = 2
        // Maps businessType to the target value the pack request sends. Normal, lucky gift and
        // unknown types send an empty target.
        val target =
            when (businessType) {
                TYPE_CHAT -> "com"
                TYPE_VIDEO_CALL, TYPE_VOICE_CALL -> "call"
                TYPE_GAME -> "game"
                TYPE_COUPLE -> "couple"
                TYPE_RED_ENVELOPE -> "redEnvelope"
                TYPE_PRIVATE_GIFT -> "privateGift"
                TYPE_NORMAL, TYPE_LUCK_GIFT -> ""
                TYPE_MOMENT_GIFT -> "momentGift"
                TYPE_ROOM_GIFT -> "roomGift"
                else -> ""
            }
        chargePackRequest.target = target
        chargePackRequest.setListener(object :
            SimpleModelRequestListener<PaymentChargePackResultInfo>() {
            override fun onSuccess(response: BizInfo<PaymentChargePackResultInfo>?) {
                HLog.logWarn(
                    "querySkuDetails",
                    "getChargePackList:onResponse:data:" + (if (response == null) "null" else
                        response.data.toString())
                )
                response?.data?.let {
                    it.pack_list?.let { data ->
                        chargeAdapter.setList(data)
                        if (data.isNotEmpty()) {
                            // The first pack is the default. The loop lets any pack with selected
                            // == 1 override it, and when several packs are flagged the last one
                            // wins.
                            selectedPack = data[0]
                            data.forEachIndexed { index, chargePackInfo ->
                                if (chargePackInfo.selected == 1) {
                                    selectedPack = chargePackInfo
                                }
                            }
                            chargeAdapter.notifyItemChanged(0)
                        }
                    }
                }
            }
        })
        addRequest(
            chargePackRequest.createFileEngine()
        )
    }

    /**
     * 展示加载对话框
     */
    private fun showLoadingDialog() {
        val activity = activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            try {
                // 创建并显示加载对话框
                if (loadingDialog == null) {
                    // Needs a live activity, which the guard above checks.
                    loadingDialog = BizLoadingDialog(activity)
                }
                // Showing is posted to the main dispatcher like hiding, so a show and a hide
                // queued from the same thread run in that order.
                CoroutineScope(Dispatchers.Main).launch {
                    loadingDialog?.showLoading()
                }
            } catch (e: Exception) {
                HLog.logInfo(logTag, "showLoadingDialog error:$e")
            }
        }
    }

    /**
     * 向服务端回传购买凭证，接收商品权益发放和凭证确认结果。
     */
    private fun verifyPurchase(
        purchase: Purchase,
        restore: Boolean,
    ) {
        // Purchases not in the PURCHASED state return here with no result and no spinner, so the
        // dialog stays open.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            Zlog.info(logTag, "verifyPurchase return, state:${purchase.purchaseState}")
            return
        }
        showLoadingDialog()
        Zlog.info(logTag, "verifyPurchase start, $purchase")
        val verifyResultListener = object : SimpleModelRequestListener<ChargeBean>() {
            override fun onFailure(
                code: Int,
                msg: String?,
                response: BizInfo<ChargeBean>?,
            ) {
                Zlog.info(logTag, "verifyPurchase failed result:code:$code,msg:$msg")
                // In restore mode a failure is only logged, and the dialog stays open.
                if (!restore) {
                    onChargeResult(1)
                }
            }

            override fun onSuccess(response: BizInfo<ChargeBean>?) {
                // status stays -1 when the response has no data. -1 and any value other than 1 to
                // 4 match no branch, so no result is reported.
                var status = -1
                response?.data?.apply {
                    status = this.status
                }
                Zlog.info(logTag, "verifyPurchase result:code:$status")
                when (status) {
                    // Status 1 is success: the purchase event and log use the current orderId,
                    // then result 0 closes the dialog. In restore mode none of this happens.
                    1 -> {
                        if (!restore) {
                            selectedPack?.let {
                                EventAgentWrapper.reportPurchase(
                                    it.defaultPrice,
                                    it.defaultCurrency,
                                    it.pack_id ?: "",
                                    orderId
                                )
                                GlobalModel.getViewModel(
                                    LogUploadVM::class.java
                                ).uploadLog(
                                    TrackParams(
                                        "pay",
                                        "orderSuccess",
                                        JSONObject().put("orderId", orderId ?: "").toString()
                                    )
                                )
                            }
                            onChargeResult(0)
                        }
                    }
                    2, 3, 4 -> {
                        if (!restore) {
                            onChargeResult(1)
                        }
                    }
                }
            }
        }
        val action = PaymentChargeGoogleCallBackRequest()
        // When this dialog has no order yet, the order id saved for this Play order is reused.
        if (orderId.isNullOrEmpty()) {
            orderId = BizPreference.getStringOrDefault(purchase.orderId, null)
        }
        // Restore always sends the saved link for the Play order, even if it differs from the
        // dialog's current order. A normal purchase sends the current orderId.
        action.orderId = if (restore) BizPreference.getStringOrDefault(purchase.orderId, null) else orderId
        // The signed JSON, signature, token and Play order id are passed through unchanged for the
        // server's check.
        action.signedData = purchase.originalJson
        action.signature = purchase.signature
        action.purchaseToken = purchase.purchaseToken
        action.channelOrderId = purchase.orderId
        action.setListener(verifyResultListener)
        Timber.log("orderId:$orderId", "check?orderId")
        GlobalModel.getViewModel(LogUploadVM::class.java).uploadLog(
            TrackParams(
                "pay",
                "verifyOrder",
                JSONObject().put("orderId", orderId ?: "").toString()
            )
        )
        addRequest(action.createFileEngine())
    }

    /**
     * 延迟添加推荐View
     */
    fun addRecommendView(index: Int) {
        // Each call gets its own scope and job. After the wait, the detached and resumed checks
        // decide whether any view is touched.
        val job = Job()
        val scope = CoroutineScope(Dispatchers.Main + job)
        scope.launch {
            delay(300L)

            // 检查当前页面是否在前台
            if (isDetached || !isResumed) {
                // 如果当前页面不在前台，则不执行UI更新操作
                return@launch
            }
            // 更新UI
            binding.guideLayout.removeAllViews()
            // The badge is inflated without a parent, so layout params are set after addView.
            // removeAllViews above keeps at most one badge in guideLayout.
            val view = LayoutInflater.from(context)
                .inflate(R.layout.a2, null)
            binding.guideLayout.addView(view)
            // 设置其布局参数
            view.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            val layoutParams = view.layoutParams as FrameLayout.LayoutParams
            // Example on a 1080 px screen at density 3: (1080 - 192) / 3 = 296. Index 1 gives 296
            // + 60 = 356 px and index 2 gives 592 + 60 + 36 = 688 px. Every other position,
            // including 0, gets 36 px. The top margin is then 225 px.
            layoutParams.leftMargin =
                when (index) {
                    1 -> ((SizeUtils.getScreenWidth(
                        context
                    ) - SizeUtils.dpToPx(
                        64f
                    )) / 3) + SizeUtils.dpToPx(20f)
                    2 -> 2 * ((SizeUtils.getScreenWidth(
                        context
                    ) - SizeUtils.dpToPx(
                        64f
                    )) / 3) + SizeUtils.dpToPx(20f) + SizeUtils.dpToPx(12f)
                    else -> SizeUtils.dpToPx(12f)
                }
            layoutParams.topMargin = SizeUtils.dpToPx(75f)
            layoutParams.gravity = Gravity.TOP or Gravity.LEFT
        }
    }

    /**
     * Reports an exposure event named after businessType and creates the pay manager. It then
     * wires the two buttons, fills texts and layouts by businessType, and starts three loads that
     * are independent of each other.
     */
    override fun initViews() {
        // 上报事件-拒绝了的付费引导弹窗
        EventAgentWrapper.trackEventPairs(
            "refuse_charge_pop_expo",
            "exp_from" to getBusinessTypeName(businessType)
        )

        activity?.let {
            payManager = GooglePayManager(it, payUpdateListener)
        }
        binding.chargeTV.setOnSingleClickListener {

            // When offline, a toast is shown and the tap stops before any event or order.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ToastUtils.showToastByResId(R.string.RB)
                return@setOnSingleClickListener
            }
            // Nothing happens until a pack is selected, which usually comes from loadChargePacks.
            selectedPack?.let {
                // 上报事件-拒绝了的付费引导弹窗
                EventAgentWrapper.trackEventPairs(
                    "refuse_charge_pop_click", "click_from" to getBusinessTypeName(
                        businessType
                    ), "goods_id" to it.pack_id.toString()
                )
                AppConfig.configInfo?.let {
                    // When richerWay is 1, the web page opens with the selected pack's group as a
                    // query parameter, and the dialog closes without a Play purchase.
                    if (it.richerCenter?.richerWay == 1) {
                        // 跳转到h5-直接支付
                        JumpUtils.H5Inner.fromUrl(
                            AppConfig.configInfo?.richerCenter?.richerQuicklyUrl + "?group=" + selectedPack?.group
                        ).launch()
                        dismissAllowingStateLoss()
                        return@setOnSingleClickListener
                    }
                }

                showLoadingDialog()
                // Resetting orderId before submitOrder keeps item clicks allowed. It also stops
                // the pay listener from starting a purchase until the new order arrives.
                orderId = null
                submitOrder()
            }
        }
        binding.closeIV.setOnSingleClickListener {
            val lastGuideTime = BizPreference.getLong("task_guide_time", 0L)
            // The guide shows only to first-charge users, and only when more than 86,400,000 ms
            // have passed since the stored time. With no stored time (0), the first eligible close
            // shows it.
            if (firstCharge && System.currentTimeMillis() - lastGuideTime > 1000 * 60 * 60 * 24) {
                BizPreference.putLong(
                    "task_guide_time",
                    System.currentTimeMillis()
                )
                // 任务引导弹窗每天最多展示一次
                val dialog = TaskGuideDialog()
                dialog.showDialog(
                    parentFragmentManager,
                    null
                )
            }
            dismissAllowingStateLoss()
        }

        // The video call types are checked before progress. For example, progress 20 skips the
        // first three branches and falls in 16..23.
        binding.tipsTV.text = when {
            businessType == TYPE_VIDEO_CALL_MATCH || businessType == TYPE_VIDEO_CALL -> {
                tipsText.ifBlank { getString(R.string.Xv) }
            }

            progress == 0 -> {
                getString(R.string.fy)
            }

            progress in 1..15 -> {
                getString(R.string.ky)
            }

            progress in 16..23 -> {
                getString(R.string.iy)
            }

            progress in 24..79 -> {
                getString(R.string.hy)
            }

            progress in 80..99 -> {
                getString(R.string.gy)
            }

            else -> {
                getString(R.string.jy)
            }
        }
        binding.commonTipsTV.text = commonTips
        // Exactly one of the three layouts is visible. Chat, video call and video match show the
        // avatar; game shows the game layout; every other type shows the common layout.
        binding.avatarLayout.setViewVisible(
            businessType == TYPE_CHAT || businessType == TYPE_VIDEO_CALL || businessType == TYPE_VIDEO_CALL_MATCH
        )
        binding.commonLayout.setViewVisible(
            businessType != TYPE_CHAT && businessType != TYPE_VIDEO_CALL && businessType != TYPE_VIDEO_CALL_MATCH && businessType != TYPE_GAME
        )
        binding.gameLayout.setViewVisible(
            businessType == TYPE_GAME
        )
        val containerParams = binding.container.layoutParams as ViewGroup.MarginLayoutParams
        // Chat and both video types get 120 dp, game gets 115 dp and every other type gets 90 dp.
        containerParams.topMargin = when (businessType) {
            TYPE_CHAT -> SizeUtils.dpToPx(120f)
            TYPE_GAME -> SizeUtils.dpToPx(115f)
            TYPE_VIDEO_CALL -> SizeUtils.dpToPx(120f)
            TYPE_VIDEO_CALL_MATCH -> SizeUtils.dpToPx(120f)
            else -> SizeUtils.dpToPx(90f)
        }
        binding.avatarIV.loadRoundImage(avatarUrl, 8f)

        // Three columns, matching the divide-by-three math in addRecommendView.
        binding.mList.layoutManager = GridLayoutManager(context, 3)
        binding.mList.addItemDecoration(
            GridItemDecoration(
                0,
                BizUtils.dpToPx(12f),
                0,
                BizUtils.dpToPx(9f)
            )
        )
        binding.mList.adapter = chargeAdapter
        // These three loads run in parallel. The pack list sets the default selection, and
        // firstCharge stays false until its own answer arrives.
        loadWallet()
        loadChargePacks()
        loadFirstChargeInfo()
    }

    /**
     * 获取首充信息
     */
    fun loadFirstChargeInfo() {
        val firstChargeListener = object : SimpleModelRequestListener<BizFirstChargeInfo>() {
            // Only a success updates the flag. A failure leaves firstCharge false, and a null flag
            // in the data also gives false.
            override fun onSuccess(response: BizInfo<BizFirstChargeInfo>?) {
                HLog.logWarn(
                    "querySkuDetails",
                    "getChargePackList:onResponse:data:" + (if (response == null) "null" else
                        response.data.toString())
                )
                response?.data?.let {
                    firstCharge = it.isFirstCharge ?: false
                }
            }
        }
        val firstChargeRequest = FirstChargeRequest.newInstance()
        firstChargeRequest.setListener(
            firstChargeListener
        )
        addRequest(firstChargeRequest.createEngine())
    }

    /**
     * 获取业务类型字符串
     */
    fun getBusinessTypeName(businessType: Int): String {
        // Gives the name used in event parameters. Unknown types report "normal". These names
        // differ from the pack request targets; for example, chat is "chat" here but "com" there.
        return when (businessType) {
            TYPE_CHAT -> "chat"
            TYPE_GAME -> "game"
            TYPE_COUPLE -> "couple"
            TYPE_RED_ENVELOPE -> "redEnvelope"
            TYPE_PRIVATE_GIFT -> "privateGift"
            TYPE_MOMENT_GIFT -> "momentGift"
            TYPE_NORMAL -> "normal"
            TYPE_ROOM_GIFT -> "roomGift"
            TYPE_VIDEO_CALL -> "videoCall"
            TYPE_VIDEO_CALL_MATCH -> "videoCallMatch"
            TYPE_VOICE_CALL -> "voiceCall"
            TYPE_LUCK_GIFT -> "luckGift"
            else -> "normal"
        }
    }

    /**
     * 获取钱包数据
     */
    fun loadWallet() {
        MyWalletManager.instance.getWallet(object : MyWalletManager.WalletListener {
            // Both outcomes hide any loading dialog before doing anything else.
            override fun onSuccess(wallet: WalletBean) {
                dismissLoadingDialog()
                if (BizUtils.isFeatureDisabled()) {
                    HLog.logWarn("ChargeDialog", "refreshMyWallet:onWalletSuccess:wallet:$wallet")
                }
                // The view update is skipped when the fragment is detached or not visible when the
                // wallet answer arrives.
                if (isDetached || !isVisible) {
                    return
                }
                // Shows balance_p, or 0 when the account or the balance is missing.
                binding.coinsTV.text = (wallet.account?.balance_p ?: 0L).toString()
            }

            override fun onFailure(
                code: Int,
                msg: String?,
            ) {
                dismissLoadingDialog()
                if (BizUtils.isFeatureDisabled()) {
                    HLog.logWarn(
                        "ChargeDialog",
                        "refreshMyWallet:onWalletFailure:errCode:$code errMsg:$msg"
                    )
                }
            }
        })
    }

    /**
     * 设置充值回调
     */
    fun setOnChargeCallback(onChargeCallback: OnChargeCallback) {
        // Only one callback is held; a later call replaces the earlier one.
        chargeCallback = onChargeCallback
    }

    override fun onDestroy() {
        // Clearing the flag here pairs with onStart setting it, so showDialog can open the dialog
        // again after this instance is destroyed.
        sShowing = false
        super.onDestroy()
    }

    override fun setupWindow() {
        val dialog = dialog
        // Without a window there is nothing to size, so the method returns.
        val window = dialog?.window ?: return
        window.decorView.setPadding(0, 0, 0, 0)
        val layoutParams = window.attributes
        layoutParams.width = getWindowWidth()
        layoutParams.height = getWindowHeight()
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.windowAnimations = getWindowAnimationsRes()
        layoutParams.dimAmount = getDimAmount()
        window.attributes = layoutParams
        // A default ColorDrawable is transparent, so only the layout's own background is drawn.
        window.setBackgroundDrawable(ColorDrawable())
        this.dialog?.apply {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
        // Releases billing on every dismiss. payManager is only recreated if initViews runs again.
        payManager?.destroy()
    }

    override fun onStart() {
        super.onStart()
        sShowing = true
        // The !! expects the dialog and its window to exist by onStart. This rewrites the width,
        // height and dim on every start.
        val lp = dialog?.window?.attributes!!
        lp.dimAmount = 0.75f // 设置背景暗度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = lp
    }

    /**
     * The TYPE values 1 to 12 are assigned to businessType. They drive the pack target, event
     * names, layout visibility and margins.
     */
    companion object {
        const val TYPE_NORMAL = 1 // 默认
        const val TYPE_CHAT = 2 // 聊天
        const val TYPE_VIDEO_CALL = 3 // 视频通话
        const val TYPE_VOICE_CALL = 4 // 语音通话
        const val TYPE_GAME = 5 // 游戏
        const val TYPE_COUPLE = 6 // 情侣
        const val TYPE_RED_ENVELOPE = 7 // 红包
        const val TYPE_PRIVATE_GIFT = 8 // 私密礼物
        const val TYPE_MOMENT_GIFT = 9 // 动态礼物
        const val TYPE_ROOM_GIFT = 10 // 房间礼物
        const val TYPE_VIDEO_CALL_MATCH = 11 // 视频匹配
        const val TYPE_LUCK_GIFT = 12 // 幸运礼物

        // 对话框实例
        @SuppressLint("StaticFieldLeak")
        private var sInstance: ChargeDialog? = null

        // 获取或创建实例
        fun getOrCreate(): ChargeDialog {
            // A single shared ChargeDialog is kept, so fields set through getOrCreate persist
            // between shows of the same instance.
            if (sInstance == null) {
                sInstance = ChargeDialog()
            }
            return sInstance!!
        }

        fun show() {
            val dialog = getOrCreate()
            // Uses the top activity's fragment manager, or null when that activity is not a
            // FragmentActivity. Unlike showDialog, it does not check isShowing.
            dialog.showDialogSafely((ActivityUtils.getTopActivity() as? FragmentActivity)?.supportFragmentManager, "ChargeDialog")
        }

        private var sShowing = false

        val isShowing: Boolean
            get() = sShowing

        /**
         * Lets callers override the flag that onStart and onDestroy otherwise keep.
         */
        fun setShowing(isShowing: Boolean) {
            sShowing = isShowing
        }

        fun showDialog(fragmentManager: FragmentManager) {
            // Returns silently while the flag says the dialog is showing. Exceptions from showing
            // are logged with their message.
            if (isShowing) {
                return
            }
            try {
                getOrCreate().showDialogSafely(fragmentManager, "ChargeDialog")
            } catch (e: Exception) {
                e.message?.let { Timber.log(it, "BaseDialogFragment") }
            }
        }
    }
}
