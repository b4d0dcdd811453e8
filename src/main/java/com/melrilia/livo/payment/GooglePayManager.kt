/*
 * Wraps the Play Billing client for one-time in-app products: it starts a purchase for a product
 * id, reports outcomes to an optional listener, and consumes or acknowledges finished purchases.
 * Each public operation goes through runWhenConnected, which runs the work at once if the client
 * is ready or else builds and connects it first, queuing that one runnable until setup succeeds. A
 * purchase runs startPurchase, queryProductDetailsAsync, launchProductFlow, launchBillingFlow,
 * then onPurchasesUpdated and consumeAsync. Every successful connection also sweeps unfinished
 * in-app purchases and consumes them as recoveries. The billing client field is shared state;
 * destroy clears it so a later call builds a new one.
 */
package com.melrilia.livo.payment

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.melrilia.livo.biz.base.integration.GlobalModel
import com.melrilia.livo.biz.base.request.retrofit.vm.LogUploadVM
import com.melrilia.livo.biz.base.request.retrofit.vm.TrackParams
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.lib.utils.ThreadUtils
import com.melrilia.livo.payment.listener.BaseGooglePayUpdateListener
import java.lang.ref.WeakReference
import org.json.JSONObject

/**
 * Registers itself as the client's purchase listener, so results of every launched billing flow
 * arrive in onPurchasesUpdated. The listener may be null, in which case outcomes are only logged.
 */
class GooglePayManager(activity: Activity, private val listener: BaseGooglePayUpdateListener?) :
    PurchasesUpdatedListener {

    companion object {
        const val TAG = "GooglePayManager"
    }

    // 使用弱引用，防止内存泄漏
    private val activityRef: WeakReference<Activity> = WeakReference(activity)
    /**
     * Created lazily by connect and cleared by destroy; the private helpers read it through the
     * manager argument and skip their work when it is null.
     */
    private var billingClient: BillingClient? = null
    /**
     * Set true once setup reaches onConnectionReady and false when the service disconnects;
     * readiness checks in this class use the client's isReady instead.
     */
    private var connected = false

    /**
     * 开始支付
     *
     * @param skuId   账单ID
     */
    fun startPurchase(skuId: String, orderNo: String) {
        Log.d(TAG, "launchBillingFlow > querySkuDetailsAsync >>> [$skuId]")
        // Drops the first three stack frames and joins the rest with " || " to record the calling
        // path; if the trace is empty the value becomes "unknown".
        val drop = Throwable().stackTrace.takeIf { it.isNotEmpty() }?.drop(3)//去掉前三层调用信息
        val from = drop?.joinToString(" || ") ?: "unknown"
        // Any blank orderNo, such as "" or "   ", is tagged "emptyOrderId"; the raw value is still
        // uploaded as orderId.
        val oid = if (orderNo.isBlank()) {
            "emptyOrderId"
        } else {
            "hasOrderId"
        }
        GlobalModel.getViewModel(LogUploadVM::class.java).uploadLog(TrackParams("pay",
            "launchBillingFlow",JSONObject().put("orderId",orderNo).put("orderIdState",oid).put("from",from).put("packId",skuId).toString()))

        runWhenConnected({ queryProductDetailsAsync(skuId, this, orderNo) })
    }

    fun connect() {
        connect(null)
    }

    /**
     * Runs only when the client is ready, so confirmHistoryPurchase executes its query immediately
     * here; the pending purchase recovery is started before the caller's runnable.
     */
    private fun onConnectionReady(runnable: Runnable?) {
        confirmHistoryPurchase(BillingClient.ProductType.INAPP)
        this.listener?.onServiceDisconnected()
        connected = true
        runnable?.run()
    }

    fun connect(runnable: Runnable?) {
        // ====== 连接 Google Pay 服务 ======
        val context = activityRef.get()
        // The client is built from the application context, so it does not hold the Activity. If
        // the Activity is already gone and no client exists, nothing is built and the runnable is
        // dropped without a report.
        if (context != null && billingClient == null) {
            billingClient = BillingClient.newBuilder(context.applicationContext)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .setListener(this)
                .build()
        }
        billingClient?.apply {
            if (isReady) {
                onConnectionReady(runnable)
                return
            }

            startConnection(object: BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    Log.d(TAG, "responseCode：${billingResult.responseCode}")
                    // On a failed setup the runnable is discarded and the listener is not called;
                    // the next public call tries to connect again.
                    if (billingResult.responseCode != BillingResponseCode.OK) {	// 启动失败
                        Zlog.info(TAG,"onBillingSetupFinished er,${billingResult.debugMessage}")
                        return
                    }
                    // 启动成功

                    Log.d(TAG, "Google billing service connect success!")
                    Zlog.info(TAG,"onBillingSetupFinished ok,${billingResult.debugMessage}")
                    onConnectionReady(runnable)
                }
                // Only a disconnect after a connection attempt reaches the listener, as onFailure
                // with code -1.
                override fun onBillingServiceDisconnected() {
                    connected = false
                    listener?.onFailure(-1, "Google billing service connect fail!")
                    Log.d(TAG, "Google billing service connect fail!")
                    Zlog.info(TAG,"onBillingServiceDisconnected")
                }
            })
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchaseList: List<Purchase>?
    ) {
        // The listener sees the purchases before consumption starts; isRecovery is false here,
        // separating live purchases from those found by confirmHistoryPurchase. An OK code with a
        // null list falls through to onFailure.
        if (billingResult.responseCode == BillingResponseCode.OK &&
            purchaseList != null) {
            listener?.onPurchasesUpdated(purchaseList)
            for (purchase in purchaseList) {
                consumePurchase(purchase, false)
            }
            Log.d(
                TAG, "Payment success >>> " +
                        "[code：${billingResult.responseCode}," +
                        "message：${billingResult.debugMessage}" +
                        "purchases:${purchaseList}" +"]"
            )
        } else if (billingResult.responseCode == BillingResponseCode.USER_CANCELED) {
            listener?.onCancelled()
        } else {
            listener?.onFailure(billingResult.responseCode, billingResult.debugMessage)
            Log.d(
                TAG, "Payment failure >>> " +
                        "[code：${billingResult.responseCode}," +
                        "message：${billingResult.debugMessage}" + "]"
            )
        }
    }

    /**
     * Requires a non-null token: acknowledgeAsync applies !! to it, so null throws when the work
     * runs.
     */
    fun acknowledgePurchase(purchaseToken: String?) {	// 确认购买
        runWhenConnected({ acknowledgeAsync(purchaseToken, this) })
    }

    fun confirmHistoryPurchase(@BillingClient.ProductType skuType: String) {
        Log.d(TAG, "confirmHistoryPurchase>>>skuType：${skuType}")
        runWhenConnected({ queryPurchasesAsync(skuType, this) })
    }

    /**
     * Consuming lets the same product be bought again; the listener's onPurchase fires only after
     * the consume succeeds.
     */
    fun consumePurchase(purchase: Purchase, isRecovery: Boolean) {
        Log.d(TAG, "consumeAsync 开始消耗>>> purchaseToken：${purchase.purchaseToken}")
        runWhenConnected({ consumeAsync(purchase, this, isRecovery) })  // 消耗之后，账单可以进行二次购买
    }

    /**
     * After this, runWhenConnected builds a fresh client if the Activity is still alive.
     */
    fun destroy() {
        Log.d(TAG, "Destroying the manager.")
        billingClient?.apply {
            endConnection()
            billingClient = null
        }
    }

    /**
     * Only one runnable is carried per connect call; two calls made before setup finishes start
     * two connection attempts, each running its own runnable.
     */
    private fun runWhenConnected(runnable: Runnable) {
        billingClient?.apply {
            if (isReady) {
                runnable.run()
                return
            }
        }
        connect(runnable)
    }

    /**
     * What you must do to display the dialog for an in-app product purchase. The same steps apply to consumable and non-consumable products.
     * 用于展示应用内支付弹窗，消耗品和非消耗品都是这一步
     *
     * @param productDetails
     */
    private fun launchProductFlow(productDetails: ProductDetails,orderId: String) {
        // If the Activity has been collected, the flow is silently skipped.
        activityRef.get()?.apply { runWhenConnected({ launchBillingFlow(productDetails,orderId, this@GooglePayManager, this) }) }
    }

    /**
     * 获取支付凭证，用于弹出支付页面
     *
     * @param manager this
     */
    @SuppressLint("WrongConstant")
    private fun queryProductDetailsAsync(skuId: String, manager: GooglePayManager,orderId: String) {
        val skuList = ArrayList<String>().apply { add(skuId) }
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.ProductType.INAPP)

        // Query the product details async
        val productList = mutableListOf<QueryProductDetailsParams.Product>()
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(skuId)
            .setProductType(BillingClient.ProductType.INAPP) // 商品类型可以是订阅或者内购,这里填写INAPP,即消费品/非消费品
            .build()
        productList.add(product)
        // The list always holds the one product added above, so this return is not taken.
        if (productList.isNullOrEmpty()) {
            return
        }
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()
        manager.billingClient?.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
            Zlog.info(TAG,"queryProductDetailsAsync:${billingResult.responseCode}")
            if (billingResult.responseCode == BillingResponseCode.OK) {
                if (!productDetailsList.isNullOrEmpty()) {
                    // The billing flow is launched from the UI thread; one flow is launched for
                    // each returned details entry, normally one for the single requested id. An OK
                    // result with no details reports nothing.
                    ThreadUtils.runOnUiThread {
                        for (productDetails in productDetailsList) { // 拿到商品凭证,弹出支付页面
                            Log.d(TAG, "querySkuDetailsAsync success >>> [skuDetails:$productDetails]")
                            manager.launchProductFlow(productDetails,orderId)
                        }
                    }
                }
            } else {
                manager.listener?.onFailure(billingResult.responseCode, billingResult.debugMessage)
            }
        }
    }

    /**
     * 展示应用内支付弹窗，消耗品和非消耗品都是这一步
     *
     * @param productDetails    商品凭证
     * @param manager       this
     * @param activity      需保证持有 Activity，用于发起支付请求
     */
    private fun launchBillingFlow(productDetails: ProductDetails, orderId: String,manager: GooglePayManager, activity: Activity) {
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                .setProductDetails(productDetails)
                .build()
        )
        var billingResult: BillingResult? = null
        billingResult = manager.billingClient?.launchBillingFlow(
            activity, BillingFlowParams
                .newBuilder()
                .setObfuscatedAccountId(orderId)
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()
        )
        if (billingResult != null) {
            Log.d(TAG, "launchBillingFlow >>> [responseCode:${billingResult.responseCode}]")
            // A launch failure shows a toast only; the listener is not told here. Outcomes of a
            // launched flow arrive through onPurchasesUpdated.
            if (billingResult.responseCode != BillingResponseCode.OK) {
                ToastUtils.showToastByResId(R.string.Lr)
            }
        }
    }

    /**
     * 确认购买
     *
     * @param purchaseToken 账单Token
     * @param manager          this
     */
    private fun acknowledgeAsync(purchaseToken: String?, manager: GooglePayManager) {
        val acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken!!).build()
        // The listener receives the raw acknowledgement result through onSetupFinished, whether or
        // not it succeeded.
        manager.billingClient?.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
            manager.listener?.onSetupFinished(billingResult)
        }
    }

    /**
     * 查询用户账单
     *
     * @param skuType   商品类型，合法值（订阅与非订阅）{"subs","inapp"}
     * @param manager   this
     */
    private fun queryPurchasesAsync(@BillingClient.ProductType skuType: String, manager: GooglePayManager) {
        manager.billingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(skuType).build()
        ) { billingResult, purchases ->
            if (billingResult.responseCode == BillingResponseCode.OK) {
                // A failed query or an empty result ends the sweep without notifying the listener.
                if (purchases.isNullOrEmpty()) {
                    return@queryPurchasesAsync
                }
                Log.d(TAG, "acknowledgePurchase success >>> [size：${purchases.size}]")
                for (purchase in purchases) {
                    // Acknowledge the purchase
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED  // 购买完成，《可能是未ack的状态》
                        && !purchase.isAcknowledged()) {
                        if (BillingClient.ProductType.SUBS == skuType) {    // 订阅
                            acknowledgePurchase(purchase.purchaseToken)
                            Log.d(TAG, "acknowledgePurchase success >>> [orderId：${purchase.getOrderId()}]")
                        } else if (BillingClient.ProductType.INAPP == skuType) {  // 内购
                            consumePurchase(purchase, true)
                            Log.d(TAG, "consumeAsync success >>> [orderId：${purchase.getOrderId()}]")
                        }
                    }
                }
            }
        }
    }

    /**
     * 消耗账单，再次购买需消耗掉 商品凭证
     *
     * @param purchase      订单
     * @param manager       this
     * @param isRecovery    是否是恢复
     */
    @SuppressLint("WrongConstant")
    private fun consumeAsync(purchase: Purchase, manager: GooglePayManager,isRecovery: Boolean) {
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        manager.billingClient?.consumeAsync(consumeParams) { billingResult, s ->
            Log.d(TAG, "onConsumeResponse 消耗结果>>> $billingResult")
            // A failed consume is only logged, so the purchase stays unconsumed and will be found
            // again by the next history sweep.
            if (billingResult.responseCode == BillingResponseCode.OK) {
                manager.listener?.onPurchase(purchase, isRecovery)
            }
        }
    }

}
