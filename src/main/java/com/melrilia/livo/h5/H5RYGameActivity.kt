/*
 * Hosts a web game in a WebView sized either to the full screen or to a width:height ratio passed
 * in the launching Intent, anchored to the bottom above the navigation bar. onCreate reads the url
 * and ratio, sizes the container, then registers four JavaScript bridges before loading the page.
 * Through these bridges the page can close the screen, open a charge dialog and get a JavaScript
 * callback after a successful charge, or ask for a config object. The ratio field is shared by the
 * sizing code and the config bridge, so it must be read from the Intent before either runs. Page
 * start, finish and errors are sent to the log upload view model.
 */
package com.melrilia.livo.h5

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.navigationBarHeight
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.integration.GlobalModel
import com.melrilia.livo.biz.base.request.retrofit.vm.LogUploadVM
import com.melrilia.livo.biz.base.request.retrofit.vm.TrackParams
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.DisplayUtils
import com.melrilia.livo.biz.base.utils.IntentUtils
import com.melrilia.livo.biz.base.utils.Timber
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.utils.CenterLoading
import com.melrilia.livo.databinding.ActivityH5GameBinding
import com.melrilia.livo.manager.EventBusManager
import com.melrilia.livo.manager.GameManager
import com.melrilia.livo.payment.listener.OnChargeCallback
import com.melrilia.livo.payment.ui.ChargeDialog
import com.melrilia.livo.room.RoomActivity
import com.melrilia.livo.room.manager.RoomFloatManager
import com.melrilia.livo.video.bean.EventResume
import org.json.JSONObject

class H5RYGameActivity : BaseActivity() {

    lateinit var binding: ActivityH5GameBinding
    /**
     * Both fields are filled from Intent extras in onCreate and stay empty strings when an extra
     * is absent.
     */
    private var url = ""
    private var ratio = ""

    companion object {

        const val TAG = "BizH5GameActivity"

        @JvmStatic
        fun start(
            context: Context?,
            url: String?,
            ratio: String
        ) {
            // A null context falls back to the context from BizUtils, so callers without an
            // Activity can still launch the game.
            val ctx = context ?: BizUtils.getContext()

            val intent = Intent(ctx, H5RYGameActivity::class.java).apply {
                // The extra keys "url" and "ratio" must match the keys read in onCreate.
                putExtra("url", url)
                putExtra("ratio", ratio)
            }
            IntentUtils.startIntent(ctx, intent)
        }
    }

    interface BaiShunNativeBridge {
        fun destroy(params: String)
        fun gameLoaded(params: String)
        fun gameRecharge(params: String)
        fun getConfig(params: String)
    }

    interface YXTNativeBridge {
        fun closeGame()
        fun pay()
    }

    interface JOYNativeBridge {
        fun newTppClose()
        fun recharge()
        fun clickRecharge()
    }

    interface RYNativeBridge {
        fun quit()
        fun recharge()
    }

    /**
     * Width is always the screen width; height is the full screen height when ratio is "0:0" or
     * empty, otherwise width divided by the first ratio part and multiplied by the second.
     */
    private fun applyLayoutParams(layoutParam: ConstraintLayout.LayoutParams) {

        setTheme(R.style.H5ThemeTransparent)

        layoutParam.width = DisplayUtils.updateScreenWidth()
        if (ratio == "0:0" || ratio.isEmpty()) {
            layoutParam.height = DisplayUtils.updateScreenHeight()
        } else {
            try {
                // The division is integer division done before the multiply, so a width of 1080
                // with "3:4" gives 360 * 4 = 1440, while "16:9" gives 67 * 9 = 603. A ratio
                // without a colon, with non-numeric parts or with a zero first part throws, and
                // the catch leaves the height unchanged.
                layoutParam.height = DisplayUtils.updateScreenWidth() / ratio.split(":")[0]
                    .toInt() * ratio.split(":")[1].toInt()
            } catch (e: Exception) {
                e.message?.toString()?.let { Timber.e(it, TAG) }
            }
        }

        layoutParam.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        // Bottom-anchoring the container and pushing it up by the navigation bar height keeps a
        // partial-height game sitting just above the system bar.
        layoutParam.bottomMargin = navigationBarHeight

        // The background image is shown only in the full-screen case, the same test used for the
        // height.
        binding.bgIV.setViewVisible(ratio == "0:0" || ratio.isEmpty())

        overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_out)

    }

    /**
     * Looks up the room id in order: the live id held by RoomFloatManager, then the live id of the
     * first RoomActivity in the activity stack, then an empty string.
     */
    private fun resolveRoomId(): String {
        var liveId = RoomFloatManager.getInstance().liveId
        if (TextUtils.isEmpty(liveId)) {
            val roomActivity =
                ActivityUtils.getActivityList().firstOrNull { it is RoomActivity } as? RoomActivity
            if (roomActivity is RoomActivity) {
                liveId = roomActivity.liveId
            }
        }
        return liveId ?: ""
    }

    /**
     * Must run before the first loadUrl, because the JavaScript interfaces are only exposed to
     * pages loaded after they are added. Each bridge name below is a separate global object in the
     * page.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun initWebViewSetting() {
        binding.mWebView.setBackgroundColor(Color.TRANSPARENT)
        val webSettings = binding.mWebView.settings
        webSettings.javaScriptEnabled = true
        // Exposed to the page as "JsBridge": quit closes the screen, and recharge calls
        // rechargeSuccess() in the page after a charge.
        binding.mWebView.addJavascriptInterface(object :RYNativeBridge{
            @JavascriptInterface
            override fun quit() {
                finish()
            }

            @JavascriptInterface
            override fun recharge() {
                // Every recharge entry point opens a ChargeDialog with business type 5 and treats
                // a result of 0 as success. Only then is the page told, here by calling
                // rechargeSuccess(); any other result sends nothing back.
                var dialog = ChargeDialog()
                dialog.businessType = 5
                dialog.setOnChargeCallback(object : OnChargeCallback {
                    override fun onChargeResult(result: Int) {
                        if (result == 0) {
                            binding.mWebView.loadUrl("javascript:rechargeSuccess()")
                        }
                    }
                })
                dialog.showDialog(supportFragmentManager, null)
            }
        }, "JsBridge")
        // Exposed as "LingxianAndroid": pay refreshes the page through updateCoin() after a
        // successful charge, and closeGame closes the screen.
        binding.mWebView.addJavascriptInterface(object : YXTNativeBridge {
            @JavascriptInterface
            override fun pay() {
                var dialog = ChargeDialog()
                dialog.businessType = 5
                dialog.setOnChargeCallback(object : OnChargeCallback {
                    override fun onChargeResult(result: Int) {
                        if (result == 0) {
                            binding.mWebView.loadUrl("javascript:updateCoin()")
                        }
                    }
                })
                dialog.showDialog(supportFragmentManager, null)
            }

            @JavascriptInterface
            override fun closeGame() {
                finish()
            }

        }, "LingxianAndroid")

        // Exposed as "JSBridgeService": clickRecharge and recharge behave the same and both notify
        // the page through HttpTool.NativeToJs('recharge').
        binding.mWebView.addJavascriptInterface(object : JOYNativeBridge {

            @JavascriptInterface
            override fun newTppClose() {
                finish()
            }

            @JavascriptInterface
            override fun clickRecharge() {
                var dialog = ChargeDialog()
                dialog.businessType = 5
                dialog.setOnChargeCallback(object : OnChargeCallback {
                    override fun onChargeResult(result: Int) {
                        if (result == 0) {
                            binding.mWebView.loadUrl("javascript:HttpTool.NativeToJs('recharge')")
                        }
                    }
                })
                dialog.showDialog(supportFragmentManager, null)
            }

            @JavascriptInterface
            override fun recharge() {
                var dialog = ChargeDialog()
                dialog.businessType = 5
                dialog.setOnChargeCallback(object : OnChargeCallback {
                    override fun onChargeResult(result: Int) {
                        if (result == 0) {
                            binding.mWebView.loadUrl("javascript:HttpTool.NativeToJs('recharge')")
                        }
                    }
                })
                dialog.showDialog(supportFragmentManager, null)
            }
        }, "JSBridgeService")

        // Exposed as "NativeBridge"; each method takes a string argument from the page, which is
        // read only by getConfig.
        binding.mWebView.addJavascriptInterface(object : BaiShunNativeBridge {
            @JavascriptInterface
            override fun destroy(params: String) {
                finish()
            }

            // The load notice from the page is accepted and nothing is done with it.
            @JavascriptInterface
            override fun gameLoaded(params: String) {
            }

            @JavascriptInterface
            override fun gameRecharge(params: String) {
                var dialog = ChargeDialog()
                dialog.businessType = 5
                dialog.setOnChargeCallback(object : OnChargeCallback {
                    override fun onChargeResult(result: Int) {
                        if (result == 0) {
                            // The page receives walletUpdate called with a JSON object holding
                            // only the user id, for example walletUpdate({"userId":"123"}).
                            val map = HashMap<String, String>()
                            map["userId"] = BizUtils.getUid()
                            val walletJs = "walletUpdate(${Gson().toJson(map)})"
                            // JavaScript interface methods are called on a WebView background
                            // thread, so the script is posted to run on the WebView's own thread.
                            binding.mWebView.post {
                                binding.mWebView.loadUrl("javascript:$walletJs")
                            }
                        }
                    }
                })
                dialog.showDialog(supportFragmentManager, null)
            }

            @JavascriptInterface
            override fun getConfig(params: String) {
                try {
                    // With no config loaded the page gets no callback at all. Malformed JSON is
                    // swallowed by the catch, with the same result.
                    if (GameManager.config == null) return
                    val jsonObj = JSONObject(params)
                    val method = jsonObj.optString("jsCallback")
                    // These writes change the shared GameManager config object itself, so later
                    // readers of it see this user, room and mode.
                    GameManager.config?.userId = BizUtils.getUid()
                    GameManager.config?.roomId = resolveRoomId()
                    // Mode 3 is used for full-screen ("0:0" or empty) and square "1:1" layouts;
                    // any other ratio, such as "3:4", gives mode 2.
                    GameManager.config?.gameMode = if (ratio == "0:0" || ratio.isEmpty() || ratio == "1:1") 3 else 2
                    val callbackJs = "$method(${Gson().toJson(GameManager.config)})"
                    binding.mWebView.post {
                        binding.mWebView.loadUrl("javascript:$callbackJs")
                        // Runs after the callback script is queued, on the WebView's thread.
                        GameManager.getBaiShunConfig()
                    }

                } catch (_: Exception) {
                }


            }
        }, "NativeBridge")

        // Zoom is fully disabled and text scaling is pinned to 100% so the game layout does not
        // change with the system font size.
        webSettings.safeBrowsingEnabled = false
        //禁止缩放
        webSettings.setSupportZoom(false)
        webSettings.textZoom = 100
        webSettings.builtInZoomControls = false
        webSettings.displayZoomControls = false
        webSettings.useWideViewPort = true
        webSettings.domStorageEnabled = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.loadWithOverviewMode = true
        // Resumes the JavaScript timers, which are process-wide for WebViews and may have been
        // paused by another screen.
        binding.mWebView.resumeTimers()
        webSettings.domStorageEnabled = true
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    }

    /**
     * Back first walks the WebView history; the screen closes only when the page has nothing to go
     * back to.
     */
    override fun onBackPressed() {
        if (binding.mWebView.canGoBack()) {
            binding.mWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityH5GameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Transparent bars without fitsSystemWindows let the content draw behind the status bar,
        // with the bottom margin from applyLayoutParams handling the navigation bar.
        ImmersionBar.with(this, false)
            .run {
                transparentBar()
                statusBarDarkFont(false)
                fitsSystemWindows(false)
                init()
            }

        if (intent == null) {
            finish()
            return
        }

        url = intent.getStringExtra("url") ?: ""
        ratio = intent.getStringExtra("ratio") ?: ""

        // An empty url closes the screen before any layout or WebView setup; an empty ratio is
        // allowed and means full screen.
        if (url.isEmpty()) {
            finish()
            return
        }

        binding.apply {
            val layoutParam = mainContainer.layoutParams as ConstraintLayout.LayoutParams
            applyLayoutParams(layoutParam)
            // Sizing and bridge registration happen before the clients are set and the url is
            // loaded, since getConfig reads ratio and the bridges must exist at first load.
            initWebViewSetting()
            mWebView.webChromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    consoleMessage?.message()?.toString()?.let {
                        Timber.e(it, "mWebView")
                    }
                    return super.onConsoleMessage(consoleMessage)
                }
            }
            // Tracks whether the current load has already reported its finish, so the loader is
            // dismissed and the finish logged at most once per page start.
            var isLoadingFinished = true
            mWebView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    // onPageFinished can fire more than once for one load; only a call at 100%
                    // progress counts as done.
                    if (mWebView.progress == 100) {
                        if (isLoadingFinished) {
                            isLoadingFinished = false
                            CenterLoading.dismissAll()
                            GlobalModel.getViewModel(LogUploadVM::class.java).uploadLog(
                                TrackParams(
                                    "event",
                                    "H5Upload",
                                    "onPageFinished,url:$url"
                                )
                            )
                        }
                    }
                    super.onPageFinished(view, url)
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // Each new page start re-arms the one-time finish handling.
                    isLoadingFinished = true

                    GlobalModel.getViewModel(LogUploadVM::class.java).uploadLog(
                        TrackParams(
                            "event",
                            "H5Upload",
                            "onPageStarted,url:$url"
                        )
                    )
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    // Any resource error dismisses the loading indicator so it never stays on
                    // screen after a failure.
                    CenterLoading.dismissAll()

                    val sb = StringBuilder()
                        .append("onReceivedError:")
                        .append("errorCode:").append(error?.errorCode).append(" ")
                        .append("description:").append(error?.description).append(" ")
                        .append("failingUrl:").append(request?.url).toString()

                    GlobalModel.getViewModel(LogUploadVM::class.java).uploadLog(
                        TrackParams(
                            "event",
                            "H5Upload",
                            "onReceivedError:$sb"
                        )
                    )

                    super.onReceivedError(view, request, error)
                }

                private fun handleCloudfrontUrl(view: WebView?, url: String): Boolean {
                    // URLs containing "cloudfront" are loaded in the passed view, and the true
                    // return means the WebView does not load them again itself.
                    return if (url.isNotBlank() && url.contains("cloudfront")) {
                        view?.loadUrl(url)
                        true
                    } else false
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // Every navigation returns true after loading it into this same WebView, so
                    // links never leave the app for an external browser.
                    val url = request?.url.toString()
                    val isHandled = handleCloudfrontUrl(view, url)
                    return if (isHandled) {
                        true
                    } else {
                        mWebView.loadUrl(url)
                        true
                    }
                }
            }
            // The loader shown here is dismissed by the first complete onPageFinished or by any
            // onReceivedError.
            mWebView.loadUrl(url)
            CenterLoading.show()
        }
    }

    override fun onDestroy() {
        // Loading a blank page and clearing history stop the running game before destroy; destroy
        // is called before super.onDestroy, while the view is still held by the binding.
        binding.mWebView.loadUrl("about:blank")
        binding.mWebView.clearHistory()
        binding.mWebView.removeAllViews()
        binding.mWebView.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Posts a resume event on the app event bus each time this screen comes back to the
        // foreground.
        EventBusManager.getInstance().defaultBus.post(EventResume())
    }
}
