/*
 * Hosts a web page in a BizH5 container that is configured from Intent extras. It links the page
 * to native features: the top bar and theme, socket messages, user picking, lifecycle status and
 * Google Play purchases. onCreate reads the extras and builds the container and views. It then
 * either loads the URL in place or passes it to JumpUtils and finishes, depending on inApp,
 * isTrustedUrl, the payment-page suffixes and the configured white list. The page drives the
 * activity through h5Listener, and the activity answers through bizH5 calls such as sendPayStatus,
 * sendPageStatus and sendSocketMessage. A purchase stores a link from the Play order id to the
 * server order id in BizPreference, and verifyPurchase then confirms it with the server and
 * reports the result to the page.
 */
package com.melrilia.livo.h5

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.android.billingclient.api.Purchase
import com.gyf.immersionbar.ImmersionBar
import com.galbedex.widget.RLoadingDialog
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.AppConfig
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.integration.GlobalModel
import com.melrilia.livo.biz.base.jump.arouter.UpLoadDataCenterBuriedService
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.request.retrofit.vm.LogUploadVM
import com.melrilia.livo.biz.base.request.retrofit.vm.TrackParams
import com.melrilia.livo.biz.base.socket.SocketObserveManager
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.DialogSeqManager
import com.melrilia.livo.biz.base.utils.DisplayUtils
import com.melrilia.livo.biz.base.utils.JumpUtils
import com.melrilia.livo.biz.base.utils.SizeUtils
import com.melrilia.livo.biz.base.utils.Timber
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.setWindowInsetsListener
import com.melrilia.livo.biz.baseui.utils.CenterLoading
import com.melrilia.livo.biz.baseui.views.TopBarView
import com.melrilia.livo.biz.baseui.views.ViewError
import com.melrilia.livo.biz.baseui.views.ViewLoading
import com.melrilia.livo.biz.h5.BizH5Manager
import com.melrilia.livo.biz.h5.CookieUtils
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.lib.utils.AndroidSchedulers
import com.melrilia.livo.payment.GooglePayManager
import com.melrilia.livo.payment.data.ChargeBean
import com.melrilia.livo.payment.data.PaymentChargePackInfo
import com.melrilia.livo.payment.listener.BaseGooglePayUpdateListener
import com.melrilia.livo.payment.listener.SimpleGooglePayUpdateListener
import com.melrilia.livo.payment.request.PaymentChargeGoogleCallBackRequest
import com.melrilia.livo.room.share.RoomShareFriendActivity
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.URI
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmField
import org.json.JSONArray
import org.json.JSONObject

/**
 * Subclasses may override createBizH5 to supply another container. The activity registers itself
 * as a socket observer in onCreate and unregisters in onDestroy.
 */
open class H5Activity : BaseActivity(), View.OnClickListener, SocketObserveManager.SocketMessageObserve {
    /**
     * Null when creation threw in onCreate. Every use goes through a safe call, so later calls are
     * skipped and the error view is shown instead.
     */
    private var bizH5: BizH5? = null
    var topBar: TopBarView? = null
    /**
     * Read from the "hideTopbar" extra. When true the top bar starts hidden, but the page can show
     * it again through h5Listener.
     */
    private var hideTopbar = false
    /**
     * The field starts false, but readIntentArgs sets it with a default of true. When false,
     * onCreate passes the URL to JumpUtils.H5Inner.viewUri and finishes.
     */
    var inApp = false
    /**
     * Sets the status bar and navigation icon style in onCreate and the colors chosen in
     * applyDartTheme.
     */
    var isDart = false
    private val tag = "H5Activity"

    /**
     * H5网址
     */
    @JvmField
    var url: String? = ""

    /**
     * H5页面标题
     */
    private var title: String? = ""

    /**
     * 是否可点击返回
     */
    var cancelable = true

    /**
     * 是否将H5放在弹窗序列中
     */
    var inDialogSeq = false

    /**
     * true，可取消展示
     */
    @JvmField
    var canceledOnTouchOutside = true

    /**
     * 是否展示加载中
     */
    var showLoading = true

    /**
     * 背景资源
     */
    var bgRes = -1

    /**
     * Both background values use -1 as "not set". onCreate applies bgColorRes first and uses bgRes
     * only when no color was given.
     */
    var bgColorRes = -1
    /**
     * Passed unchanged to bizH5.setTopRadius, including the -1 default.
     */
    var topRadius = -1
    var rootLayout: ConstraintLayout? = null
    var bodyView: View? = null

    private var loadingView: ViewLoading? = null
    private var errorView: ViewError? = null

    // region 支付相关
    /* 支付管理 */
    private var payManager: GooglePayManager? = null

    /**
     * Receives Google Play purchase events from payManager. Updates store a link from the Play
     * order id to the server order id, and onPurchase only continues when such a link exists, so
     * purchases this flow never linked are ignored.
     */
    private var payUpdateListener: BaseGooglePayUpdateListener = object : SimpleGooglePayUpdateListener() {
        override fun onPurchasesUpdated(purchases: List<Purchase>?) {
            if (purchases != null) {
                for (purchase in purchases) {
                    // Purchases without a Play order id are skipped, so they never get a stored
                    // link and onPurchase will later ignore them.
                    if (purchase.orderId.isNullOrBlank().not()) {
                        GlobalModel.getModel(LogUploadVM::class.java)
                            .uploadLog(
                                TrackParams(
                                    "pay",
                                    "onPurchasesUpdated",
                                    JSONObject().put("googleOrderId", purchase.orderId ?: "")
                                        .put("orderId", orderId ?: "")
                                        .put("packId", chargePackInfo?.pack_id ?: "")
                                        .toString()
                                )
                            )
                        if (purchase.orderId.isNullOrBlank().not()) {
                            BizPreference.putString(purchase.orderId, orderId)
                        }
                    }
                }
            }
        }

        override fun onPurchase(purchase: Purchase, isRecovery: Boolean) {
            // Null means no link was stored for this Play order, or the link was already cleared
            // after a verification, so nothing is reported or verified.
            val checkOrderId = BizPreference.getStringOrDefault(purchase.orderId, null)
            if (checkOrderId == null) {
                return
            }
            // Analytics need the pack details, but verification below still runs when
            // chargePackInfo is null.
            if (chargePackInfo != null) {
                EventAgentWrapper.trackEvent(
                    "pay_succed",
                    "pay_price" to chargePackInfo!!.defaultPrice,
                    "pay_currency" to chargePackInfo!!.defaultCurrency,
                    "pay_source" to "google",
                    "pay_goods_id" to chargePackInfo?.pack_id.orEmpty(),
                    "pay_order_id" to checkOrderId,
                    "pay_platform_order_id" to purchase.orderId.orEmpty()
                )
            }
            // verifyPurchase must run before the link is cleared below, because for a recovered
            // purchase it reads the same BizPreference entry to find the server order id.
            verifyPurchase(purchase, isRecovery)
            // The link is cleared only when it names the order currently held. A recovered
            // purchase of another order keeps its entry.
            if (checkOrderId == orderId) {
                BizPreference.putString(purchase.orderId, null)
            }
            GlobalModel.getModel(LogUploadVM::class.java)
                .uploadLog(
                    TrackParams(
                        "pay", "onConsumeFinished",
                        JSONObject().put("googleOrderId", purchase.orderId ?: "")
                            .put("orderId", orderId ?: "")
                            .put("packId", chargePackInfo?.pack_id ?: "")
                            .toString()
                    )
                )
        }

        // Failure and cancel end the flow through onPayResult with codes 1 and 2, which also drops
        // chargePackInfo.
        override fun onFailure(errorCode: Int, errorMsg: String?) {
            // 支付失败
            onPayResult(1)
        }

        override fun onCancelled() {
            // 支付取消
            onPayResult(2)
        }

        // Restarts the purchase for the pending pack and order when the billing service drops.
        // Once onPayResult has cleared chargePackInfo, there is nothing to restart.
        override fun onServiceDisconnected() {
            // 服务异常重连
            if (chargePackInfo != null && chargePackInfo!!.pack_id != null && orderId != null) {
                payManager?.startPurchase(chargePackInfo!!.pack_id!!, orderId!!)
            }
        }
    }

    /**
     * 充值商品信息
     */
    private var chargePackInfo: PaymentChargePackInfo? = null

    /**
     * 对外订单号
     */
    private var orderId: String? = null

    // endregion

    private var resumeDisposable: Disposable? = null
    /**
     * Set when the activity is created and reset to 0 by onPageStarted and onPageFinished. A
     * nonzero value in onDestroy therefore means the page never reported either event.
     */
    private var startTime = 0L
    private var pauseDisposable: Disposable? = null
    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * Activity Result API requires.
     */
    private val shareLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The picker returns a JSON array string, so for example ["a","b"] reaches the page as
            // {"userList":["a","b"]}. Any other result code, a missing extra, or text that does
            // not parse as an array sends nothing.
            val jsonStr: String? = result.data?.getStringExtra("jsonStr")
            if (jsonStr != null) {
                try {
                    val jsonArray = JSONArray(jsonStr)
                    val jsonObject = JSONObject()
                    jsonObject.put("userList", jsonArray)
                    bizH5?.sendSelectUserResult(jsonObject)
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * H5初始化、事件回调监听
     */
    private val h5Listener: BizH5.H5Listener = object : BizH5.H5Listener {
        override fun getActivity(): FragmentActivity? {
            return this@H5Activity
        }

        override fun showTopBar() {
            topBar?.setViewVisible(true)
        }

        override fun finish() {
            this@H5Activity.finish()
        }

        // Entry point for a purchase requested by the page. The pack and server order id are
        // stored on the activity for the later billing callbacks, then payManager is connected.
        override fun googlePay(orderId: String, price: Double, currency: String, packId: String) {
            val packInfo = PaymentChargePackInfo()
            packInfo.pack_id = packId
            packInfo.defaultPrice = price
            packInfo.defaultCurrency = currency
            val payActivity = this@H5Activity
            payActivity.chargePackInfo = packInfo
            payActivity.orderId = orderId
            payManager?.connect()
            EventAgentWrapper.reportCheckout(price, currency, packId, this@H5Activity.orderId)
            GlobalModel.getModel(LogUploadVM::class.java)
                .uploadLog(
                    TrackParams("pay", "createOrder", JSONObject().put("orderId", orderId).toString())
                )
        }

        override fun updateTheme(isDart: Boolean) {
            applyDartTheme(isDart)
        }

        // Returns a fixed 44 dp converted to pixels, whatever the device's actual status bar
        // height.
        override fun getStatusBarHeight(): Int {
            return SizeUtils.dpToPx(44f)
        }

        fun isBizListenerEnabled(): Boolean {
            return BizH5Manager.instance.listener?.isEnabled() == true
        }

        // Hides the centered loading and switches to the error view. The retry button then calls
        // onClick, which reloads the same URL.
        override fun onReceivedError(error: String) {
            Zlog.info("BizH5", "1. ----> onReceivedError error = $error url: $url")
            hideCenterLoading()
            showErrorState()
            GlobalModel.getModel(LogUploadVM::class.java)
                .uploadLog(
                    TrackParams("event", "H5Upload", "onReceivedError:$error")
                )
        }

        override fun setTopBarHidden(close: Boolean) {
            if (topBar != null) {
                topBar?.setViewVisible(!close)
            }
        }

        // A page title is used only when the Intent supplied none, so an explicit title always
        // wins.
        override fun onReceivedTitle(title: String) {
            if (TextUtils.isEmpty(this@H5Activity.title)) {
                setTopBarTitle(title)
            }
        }

        override fun onPageFinished(url: String) {
            startTime = 0
            Zlog.info("BizH5", "1. ----> onPageFinished url: $url")
            // After each page finishes loading, writes the current city from BizUtils into the
            // page's localStorage under the key 'location'.
            val script = "localStorage.setItem('location', '${BizUtils.getCity()}');".trimIndent()
            bizH5?.webView?.evaluateJavascript(script, null)
            hideCenterLoading()
            GlobalModel.getModel(LogUploadVM::class.java)
                .uploadLog(
                    TrackParams("event", "H5Upload", "onPageFinished,url:$url")
                )
        }

        override fun onPageStarted(url: String) {
            startTime = 0
            Zlog.info("BizH5", "1. ----> onPageStarted url: $url")
            GlobalModel.getModel(LogUploadVM::class.java)
                .uploadLog(
                    TrackParams("event", "H5Upload", "onPageStarted,url:$url")
                )
        }

        override fun onBack() {
            finish()
        }

        override fun isMinimized(): Boolean {
            return bizH5?.isWebViewMinimized() == true
        }

        // selectMode is not forwarded: the picker always gets mode "1" and type "2", and its
        // result comes back through shareLauncher.
        override fun selectUser(selectMode: String?) {
            val intent = Intent(this@H5Activity, RoomShareFriendActivity::class.java)
            intent.putExtra("key_room_share_select_mode", "1")
            intent.putExtra("key_room_share_type", "2")
            shareLauncher.launch(intent)
        }
    }

    open fun createBizH5(context: Context?, containerView: ViewGroup?): BizH5? {
        return H5Impl(context, containerView)
    }

    /**
     * When the activity is part of the dialog sequence, finishing passes control to the next
     * queued item. inDialogSeq is still false if onCreate finished before reading the extras.
     */
    override fun finish() {
        super.finish()
        if (inDialogSeq) DialogSeqManager.instance.handleNext()
    }

    fun getContainerView(): ViewGroup {
        return findViewById(R.id.Ri)
    }

    private fun setTopBarTitle(title: String?) {
        topBar?.setTitle(title)
    }

    private fun extractHost(url: String): String? {
        return try {
            URI(url).host?.lowercase(Locale.ROOT)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Matches the domain itself or any subdomain. With domain "b.com", hosts "b.com" and "a.b.com"
     * pass, while "xb.com" fails because the dot is required.
     */
    private fun isHostInDomain(host: String, domain: String): Boolean {
        return host == domain || host.endsWith(".$domain")
    }

    /**
     * Returns false only for a null Intent. Any missing extra falls back to the default given in
     * its call.
     */
    private fun readIntentArgs(intent: Intent?): Boolean {
        if (intent == null) {
            return false
        }
        url = intent.getStringExtra("url")
        title = intent.getStringExtra("title")
        hideTopbar = intent.getBooleanExtra("hideTopbar", false)
        cancelable = intent.getBooleanExtra("cancelable", true)
        canceledOnTouchOutside = intent.getBooleanExtra("canceledOnTouchOutside", true)
        bgColorRes = intent.getIntExtra("bgColorRes", -1)
        bgRes = intent.getIntExtra("bgRes", -1)
        topRadius = intent.getIntExtra("topRadius", -1)
        inDialogSeq = intent.getBooleanExtra("isInDialogSeq", false)
        showLoading = intent.getBooleanExtra("isShowLoading", true)
        isDart = intent.getBooleanExtra("isDart", false)
        inApp = intent.getBooleanExtra("inApp", true)
        return true
    }

    /**
     * Only numeric message types from minCode to minCode + 10000 inclusive are forwarded. "10500"
     * reaches the page, "9999" does not, and "abc" throws while parsing and is only logged.
     */
    override fun onMessage(msgType: String, msgContent: String) {
        try {
            val msgTypeInt = msgType.toInt()
            if (msgTypeInt in minCode..minCode + 10000) {
                bizH5?.sendSocketMessage(msgType, msgContent)
            }
        } catch (e: Exception) {
            e.message?.let { Timber.w(it, tag) }
        }
    }

    private fun hideCenterLoading() {
        CenterLoading.dismissAll()
    }

    /**
     * Loading is shown through CenterLoading rather than loadingView, which onCreate keeps hidden.
     */
    private fun showLoadingState() {
        errorView?.visibility = View.GONE
        CenterLoading.show()
    }

    private fun showErrorState() {
        loadingView?.visibility = View.GONE
        errorView?.visibility = View.VISIBLE
        errorView?.showError()
    }

    /**
     * Dark mode uses B2 for the back icon and title and ep for the background. Light mode uses ep
     * for the text and l0 for the background.
     */
    private fun applyDartTheme(dartMode: Boolean) {
        topBar?.setBackTintColor(
            getColor(
                if (dartMode) R.color.B2
                else R.color.ep
            )
        )
        topBar?.setTitleTextColor(
            getColor(
                if (dartMode) R.color.B2
                else R.color.ep
            )
        )
        rootLayout?.setBackgroundColor(
            getColor(
                if (dartMode) R.color.ep
                else R.color.l0
            )
        )
    }

    /**
     * The page always receives an "onBack" event first. A minimized web view consumes the press;
     * otherwise the activity closes only when cancelable is true.
     */
    override fun onBackPressed() {
        bizH5?.webView?.callJsEvent("onBack", null)
        if (bizH5?.isWebViewMinimized() == true) {
            return
        }
        if (cancelable) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // readIntentArgs fails only for a null Intent, in which case the activity finishes before
        // registering any observer or building any view.
        if (!readIntentArgs(intent)) {
            finish()
            return
        }
        SocketObserveManager.addObserver(this)
        setContentView(R.layout.p1)
        startTime = System.currentTimeMillis()
        // Status bar and navigation icons turn dark when isDart is true, so isDart must already
        // have been read from the extras at this point.
        val mImmersionBar = ImmersionBar.with(this, false)
        mImmersionBar.transparentBar()
        mImmersionBar.statusBarDarkFont(isDart)
        mImmersionBar.navigationBarDarkIcon(isDart)
        mImmersionBar.init()
        payManager = GooglePayManager(this, payUpdateListener)
        // Container creation is guarded. A failure leaves bizH5 null, and the error view is shown
        // further down instead of crashing.
        try {
            bizH5 = createBizH5(this, getContainerView())
            bizH5?.create()
            bizH5?.setListener(h5Listener)
            bizH5?.titleView = findViewById(R.id.DN)
            bizH5?.setTopRadius(topRadius)
        } catch (e: Exception) {
            Zlog.info("BizH5", "create failed: ${e.message}")
            bizH5 = null
        }
        bodyView = findViewById(R.id.m10)
        rootLayout = findViewById(R.id.py)
        // Pads the bottom of the root layout by the bottom window inset, so content clears
        // whatever occupies that inset.
        rootLayout.setWindowInsetsListener { insets -> rootLayout?.setPadding(0, 0, 0, insets.bottom) }
        topBar = findViewById(R.id.IO)
        topBar?.setViewVisible(!hideTopbar)
        topBar?.setBackClickListener { finish() }
        applyDartTheme(isDart)
        if (bgColorRes != -1) {
            rootLayout?.setBackgroundColor(DisplayUtils.getColor(bgColorRes))
        } else if (bgRes != -1) {
            rootLayout?.setBackgroundResource(bgRes)
        }
        loadingView = findViewById(R.id.xx)
        loadingView?.visibility = View.GONE
        errorView = findViewById(R.id.wx)
        errorView?.retryView?.setOnClickListener(this)
        errorView?.visibility = View.GONE
        // Cookies are synced before loading, and only for hosts that isTrustedUrl accepts, so the
        // first request can carry them.
        if (isTrustedUrl(url)) {
            syncCookies(url!!)
        }
        // This check comes after the cookie sync, so trusted hosts get cookies even when the URL
        // is handed off.
        if (!inApp) {
            JumpUtils.H5Inner.viewUri(BizUtils.getContext(), url)
            finish()
            return
        }
        // A missing container shows the error view. Otherwise the loading state appears only when
        // the extras asked for it.
        if (bizH5 == null) {
            showErrorState()
        } else if (showLoading) {
            showLoadingState()
        }
        loadPageUrl(url)
        initTitle()
    }

    private fun initTitle() {
        setTopBarTitle(title)
    }

    /**
     * Accepts hosts under a fixed set of domain suffixes. Suffixes written with a leading dot
     * match only subdomains, while isHostInDomain also matches the bare domain. When
     * BizUtils.isFeatureDisabled() returns true, hosts starting with "192.168" pass as well.
     */
    private fun isTrustedUrl(url: String?): Boolean {
        if (url == null) {
            return false
        }
        try {
            val host = extractHost(url) ?: return false
            var hasSuccess = host.endsWith(".360.cn") || host.endsWith(".360.com") ||
                    host.endsWith(".so.com") || host.endsWith(".360kan.com") ||
                    host.endsWith(".360pay.cn") || host.endsWith(".alipay.com") ||
                    isHostInDomain(host, "huajiao.com") ||
                    host.endsWith(".chatapp.example") || isHostInDomain(host, "social-app.example") ||
                    host.endsWith(".world-app.example")
            // 此模式下额外放行局域网地址
            if (BizUtils.isFeatureDisabled()) {
                if (hasSuccess || host.startsWith("192.168")) {
                    hasSuccess = true
                }
            }
            return hasSuccess
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Both checks look for the word anywhere in the URL, including the query and fragment.
     */
    fun isTutorialUrl(): Boolean {
        return !TextUtils.isEmpty(url) && url!!.contains("tutorial")
    }

    fun isLoveBellUrl(): Boolean {
        return !TextUtils.isEmpty(url) && url!!.contains("lovebell")
    }

    /**
     * Only http and https URLs are loaded; anything else loads nothing and leaves the current
     * loading or error state. Untrusted hosts still load when they end with one of two
     * payment-page suffixes or with any white list entry from AppConfig. For example, a list entry
     * "pay.example" admits "x.pay.example".
     */
    private fun loadPageUrl(url: String?) {
        if (url != null && (url.startsWith("https://") || url.startsWith("http://"))) {
            if (!isTrustedUrl(url) && (extractHost(url)?.endsWith(".payermax.com") != true) &&
                (extractHost(url)?.endsWith(".pay-page.example") != true)
            ) {
                AppConfig.configInfo?.whiteHostList?.forEach {
                    if (extractHost(url)?.endsWith(it) == true) {
                        bizH5?.loadUrl(url)
                        return
                    }
                }
                // 不受信任的 url，通过 scheme 跳转
                JumpUtils.H5Inner.viewUri(BizUtils.getContext(), url)
                // Any other untrusted URL has already been passed to JumpUtils, so the activity
                // closes without loading it.
                finish()
                return
            }
            bizH5?.loadUrl(url)
        }
    }

    private fun syncCookies(url: String) {
        CookieUtils.setCookies(this, url)
    }

    /**
     * Uploads an "h5_empty" record when at least 10000 ms passed since onCreate and no page
     * callback reset startTime. For example, destroying 12 s after creation with no page start
     * sends "dt = 12000". The zero check stops a reset startTime from producing a huge dt.
     */
    public override fun onDestroy() {
        super.onDestroy()
        val dt = System.currentTimeMillis() - startTime
        if (startTime != 0L && dt >= 10000) {
            (ARouter.getInstance()
                .build("/base/service/upload/data")
                .navigation() as? UpLoadDataCenterBuriedService)?.uploadData(
                TrackParams().apply {
                    biz = "h5_empty"
                    bizType = "h5_no_call_pager_start"
                    data = "dt = $dt"
                    uploadLog = true
                }
            )
        }
        // Releases the container, the billing client and the socket observer, and disposes pending
        // page-status timers so they cannot fire after destruction.
        bizH5?.release()
        payManager?.destroy()
        SocketObserveManager.removeObserver(this)
        if (resumeDisposable != null && !resumeDisposable!!.isDisposed) {
            resumeDisposable?.dispose()
        }
        if (pauseDisposable != null && !pauseDisposable!!.isDisposed) {
            pauseDisposable?.dispose()
        }
    }

    override fun onResume() {
        super.onResume()
        if (resumeDisposable != null && !resumeDisposable!!.isDisposed) {
            resumeDisposable?.dispose()
        }
        // Sends page status "1" 200 ms after each resume on the AndroidSchedulers scheduler. A
        // newer resume disposes the pending timer first, so quick repeats send only once.
        resumeDisposable = Single.timer(200, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.getScheduler())
            .subscribe { bizH5?.sendPageStatus("1") }
    }

    override fun onPause() {
        super.onPause()
        if (pauseDisposable != null && !pauseDisposable!!.isDisposed) {
            pauseDisposable?.dispose()
        }
        // Mirrors onResume with status "2". The resume and pause timers are separate, so a quick
        // pause followed by a resume sends "2" then "1".
        pauseDisposable = Single.timer(200, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.getScheduler())
            .subscribe { bizH5?.sendPageStatus("2") }
    }

    override fun onClick(v: View) {
        // The retry button of the error view (setOnClickListener(this) in onCreate) reloads too.
        if (v.id == R.id.LE || v == errorView?.retryView) {
            // A retry shows loading again even when showLoading was false in the extras.
            showLoadingState()
            loadPageUrl(url)
        }
    }

    /**
     * 充值回调状态
     *
     * @param state 0：成功；1：失败；2：取消
     */
    private fun onPayResult(state: Int) {
        // Clears the pack so later onServiceDisconnected calls do not restart a finished purchase.
        // orderId is kept.
        chargePackInfo = null
        bizH5?.sendPayStatus(state)
        RLoadingDialog.cancel()
    }

    /**
     * 对订单进行Google验证
     *
     * @param purchase   商品结算信息
     * @param isRecovery 是否是恢复的订单
     */
    private fun verifyPurchase(purchase: Purchase, isRecovery: Boolean) {
        //状态必须为PURCHASED
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            return
        }
        // Shown before the server call. Success cancels it directly; a failure cancels it through
        // onPayResult only when isRecovery is false.
        RLoadingDialog.show(this, true)
        //验证完成回调
        val listener: SimpleModelRequestListener<ChargeBean> =
            object : SimpleModelRequestListener<ChargeBean>() {
                override fun onSuccess(data: BizInfo<ChargeBean>?) {
                    RLoadingDialog.cancel()
                    // A null response or body gives status -1. Like any status outside 1 to 4, it
                    // only closes the loading dialog.
                    val status = data?.data?.status ?: -1
                    when (status) {
                        // A recovered purchase with status 1 reports nothing to the page or to
                        // analytics.
                        1 -> if (!isRecovery) {
                            // 充值成功
                            if (chargePackInfo != null) {
                                EventAgentWrapper.reportPurchase(
                                    chargePackInfo!!.defaultPrice, chargePackInfo!!.defaultCurrency,
                                    chargePackInfo?.pack_id.orEmpty(),
                                    orderId
                                )
                                GlobalModel.getModel(LogUploadVM::class.java)
                                    .uploadLog(
                                        TrackParams(
                                            "pay", "orderSuccess",
                                            JSONObject().put("orderId", orderId ?: "").toString()
                                        )
                                    )
                            }
                            onPayResult(0)
                        }

                        // Statuses 2 to 4 report failure to the page only for non-recovered
                        // purchases, but the failure is logged in every case.
                        2, 3, 4 -> {
                            // 充值失败、充值丢弃
                            if (!isRecovery) {
                                onPayResult(1)
                            }
                            GlobalModel.getModel(LogUploadVM::class.java)
                                .uploadLog(
                                    TrackParams(
                                        "pay", "orderFailed",
                                        JSONObject().put("orderId", orderId ?: "")
                                            .put("response", data.toString()).toString()
                                    )
                                )
                        }
                    }
                }

                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    data: BizInfo<ChargeBean>?
                ) {
                    if (!isRecovery) {
                        onPayResult(1)
                    }
                    GlobalModel.getModel(LogUploadVM::class.java)
                        .uploadLog(
                            TrackParams(
                                "pay", "orderFailed",
                                JSONObject().put("orderId", orderId ?: "")
                                    .put("response", data.toString()).toString()
                            )
                        )
                }
            }

        // Google支付结算，后台验证
        val request = PaymentChargeGoogleCallBackRequest()
        // When the activity holds no order id, the stored link for this Play order fills it in,
        // and that value is used for logging and for the non-recovery request.
        if (orderId.isNullOrEmpty()) {
            orderId = BizPreference.getStringOrDefault(purchase.orderId, null)
        }
        // A recovered purchase belongs to the order its stored link names, not to the one in hand.
        request.orderId = if (isRecovery) BizPreference.getStringOrDefault(purchase.orderId, null) else orderId
        // The purchase JSON, signature and token let the server check the purchase, and
        // channelOrderId carries the Play order id.
        request.signedData = purchase.originalJson
        request.signature = purchase.signature
        request.purchaseToken = purchase.purchaseToken
        request.channelOrderId = purchase.orderId
        request.setListener(listener)
        Timber.w("orderId:$orderId", "check?orderId")
        GlobalModel.getModel(LogUploadVM::class.java)
            .uploadLog(TrackParams("pay", "verifyOrder", JSONObject().put("orderId", orderId ?: "").toString()))
        // Sends the request through addHttpEngine; results come back to the listener set on the
        // request above.
        addHttpEngine(request.createFileEngine())
    }

    companion object {
        /**
         * Lower bound of the socket message types that onMessage forwards to the page.
         */
        const val minCode = 10000
    }
}
