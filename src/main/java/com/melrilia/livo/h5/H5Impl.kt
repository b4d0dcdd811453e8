/*
 * Adds JavaScript bridge handlers to the H5 container from BizH5. getJsBridgeMethods takes the
 * parent's name-to-handler map and adds eleven entries. Each handler gets a method name, a
 * callback id and JSON params. Some reply through webView.invokeCallback with
 * JSBridgeUtil.buildResult; others open dialogs on the context's FragmentActivity, start pages, or
 * read and write the coin merchant token through BizUtils. Every callback reply shown uses result
 * code 0, so success or failure is carried in the data object. Most handlers catch exceptions and
 * log them rather than letting them reach the bridge.
 */
package com.melrilia.livo.h5

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.melrilia.livo.biz.base.data.user.ResourceInfo
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.JumpUtils
import com.melrilia.livo.biz.base.utils.Timber
import com.melrilia.livo.biz.baseui.permission.PermissionManager
import com.melrilia.livo.biz.h5.JSBridgeUtil
import com.melrilia.livo.biz.updownload.OssUploadManager
import com.melrilia.livo.main.my.decoration.dialog.DecoEntryEffectPreDialog
import com.melrilia.livo.main.my.decoration.dialog.DecoVehiclePreDialog
import com.melrilia.livo.payment.listener.OnChargeCallback
import com.melrilia.livo.payment.ui.ChargeDialog
import com.melrilia.livo.share.ShareBean
import com.melrilia.livo.share.ShareDialog
import com.melrilia.livo.webview.bridge.IJSBridgeMethod
import java.io.File
import org.json.JSONException
import org.json.JSONObject

/**
 * H5 实现
 */
class H5Impl(context: Context?, containerView: ViewGroup?) :
        BizH5(context, containerView) {
    /**
     * Log tag used by the handlers that log a caught exception's message through Timber.error.
     */
    private val logTag = "JSBridgeMethod"

    /**
     * 获取录音权限
     */
    private val checkAudioPermissionMethod =
        IJSBridgeMethod { methodName: String?, callbackId: String?, params: JSONObject? ->
            PermissionManager.requestAudioPermission(
                listener?.activity,
                object : PermissionManager.PermissionRequestCallBack {
                    // Permission granted: replies with data {"success": 1}. An empty callbackId
                    // means there is no JS callback to call, so nothing is sent.
                    override fun onSuccess() {
                        if (TextUtils.isEmpty(callbackId)) return
                        val data = JSONObject()
                        try {
                            data.put("success", 1)
                            webView.invokeCallback(
                                callbackId,
                                JSBridgeUtil.buildResult(0, "", data)
                            )
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }

                    // Denied replies have the same shape but with success 0, so the page must read
                    // data.success rather than the result code.
                    override fun onDenied() {
                        if (TextUtils.isEmpty(callbackId)) return
                        val data = JSONObject()
                        try {
                            data.put("success", 0)
                            webView.invokeCallback(
                                callbackId,
                                JSBridgeUtil.buildResult(0, "", data)
                            )
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
            )
        }

    /**
     * 上传录音文件
     */
    private val uploadAudioFileMethod =
        IJSBridgeMethod { methodName: String?, callbackId: String?, params: JSONObject? ->
            if (params != null && !TextUtils.isEmpty(params.optString("path"))) {
                // Runs only when params is non-null and path is non-empty. Otherwise nothing is
                // uploaded and no callback is sent, so the page gets no reply at all.
                val file = File(params.optString("path"))
                OssUploadManager.instance.uploadGenericFile(
                    file,
                    object : OssUploadManager.UploadListener {
                        // A failed upload still replies with code 0, but with an empty url. The
                        // page has to treat an empty url as the failure signal.
                        override fun onError(e: Exception?) {
                            if (TextUtils.isEmpty(callbackId)) return
                            val data = JSONObject()
                            try {
                                data.put("url", "")
                                webView?.invokeCallback(
                                    callbackId,
                                    JSBridgeUtil.buildResult(0, "", data)
                                )
                            } catch (e1: JSONException) {
                                e1.printStackTrace()
                            }
                        }

                        override fun onSuccess(
                            remotePath: String,
                            localPath: String
                        ) {
                            if (TextUtils.isEmpty(callbackId)) return
                            val data = JSONObject()
                            try {
                                // Only the remote path is returned to the page. localPath is not
                                // used.
                                data.put("url", remotePath)
                                webView?.invokeCallback(
                                    callbackId,
                                    JSBridgeUtil.buildResult(0, "", data)
                                )
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                    }
                )
            }
        }

    /**
     * 打开特效&座驾预览弹窗
     */
    private val animMp4Method =
        IJSBridgeMethod { methodName: String?, callbackId: String?, params: JSONObject ->
            if (context !is FragmentActivity) {
                // The dialogs below need a FragmentManager, so a context that is not a
                // FragmentActivity makes the call a no-op.
                return@IJSBridgeMethod
            }
            try {
                //预览类型，1-入场特效，其他-座驾
                var type = 0
                // When type is missing it stays 0, which falls into the vehicle branch below. For
                // example, type 1 shows the entry effect, while type 0 or 2 shows the vehicle.
                if (params.has("type")) type = params.optInt("type")

                var resourceInfoStr = ""
                if (params.has("resourceInfo")) {
                    resourceInfoStr = params.optString("resourceInfo")
                }

                val fragmentManager = context.supportFragmentManager
                // If resourceInfo is missing, resourceInfoStr stays empty. Gson returns null for
                // empty input, so the handler returns without showing a dialog. Malformed JSON
                // throws instead, and the catch below logs it.
                val resourceInfo = Gson().fromJson(
                    resourceInfoStr,
                    ResourceInfo::class.java
                ) ?: return@IJSBridgeMethod
                if (type == 1) {
                    // 预览入场特效
                    val page = DecoEntryEffectPreDialog()
                    page.resourceInfo = resourceInfo
                    // The parsed ResourceInfo is assigned before showDialog so the dialog has it
                    // when it is shown.
                    page.showDialog(fragmentManager, null)
                } else {
                    // 预览座驾
                    val page = DecoVehiclePreDialog()
                    page.resourceInfo = resourceInfo
                    page.showDialog(fragmentManager, null)
                }
            } catch (e: Exception) {
                // Exceptions with a null message are swallowed without any log entry. The same
                // holds for every catch block in this file that uses this pattern.
                e.message?.let {
                    Timber.error(it, logTag)
                }
            }
        }

    /**
     * 打开新 H5 页面
     */
    private val jumpNewH5Method =
        IJSBridgeMethod { methodName: String?, callbackId: String?, params: JSONObject ->
            if (context !is FragmentActivity) {
                return@IJSBridgeMethod
            }
            try {
                var url = ""
                if (params.has("url")) url = params.optString("url")
                // A missing or whitespace-only url ends the call silently, with no callback.
                if (url.isBlank()) return@IJSBridgeMethod
                // Opens the url in a new in-app H5 page through the JumpUtils builder.
                JumpUtils.H5Inner.fromUrl(url)
                    .launch()
            } catch (e: Exception) {
                e.message?.let {
                    Timber.error(it, logTag)
                }
            }
        }

    /**
     * 打开 H5 url
     */
    private val jumpBrowserMethod =
        IJSBridgeMethod { methodName: String?, callbackId: String?, params: JSONObject ->
            if (context !is FragmentActivity) {
                return@IJSBridgeMethod
            }
            try {
                var url = ""
                if (params.has("url")) url = params.optString("url")
                if (url.isBlank()) return@IJSBridgeMethod
                // Unlike kachi_jumpNewH5, this passes BizUtils.getContext() to viewUri rather than
                // the page's activity. The FragmentActivity check above still gates the call.
                JumpUtils.H5Inner.viewUri(BizUtils.getContext(), url)
            } catch (e: Exception) {
                e.message?.let {
                    Timber.error(it, logTag)
                }
            }
        }

    /**
     * 分享/展示分享弹窗
     */
    private val shareMethod =
        IJSBridgeMethod { methodName: String?, callbackId: String?, params: JSONObject ->
            val shareType = params.optString("shareType")
            // shareType is required and is checked before the context type. A share request
            // without it is dropped even when a dialog could be shown.
            if (TextUtils.isEmpty(shareType)) return@IJSBridgeMethod
            if (context !is FragmentActivity) {
                return@IJSBridgeMethod
            }
            try {
                var content = ""
                var url = ""
                var imageUrl = ""

                // Optional fields left absent stay as empty strings in the ShareBean.
                if (params.has("content")) content = params.optString("content")
                if (params.has("url")) url = params.optString("url")
                if (params.has("imageUrl")) imageUrl = params.optString("imageUrl")

                val fragmentManager = context.supportFragmentManager

                val dialog = ShareDialog.newInstance()
                // The dialog asks the listener for its data. getShareBean builds a new ShareBean
                // from the captured values on each call, and the source type is always
                // "from_normal".
                dialog.listener = object : ShareDialog.ShareDialogListener {
                    override fun getSourceType(): String {
                        return "from_normal"
                    }

                    override fun getShareBean(): ShareBean {
                        return ShareBean(shareType, content, url, imageUrl)
                    }
                }
                dialog.showDialog(fragmentManager, null)
            } catch (e: Exception) {
                e.message?.let {
                    Timber.error(it, logTag)
                }
            }
        }

    /**
     * 带参打开 H5 游戏页面
     */
    private val reyouGameMethod =
        IJSBridgeMethod { methodName: String?, callbackId: String?, params: JSONObject ->
            var gameUrl = ""
            var h5ResolutionRatio = ""
            try {
                // optString returns an empty string for a missing key, so a missing gameUrl leads
                // to the early return below.
                gameUrl = params.optString("gameUrl")
                try {
                    h5ResolutionRatio = params.optString("ratio")
                } catch (e: Exception) {
                    e.message?.let {
                        Timber.error(it, logTag)
                    }
                }
            } catch (e: Exception) {
                e.message?.let {
                    Timber.error(it, logTag)
                }
            }
            if (gameUrl.isEmpty()) return@IJSBridgeMethod
            // A missing ratio is passed to the game page as "0:0".
            if (h5ResolutionRatio.isEmpty()) h5ResolutionRatio = "0:0"

            // Unlike the dialog handlers, there is no FragmentActivity check here; the context is
            // passed to H5RYGameActivity.start as it is.
            H5RYGameActivity.start(context, gameUrl, h5ResolutionRatio)
        }

    /**
     * 打开充值弹窗
     */
    private val rechargeMethod =
        IJSBridgeMethod { methodName: String?, callbackId: String?, params: JSONObject ->
            if (context !is FragmentActivity) return@IJSBridgeMethod

            try {
                val fragmentManager = context.supportFragmentManager
                val dialog = ChargeDialog()
                dialog.businessType = 5
                dialog.setOnChargeCallback(object : OnChargeCallback {
                    // The page is told only about code 0. It learns of success through a global
                    // rechargeSuccess() function run by loadUrl, not through the callback id, and
                    // other result codes send nothing.
                    override fun onChargeResult(code: Int) {
                        // 充值成功时通知 H5
                        if (code == 0) {
                            webView?.loadUrl("javascript:rechargeSuccess()")
                        }
                    }

                })
                dialog.showDialog(fragmentManager, null)
            } catch (e: Exception) {
                e.message?.let {
                    Timber.error(it, logTag)
                }
            }
        }

    /**
     * 退出页面
     */
    private val quitMethod =
        IJSBridgeMethod { methodName: String?, callbackId: String?, params: JSONObject? ->
            listener?.onBack()
        }

    /**
     * 保存币商token
     */
    private val setCoinMerchantTokenMethod =
        IJSBridgeMethod { methodName: String?, callbackId: String?, params: JSONObject ->
            try {
                // A request without brokerToken saves an empty string. This replaces whatever
                // token was stored before.
                var brokerToken = ""
                if (params.has("brokerToken")) {
                    brokerToken = params.optString("brokerToken")
                }

                BizUtils.setCoinMerchantToken(brokerToken)
            } catch (e: Exception) {
                e.message?.let {
                    Timber.error(it, logTag)
                }
            }
        }

    /**
     * 获取币商token
     */
    private val getCoinMerchantTokenMethod =
        IJSBridgeMethod { methodName: String?, callbackId: String?, params: JSONObject? ->
            val data = JSONObject()
            try {
                // Returns whatever setCoinMerchantToken last stored. Unlike the permission and
                // upload handlers, this does not check for an empty callbackId first.
                data.put("brokerToken", BizUtils.getCoinMerchantToken())
                webView.invokeCallback(
                    callbackId,
                    JSBridgeUtil.buildResult(0, "", data)
                )
            } catch (e: JSONException) {
                e.message?.let {
                    Timber.error(it, logTag)
                }
            }
        }

    override fun getJsBridgeMethods(): HashMap<String, IJSBridgeMethod> {
        // The parent map must be non-null, or the !! throws. A key set here replaces any parent
        // handler with the same name, since later puts overwrite earlier ones.
        val jsBridgeMethodMap = super.getJsBridgeMethods()!!
        jsBridgeMethodMap["kachi_checkAudioPermission"] = checkAudioPermissionMethod
        jsBridgeMethodMap["kachi_uploadAudioFile"] = uploadAudioFileMethod
        jsBridgeMethodMap["kachi_animMp4"] = animMp4Method
        jsBridgeMethodMap["kachi_jumpNewH5"] = jumpNewH5Method
        jsBridgeMethodMap["kachi_jumpBrowser"] = jumpBrowserMethod
        jsBridgeMethodMap["share"] = shareMethod
        jsBridgeMethodMap["reyouGame"] = reyouGameMethod
        jsBridgeMethodMap["recharge"] = rechargeMethod
        jsBridgeMethodMap["quit"] = quitMethod
        jsBridgeMethodMap["kachi_setCoinMerchantToken"] = setCoinMerchantTokenMethod
        jsBridgeMethodMap["kachi_getCoinMerchantToken"] = getCoinMerchantTokenMethod
        return jsBridgeMethodMap
    }
}
