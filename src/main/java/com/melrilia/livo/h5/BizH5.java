package com.melrilia.livo.h5;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslError;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.melrilia.livo.R;
import com.melrilia.livo.biz.base.event.PayEvent;
import com.melrilia.livo.biz.base.jump.IMChatActivityBuilder;
import com.melrilia.livo.biz.base.jump.RoomJumpBuilder;
import com.melrilia.livo.biz.base.utils.BizPreference;
import com.melrilia.livo.biz.base.utils.BizUtils;
import com.melrilia.livo.biz.base.utils.JumpUtils;
import com.melrilia.livo.biz.base.utils.LogUtilsKt;
import com.melrilia.livo.biz.base.utils.ToastUtils;
import com.melrilia.livo.biz.h5.DefaultJSCall;
import com.melrilia.livo.biz.h5.JSBridgeUtil;
import com.melrilia.livo.lib.analyze.EventAgentWrapper;
import com.melrilia.livo.lib.utils.HLog;
import com.melrilia.livo.lib.utils.ThreadUtils;
import com.melrilia.livo.lib.utils.Utils;
import com.melrilia.livo.main.dialog.GoodReviewsDialogKt;
import com.melrilia.livo.manager.EventBusManager;
import com.melrilia.livo.room.manager.RoomDressUpManager;
import com.melrilia.livo.webview.RoundCornerWebView;
import com.melrilia.livo.webview.SonicHelper;
import com.melrilia.livo.webview.SonicWebView;
import com.melrilia.livo.webview.bridge.IJSBridgeMethod;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state is kept in public mutable fields, so the host and the handlers below read and write
 * the same callback ids, views and listener.
 */
public class BizH5 {
    /**
     * Passed to SonicHelper.create so the view starts on an empty page until loadUrl supplies a
     * real address.
     */
    public static final String ABOUT_BLANK = "about:blank";
    /**
     * Log tag for the LogUtilsKt calls made by the handlers and send methods.
     */
    public String tag = "BizH5";
    /**
     * Every use below checks for null first, so page events and bridge calls that arrive before
     * setListener are dropped rather than failing.
     */
    public H5Listener listener;
    /**
     * Set to null by release, and vibrate checks for that null so it does nothing after release.
     */
    public Context context;
    /**
     * Null until createWebView gets a view from SonicHelper, and null again after release; the
     * public wrappers do nothing while it is null.
     */
    public SonicWebView sonicWebView;

    /**
     * Set by release and read only in onJsAlert.
     */
    public boolean destroyed;
    /**
     * Receives the WebView and the hot-region overlay views; the overlays use
     * RelativeLayout.LayoutParams, so their alignment rules only apply when this is a
     * RelativeLayout.
     */
    public ViewGroup container;
    public TextView titleView;
    /**
     * The concrete view taken from sonicWebView; every callJs reply to the page goes through it.
     */
    public RoundCornerWebView webView;
    /**
     * Passes page start, finish and error events on to the listener and decides where each
     * navigation goes.
     */
    public SonicWebView.SonicClient sonicClient = new SonicWebView.SonicClient() {
        @Override
        public void onPageStarted(SonicWebView sonicWebView, WebView webView, String url, Bitmap favicon) {
            Log.e("WebTrace", "onPageStarted");
            if (listener != null) {
                listener.onPageStarted(url);
            }
        }

        // Returns true on every path, so the WebView never performs the navigation itself; this
        // method loads or dispatches each URL on its own.
        @Override
        public boolean shouldOverrideUrlLoading(SonicWebView sonicWebView, WebView webView, String url) {

            if (isNacoUrl(url)) {
                try {
                    JumpUtils.H5Inner.fromUrl(url).open(BizUtils.getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            // http and https links are reloaded into the same WebView instead of leaving the page.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                webView.loadUrl(url);
            } else if (url.startsWith("mailto:")) {
                Intent intent = new Intent(Intent.ACTION_SENDTO);  // only email apps should handle this
                intent.setData(Uri.parse(url));
                // When no activity can resolve the mailto intent, the link is ignored and nothing
                // starts.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    ActivityUtils.startActivity(intent);
                }
            } else {
                // Any other scheme is offered to other apps as a VIEW intent for the parsed URI.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // The BROWSABLE category limits matches to activities that declare they can be
                // opened from a browser link.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the component and selector means the intent resolves only through its
                // action, category and data, never an explicit target.
                intent.setComponent(null);
                intent.setSelector(null);
                ActivityUtils.startActivity(intent);
            }
            return true;
        }

        @Override
        public void onReceivedSslError(SonicWebView sonicWebView, WebView webView, SslErrorHandler handler, SslError error) {

        }

        @Override
        public void onReceivedError(SonicWebView sonicWebView, WebView webView, int errorCode, String description, String failingUrl) {
            final String desc = "onReceivedError:errorCode:" + errorCode + " description:" + description +
                    " failingUrl:" + failingUrl;
            // This log line is written only while BizUtils.isFeatureDisabled() returns true; the
            // listener is notified either way.
            if (BizUtils.isFeatureDisabled()) {
                HLog.i("BizH5", desc);
            }
            if (listener != null) {
                listener.onReceivedError(desc);
            }

        }

        @Override
        public void onReceivedHttpError(SonicWebView sonicWebView, WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {

        }

        @Override
        public void onPageFinished(SonicWebView sonicWebView, WebView webView, String url) {
            Log.e("WebTrace", "onPageFinished");
            if (listener != null) {
                listener.onPageFinished(url);
            }
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Returning false tells Android the loss of the render process was not handled here.
            return false;
        }
    };

    /**
     * Reads areaList entries of {top,left,right,bottom} in dp and converts each to a pixel Rect
     * with BizUtils.dpToPx, then hands the list to applyHotRegions. A null paramJO changes
     * nothing. An empty areaList yields an empty list, which clears the existing regions.
     */
    public final IJSBridgeMethod hotRegionsMethod = new IJSBridgeMethod() {
        @Override
        public void handle(String method, String callbackId, JSONObject paramJO) {
            if (paramJO != null) {
                ArrayList<Rect> list = null;
                try {
                    list = new ArrayList<>();
                    // getJSONArray throws when areaList is missing, which takes the catch path
                    // below.
                    JSONArray areaList = paramJO.getJSONArray("areaList");
                    if (areaList.length() > 0) {
                        for (int i = 0; i < areaList.length(); i++) {
                            JSONObject rectInfo = (JSONObject) areaList.get(i);
                            if (rectInfo != null) {
                                Rect rect = new Rect();
                                rect.top = BizUtils.dpToPx(rectInfo.optInt("top"));
                                rect.left = BizUtils.dpToPx(rectInfo.optInt("left"));
                                rect.right = BizUtils.dpToPx(rectInfo.optInt("right"));
                                rect.bottom = BizUtils.dpToPx(rectInfo.optInt("bottom"));
                                list.add(rect);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // After any parse error the partly built list is dropped, so applyHotRegions
                    // receives null and clears every region instead of applying half of them.
                    list = null;
                }

                applyHotRegions(list);
            }

        }
    };

    /**
     * Lets the page ask the host to go back; the call does nothing without a listener.
     */
    public final IJSBridgeMethod goBackMethod = new IJSBridgeMethod() {
        @Override
        public void handle(String method, String callbackId, JSONObject paramJO) {
            if (listener != null) {
                listener.onBack();
            }

        }
    };

    /**
     * Posts a PayEvent on the default event bus, with payResult defaulting to 0 when absent, and
     * then asks the host to go back. Both steps are skipped when no listener is set. The event is
     * skipped when paramJO is null, but onBack still runs.
     */
    public final IJSBridgeMethod payResultMethod = new IJSBridgeMethod() {
        @Override
        public void handle(String method, String callbackId, JSONObject paramJO) {
            if (listener != null) {
                if (paramJO != null) {
                    int payResult = paramJO.optInt("payResult");
                    PayEvent payEvent = new PayEvent();
                    payEvent.setPayResult(payResult);
                    EventBusManager.getInstance().getDefaultBus().post(payEvent);
                }
                listener.onBack();
            }

        }
    };

    /**
     * Registered under notifyApp so the page's call is accepted; the handler does nothing.
     */
    public final IJSBridgeMethod notifyAppMethod = new IJSBridgeMethod() {
        @Override
        public void handle(String method, String callbackId, JSONObject paramJO) {
        }
    };
    /**
     * Logs the call's method, callback id and params under WebTrace and does nothing else.
     */
    public final IJSBridgeMethod callShareMethod = new IJSBridgeMethod() {
        @Override
        public void handle(String method, String callbackId, JSONObject paramJO) {
            Log.e("WebTrace", "method = " + method);
            Log.e("WebTrace", "callback = " + callbackId);
            Log.e("WebTrace", "params = " + paramJO.toString());
        }
    };
    /**
     * Logs the call under WebTrace in the same way as callShare and sends no reply.
     */
    public final IJSBridgeMethod devInfoMethod = new IJSBridgeMethod() {
        @Override
        public void handle(String method, String callbackId, JSONObject paramJO) {
            Log.e("WebTrace", "method = " + method);
            Log.e("WebTrace", "callback = " + callbackId);
            Log.e("WebTrace", "params = " + paramJO.toString());
        }
    };

    public final IJSBridgeMethod writeMsgToDbMethod = new IJSBridgeMethod() {


        @Override
        public void handle(String method, String callbackId, JSONObject params) {
            if (BizUtils.isFeatureDisabled()) {
                HLog.i("BizH5", "onCall:method:" + method + "callback:" + callbackId +
                        "params:" + params);
            }
            if (params == null) {
                return;
            }
            String content = params.optString("content");
            String receiver = params.optString("receiver");
            String path = "/goto/saveLocalMsg";
            String url = new Uri.Builder()
                    .scheme("naco")
                    .authority("livo.chat")
                    .path(path)
                    .appendQueryParameter("content", content)
                    .appendQueryParameter("receiver", receiver).build().toString();
            JumpUtils.H5Inner.fromUrl(url).open(BizUtils.getContext());
        }
    };

    /**
     * Needs a non-empty base64 "content" value. Decoding and saving run on a background thread
     * through ThreadUtils so large images do not block the caller.
     */
    public final IJSBridgeMethod saveToAlbumMethod = new IJSBridgeMethod() {

        @Override
        public void handle(String method, String callbackId, JSONObject params) {
            if (params == null) {
                return;
            }
            String base64String = params.optString("content");
            if (TextUtils.isEmpty(base64String)) {
                return;
            }
            ThreadUtils.runInBackground(() -> saveBase64Image(base64String));
        }

        //保存base64图片
        public static void saveBase64Image(String base64String) {
            // Bad base64 makes Base64.decode throw, and undecodable bytes make BitmapFactory
            // return null; either way bitmap stays null and nothing is saved or shown. Otherwise
            // the image is saved as a quality-100 PNG in the album folder "Kachi" with the recycle
            // flag set. The success toast appears only when the returned file exists and is
            // non-empty; a failed save stays silent.
            Bitmap bitmap = null;
            try {
                byte[] decode = Base64.decode(base64String, Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bitmap != null) {
                File file = ImageUtils.save2Album(bitmap, "Kachi", Bitmap.CompressFormat.PNG, 100, true);
                if (file != null && file.exists() && file.length() > 0)
                    ToastUtils.showToastByResId(R.string.save_album_success);
            }
        }


    };

    /**
     * Needs a non-empty uid. When liveid is also present, the room with that liveid opens with the
     * given enter_way, and uid plays no part in the route. When liveid is empty, a chat with uid
     * opens, labelled with nickname and avatar and tagged with the source "h5". For example,
     * {"uid":"7","liveid":"99"} opens room 99, and {"uid":"7"} opens a chat with user 7.
     */
    public final IJSBridgeMethod enterRoomMethod = new IJSBridgeMethod() {
        @Override
        public void handle(String method, String callbackId, JSONObject params) {
            if (BizUtils.isFeatureDisabled()) {
                HLog.i("BizH5", "onCall:method:" + method + "callback:" + callbackId +
                        "params:" + params);
            }
            if (params == null) {
                return;
            }
            String liveid = params.optString("liveid");
            String uid = params.optString("uid");
            String nickname = params.optString("nickname");
            String avatar = params.optString("avatar");
            String enterWay = params.optString("enter_way");
            if (TextUtils.isEmpty(uid)) {
                return;
            }
            if (!TextUtils.isEmpty(liveid)) {
                RoomJumpBuilder.create(liveid)
                        .setEnterWay(enterWay)
                        .navigate(null);
            } else {
                IMChatActivityBuilder.create(uid)
                        .setUserName(nickname)
                        .setAvatar(avatar)
                        .setSourceData("h5")
                        .launchDefault();
            }
        }
    };

    /**
     * Vibrates the device once per call; see vibrate for the pattern and the guards.
     */
    public final IJSBridgeMethod vibrateMethod = new IJSBridgeMethod() {
        @Override
        public void handle(String method, String callbackId, JSONObject params) {
            if (BizUtils.isFeatureDisabled()) {
                HLog.i("BizH5", "onCall:method:" + method + "callback:" + callbackId +
                        "params:" + params);
            }
            BizH5.this.vibrate();
        }
    };

    /**
     * Fetched lazily on the first vibrate and cancelled in release.
     */
    public Vibrator vibrator = null;

    /**
     * Routes to the in-app logout address, then asks the host to finish. The logout route is
     * opened even when no listener is set.
     */
    public final IJSBridgeMethod accountDestroyMethod = new IJSBridgeMethod() {
        @Override
        public void handle(String method, String callbackId, JSONObject params) {
            if (BizUtils.isFeatureDisabled()) {
                HLog.i("BizH5", "onCall:method:" + method + "callback:" + callbackId +
                        "params:" + params);
            }
            String url = "naco://livo.chat/goto/logout";
            JumpUtils.H5Inner.fromUrl(url).open(BizUtils.getContext());
            if (listener != null) {
                listener.finish();
            }
        }
    };

    /**
     * Replies only when the page supplied a callback id. The state is 1 when the listener reports
     * the view as minimized and 0 otherwise, including when there is no listener. The minimized
     * tip toast appears after the reply and only for state 1.
     */
    public final IJSBridgeMethod fetchMinimizeStateMethod = new IJSBridgeMethod() {
        @Override
        public void handle(String method, String callbackId, JSONObject params) {
            if (TextUtils.isEmpty(callbackId)) {
                return;
            }
            JSONObject data = new JSONObject();
            try {
                int state = listener != null && listener.isMinimized() ? 1 : 0;
                data.put("state", state);
                webView.callJs(callbackId, JSBridgeUtil.buildResult(0, "", data));
                if (state == 1) {
                    ToastUtils.showToastByResId(R.string.minimized_tip);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Callback id of the page's message channel; empty means no channel is registered, and
     * sendMessageChannelData then drops its data. A later registration replaces an earlier one.
     */
    public String messageChannel = "";

    /**
     * Saves the caller's callback id as the channel target so native code can push messages to it
     * later.
     */
    public final IJSBridgeMethod registerChannelMethod = new IJSBridgeMethod() {
        @Override
        public void handle(String method, String callbackId, JSONObject params) {
            if (TextUtils.isEmpty(callbackId)) {
                return;
            }
            messageChannel = callbackId;
        }
    };

    /**
     * isHide defaults to true, so a call with {} hides the bar; any exception is logged under tag
     * instead of reaching the bridge.
     */
    public final IJSBridgeMethod hideTopBarMethod = new IJSBridgeMethod() {
        @Override
        public void handle(String method, String callbackId, JSONObject params) {
            if (BizUtils.isFeatureDisabled()) {
                HLog.i("BizH5", "onCall:method:" + method + "callback:" + callbackId +
                        "params:" + params);
            }
            if (listener != null) {
                boolean isHide;
                try {
                    isHide = params.optBoolean("isHide", true);
                    listener.setTopBarHidden(isHide);
                } catch (Exception e) {
                    LogUtilsKt.logInfo(e.getMessage() != null ? e.getMessage() : "", tag);
                }
            }
        }
    };

    /**
     * Asks the host to show the top bar again; this undoes hideTopBar through the listener.
     */
    public final IJSBridgeMethod showTopBarMethod = new IJSBridgeMethod() {
        @Override
        public void handle(String method, String callbackId, JSONObject params) {
            if (BizUtils.isFeatureDisabled()) {
                HLog.i("BizH5", "onCall:method:" + method + "callback:" + callbackId +
                        "params:" + params);
            }
            if (listener != null) {
                listener.showTopBar();
            }
        }
    };

    /**
     * isDart defaults to false when absent, and the listener's default updateTheme does nothing,
     * so hosts that skip it ignore the call.
     */
    public final IJSBridgeMethod updateThemeMethod = new IJSBridgeMethod() {
        @Override
        public void handle(String method, String callbackId, JSONObject params) {
            if (BizUtils.isFeatureDisabled()) {
                HLog.i("BizH5", "onCall:method:" + method + "callback:" + callbackId +
                        "params:" + params);
            }
            boolean isDart;
            if (listener != null) {
                try {
                    isDart = params.optBoolean("isDart");
                    listener.updateTheme(isDart);
                } catch (Exception e) {
                    LogUtilsKt.logInfo(e.getMessage() != null ? e.getMessage() : "", tag);
                }
            }
        }
    };

    /**
     * Reads the order fields and passes them to the listener's googlePay. optDouble yields NaN for
     * a missing price, and the other fields default to "".
     */
    public final IJSBridgeMethod googlePayMethod = new IJSBridgeMethod() {
        @Override
        public void handle(String method, String callbackId, JSONObject params) {
            if (listener != null) {
                try {
                    String orderId = params.optString("orderId");
                    Double price = params.optDouble("price");
                    String currency = params.optString("currency");
                    String packId = params.optString("packId");
                    // The callback id is saved before anything else so that sendPayStatus, here or
                    // later from the host, can answer this call.
                    pendingCallback = callbackId;
                    if (orderId.isEmpty()) {
                        // An empty orderId makes sendPayStatus report status 2 to the page
                        // straight away.
                        sendPayStatus(2);
                    }
                    listener.googlePay(orderId, price, currency, packId);
                } catch (Exception e) {
                    LogUtilsKt.logInfo(e.getMessage() != null ? e.getMessage() : "", tag);
                }
            }
        }
    };


    /**
     * Callback id of the most recent googlePay call; each call overwrites it, and sendPayStatus
     * sends its result here.
     */
    public String pendingCallback = "";

    /**
     * Forwards to trackPurchaseEvent, which chooses between the checkout and purchase reports.
     */
    public final IJSBridgeMethod eventPurchaseMethod = (method, callback, params) -> {
        trackPurchaseEvent(method, callback, params);
    };

    /**
     * Forwards to logPurchaseParams with the same three arguments.
     */
    public final IJSBridgeMethod eventAgentMethod = (method, callback, params) -> {
        logPurchaseParams(method, callback, params);
    };

    /**
     * Replies with the listener's status bar height, which is 0 unless the host overrides it; with
     * no listener, the call gets no reply.
     */
    public final IJSBridgeMethod statusBarHeightMethod = new IJSBridgeMethod() {
        @Override
        public void handle(String method, String callbackId, JSONObject paramJO) {
            if (BizUtils.isFeatureDisabled()) {
                HLog.i("BizH5", "onCall:method:" + method + "callback:" + callbackId +
                        "params:" + paramJO);
            }
            if (listener != null) {
                JSONObject data = new JSONObject();
                try {
                    data.put("statusBarHeight", listener.getStatusBarHeight());
                    webView.callJs(callbackId, JSBridgeUtil.buildResult(0, "", data));
                } catch (JSONException e) {
                    String message = e.getMessage();
                    Objects.requireNonNull(message);
                    LogUtilsKt.logInfo(message, tag);
                }
            }
        }
    };

    /**
     * Writes only keys that start with "h5_", so a page can set "h5_theme" but a key such as
     * "token" is ignored and other preferences stay untouched. A missing cache_value stores "".
     */
    public final IJSBridgeMethod cacheAddMethod = new IJSBridgeMethod() {
        @Override
        public void handle(String method, String callbackId, JSONObject paramJO) {
            if (paramJO == null) {
                return;
            }
            try {
                String cacheKey = paramJO.optString("cache_key");
                String cacheValue = paramJO.optString("cache_value");
                if (TextUtils.isEmpty(cacheKey)) {
                    return;
                }
                if (!cacheKey.startsWith("h5_")) {
                    return;
                }
                BizPreference.putString(cacheKey, cacheValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Replies to every non-null request, even for keys it refuses to read.
     */
    public final IJSBridgeMethod cacheGetMethod = new IJSBridgeMethod() {
        @Override
        public void handle(String method, String callbackId, JSONObject paramJO) {
            if (paramJO == null) {
                return;
            }
            try {
                // An empty or missing key fails the "h5_" prefix test and is answered with "".
                String cacheKey = paramJO.optString("cache_key");
                // pages may only read keys in the h5_ namespace
                String cacheValue = cacheKey.startsWith("h5_") ? BizPreference.getString(cacheKey) : "";
                JSONObject res = new JSONObject();
                try {
                    res.put("cache_value", cacheValue);
                    webView.callJs(callbackId, JSBridgeUtil.buildResult(0, "", res));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Follows the same "h5_" rule as cacheAdd: an empty key or a key outside the prefix is
     * ignored, and neither case gets a reply.
     */
    public final IJSBridgeMethod cacheDeleteMethod = new IJSBridgeMethod() {
        @Override
        public void handle(String method, String callbackId, JSONObject paramJO) {
            if (paramJO == null) {
                return;
            }
            try {
                String cacheKey = paramJO.optString("cache_key");
                if (TextUtils.isEmpty(cacheKey)) {
                    return;
                }
                if (!cacheKey.startsWith("h5_")) {
                    return;
                }
                BizPreference.removeKey(cacheKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    //获取资源在本地路径
    public final IJSBridgeMethod fetchResourcePathMethod = new IJSBridgeMethod() {
        @Override
        public void handle(String method, String callbackId, JSONObject paramJO) {
            if (paramJO == null) {
                return;
            }
            try {
                String type = paramJO.optString("type");
                String name = paramJO.optString("name");
                if (TextUtils.isEmpty(type) || TextUtils.isEmpty(name)) {
                    return;
                }
                String localPath = RoomDressUpManager.getInstance().getResourcePath(type, name);
                String httpPath = "";
                if (!TextUtils.isEmpty(localPath)) {
                    httpPath = "https://naco/local/image/" + Utils.encodePath(localPath);
                }
                JSONObject res = new JSONObject();
                try {
                    res.put("path", httpPath);
                    webView.callJs(callbackId, JSBridgeUtil.buildResult(0, "", res));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    //webview启动状态
    public String pageStatusCallback = "";
    /**
     * Saves the callback id unchecked, even when empty; sendPageStatus later refuses to send to an
     * empty id.
     */
    public final IJSBridgeMethod registerPageStatusMethod = new IJSBridgeMethod() {
        @Override
        public void handle(String method, String callbackId, JSONObject paramJO) {
            pageStatusCallback = callbackId;
        }
    };

    /**
     * Shows the good-review dialog only when BizUtils.isMale() returns false; the call gets no
     * reply.
     */
    public final IJSBridgeMethod praiseGuideMethod = new IJSBridgeMethod() {
        @Override
        public void handle(String method, String callbackId, JSONObject paramJO) {
            if (!BizUtils.isMale()) {
                GoodReviewsDialogKt.displayGoodReviewDialog(true);
            }
        }
    };

    /**
     * Callback id of the latest selectUser call; sendSelectUserResult answers through it.
     */
    public String selectUserCallback = "";
    // 选择用户
    public final IJSBridgeMethod selectUserMethod = new IJSBridgeMethod() {
        // The callback id is saved before the listener is asked, so the host's later
        // sendSelectUserResult can reach this call. Errors reading selectMode are logged lazily
        // under tag.
        @Override
        public void handle(String method, String callbackId, JSONObject paramJO) {
            selectUserCallback = callbackId;

            if (listener != null) {
                try {
                    String selectMode = paramJO.optString("selectMode");
                    listener.selectUser(selectMode);
                } catch (Exception e) {
                    LogUtilsKt.logTaggedLazy(tag, () -> e.getMessage() != null ? e.getMessage() : "");
                }
            }
        }
    };

    /**
     * Only stores its arguments; no view exists until create or createWebView runs.
     */
    public BizH5(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    /**
     * Only onReceivedTitle forwards anything to the listener; the other overrides have empty
     * bodies or return fixed values.
     */
    public final SonicWebView.SonicWebChromeClient webChromeClient = new SonicWebView.SonicWebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            if (!destroyed) {

            }
            return true;
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            if (listener != null) {
                listener.onReceivedTitle(title);
            }
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return true;
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {

        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadFile) {

        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {

        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {

        }

        @Override
        public void onPermissionRequestCanceled(PermissionRequest request) {

        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        }

        @Override
        public void onCloseWindow(WebView window) {
        }


        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            return true;
        }

    };


    /**
     * Can be set before or after create, because the clients and handlers read the field again on
     * every event.
     */
    public void setListener(H5Listener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing before createWebView or after release.
     */
    public void setTopRadius(int radius) {
        if (sonicWebView != null) {
            sonicWebView.setTopRadius(radius);
        }
    }

    /**
     * Does nothing until createWebView has produced a view.
     */
    public void loadUrl(String url) {
        if (sonicWebView != null) {
            sonicWebView.loadUrl(url);
        }
    }

    /**
     * Pauses the Sonic view; the call is a no-op once release has nulled it.
     */
    public void pauseWebView() {
        if (sonicWebView != null) {
            sonicWebView.onPause();
        }
    }

    /**
     * Overlay views currently in container; applyHotRegions removes all of them before adding new
     * ones.
     */
    private final ArrayList<View> hotRegionViews = new ArrayList<>();

    /**
     * A negative distance means that side is not anchored; left takes priority over right and top
     * over bottom. For example, applyHotRegions passes (30, -1, 60, -1, 300, 150), which aligns a
     * 300x150 view to the parent's left and top with margins 30 and 60.
     */
    public void addHotRegionView(int leftDistance, int rightDistance, int topDistance,
                                 int bottomDistance, int width, int height) {
        View view = new View(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        if (leftDistance >= 0) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.leftMargin = leftDistance;
        } else if (rightDistance >= 0) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.rightMargin = rightDistance;
        }

        if (topDistance >= 0) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.topMargin = topDistance;
        } else if (bottomDistance >= 0) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.bottomMargin = bottomDistance;
        }
        container.addView(view, layoutParams);
        hotRegionViews.add(view);
        view.setBackgroundColor(1073741823);
    }

    /**
     * Contract the host implements. updateTheme, googlePay and getStatusBarHeight have defaults,
     * so implementers may omit them.
     */
    public interface H5Listener {
        void onPageFinished(String url);

        void onPageStarted(String url);

        /**
         * Lets the host expose its FragmentActivity; it may return null.
         */
        @Nullable
        FragmentActivity getActivity();

        void finish();

        void onBack();

        /**
         * Consulted by the fetch-minimize handler to choose between state 1 and state 0.
         */
        boolean isMinimized();

        void showTopBar();

        void setTopBarHidden(boolean isHide);

        void onReceivedTitle(String title);

        default void updateTheme(boolean isDart) {
        }

        /**
         * May throw JSONException; googlePayMethod catches it and logs it under tag.
         */
        default void googlePay(@NotNull String orderId, @NotNull Double price, @NotNull String currency, @NotNull String packId) throws JSONException {
        }

        /**
         * Receives the assembled description built in onReceivedError, not the raw error code.
         */
        void onReceivedError(String msg);

        /**
         * The page receives this value; it is 0 when the host does not override it.
         */
        default int getStatusBarHeight() {
            return 0;
        }

        //选择用户
        void selectUser(String selectMode);
    }


    /**
     * Maps each name the page calls to its handler. A fresh map is built on every call, but the
     * handlers in it are the same final instances. A handler is reachable from the page only if it
     * has an entry here.
     */
    public HashMap<String, IJSBridgeMethod> getJsBridgeMethods() {
        HashMap<String, IJSBridgeMethod> jsMethods = new HashMap<>();
        jsMethods.put("callShare", callShareMethod);
        jsMethods.put("setHotRegions", hotRegionsMethod);
        jsMethods.put("goback", goBackMethod);
        jsMethods.put("notifyApp", notifyAppMethod);
        jsMethods.put("getDevInfo", devInfoMethod);
        jsMethods.put("hideTopBar", hideTopBarMethod);
        jsMethods.put("showTopBar", showTopBarMethod);
        jsMethods.put("updateTheme", updateThemeMethod);
        jsMethods.put("googlePay", googlePayMethod);
        jsMethods.put("eventPurchase", eventPurchaseMethod);
        jsMethods.put("eventAgent", eventAgentMethod);
        jsMethods.put("getStatusBarHeight", statusBarHeightMethod);
        jsMethods.put("kachi_writeMsgToDB", writeMsgToDbMethod);
        jsMethods.put("kachi_enterRoomOrDialog", enterRoomMethod);
        jsMethods.put("kachi_vibrate", vibrateMethod);
        jsMethods.put("kachi_accountDestroy", accountDestroyMethod);
        jsMethods.put("kachi_fetchMinimizeState", fetchMinimizeStateMethod);
        jsMethods.put("kachi_registerMessageChannel", registerChannelMethod);
        jsMethods.put("kachi_saveToAlbum", saveToAlbumMethod);
        jsMethods.put("kachi_cacheAdd", cacheAddMethod);
        jsMethods.put("kachi_cacheGet", cacheGetMethod);
        jsMethods.put("kachi_cacheDelete", cacheDeleteMethod);
        jsMethods.put("kachi_fetchResourcePath", fetchResourcePathMethod);
        jsMethods.put("kachi_registerPageStatusCallback", registerPageStatusMethod);
        jsMethods.put("kachi_praiseGuideNtf", praiseGuideMethod);
        jsMethods.put("app_selectUser", selectUserMethod);
        return jsMethods;
    }

    public final boolean isNacoUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("naco://");
    }

    /**
     * Creates the view at full parent height.
     */
    public void create() {
        createWebView(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * The height is in pixels or a LayoutParams constant. If SonicHelper returns null, nothing is
     * added and every wrapper stays a no-op. The bridge map and JS caller are set before the view
     * is taken, and the clients are attached after it is added to container.
     */
    public void createWebView(int height) {
        sonicWebView = SonicHelper.with(context)
                .setConfig(H5Utils.getConfig())
                .create(ABOUT_BLANK);
        if (sonicWebView != null) {
            sonicWebView.setJsBridgeMethods(getJsBridgeMethods())
                    .setJsCall(new DefaultJSCall("H5Inner"))
                    .setTitle("H5 TITLE");
            webView = sonicWebView.getWebView(context);
            container.addView(webView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            sonicWebView.setWebChromeClient(webChromeClient);
            sonicWebView.setSonicClient(sonicClient);
        }
    }

    // 当前最小化状态
    public boolean isWebViewMinimized() {
        // Reports false before creation and after release.
        return sonicWebView != null && sonicWebView.isMinimized();
    }

    /**
     * Pushes to the fixed page callback "kachi_socket" as {"code":socketType,"data":socketData}.
     * Unlike sendMessageChannelData, socketData is sent as a string and not parsed. The message is
     * dropped while webView is null.
     */
    public void sendSocketMessage(String socketType, String socketData) {
        if (webView != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code", socketType);
                jsonObject.put("data", socketData);
                webView.callJs("kachi_socket", JSBridgeUtil.buildResult(0, "", jsonObject));
            } catch (JSONException e) {
                LogUtilsKt.logInfo(e, tag);
            }
        }
    }

    /**
     * Hands the same list to the Sonic view, removes every old overlay, and adds one overlay per
     * rect; a null or empty list leaves no overlays. A rect with left 30, top 60, right 330 and
     * bottom 210 becomes a 300x150 overlay at margins 30 and 60.
     */
    public final void applyHotRegions(ArrayList<Rect> list) {
        if (sonicWebView != null) {
            sonicWebView.setHotRegions(list);
        }
        if (this.container != null) {
            for (View old : hotRegionViews) {
                this.container.removeView(old);
            }
        }
        // The list is cleared even without a container, so it never keeps references to views from
        // an earlier call.
        hotRegionViews.clear();
        if (this.container != null && list != null && list.size() > 0) {
            for (Rect rect : list) {
                int leftDistance = rect.left;
                int topDistance = rect.top;
                int width = rect.right - leftDistance;
                int height = rect.bottom - topDistance;
                addHotRegionView(leftDistance, -1, topDistance, -1, width, height);
            }

        }

    }

    /**
     * Sends to the most recent googlePay callback and is dropped when none is stored. The id is
     * not cleared afterwards, so repeated calls reach the same callback.
     */
    public void sendPayStatus(int status) {
        if (webView != null && !TextUtils.isEmpty(pendingCallback)) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("status", status);
                webView.callJs(pendingCallback, JSBridgeUtil.buildResult(0, "", jsonObject));
            } catch (JSONException e) {
                LogUtilsKt.logInfo(e, tag);
            }
        }
    }

    /**
     * Sends nothing until a page-status callback is registered and the status is non-empty.
     */
    public void sendPageStatus(String status) {
        if (webView != null && !TextUtils.isEmpty(pageStatusCallback) && !TextUtils.isEmpty(status)) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("status", status);
                webView.callJs(pageStatusCallback, JSBridgeUtil.buildResult(0, "", jsonObject));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The string must parse as a JSON object: '{"a":1}' is sent, while '[1]' or malformed text
     * throws JSONException, which is printed and nothing is sent.
     */
    public void sendMessageChannelData(String messageChannelData) {
        if (webView != null && !TextUtils.isEmpty(messageChannel) && !TextUtils.isEmpty(messageChannelData)) {
            try {
                JSONObject jsonObject = new JSONObject(messageChannelData);
                webView.callJs(messageChannel, JSBridgeUtil.buildResult(0, "", jsonObject));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Needs a stored callback, a live webView and a non-null result object.
     */
    public void sendSelectUserResult(JSONObject jsonObject) {
        if (webView != null && !TextUtils.isEmpty(selectUserCallback) && jsonObject != null) {
            webView.callJs(selectUserCallback, JSBridgeUtil.buildResult(0, "", jsonObject));
        }
    }

    /**
     * Cancels any vibration, destroys the Sonic view and nulls it so the wrappers become no-ops,
     * marks the instance destroyed, and drops context so vibrate stops working.
     */
    public void release() {
        if (vibrator != null) {
            vibrator.cancel();
        }
        if (sonicWebView != null) {
            sonicWebView.destroy();
            sonicWebView = null;
        }
        destroyed = true;
        this.context = null;
    }

    /**
     * Plays one 40 ms pulse at amplitude 100 on the 1–255 scale. It returns quietly when context
     * was released or no vibrator service exists, and caches the service after the first lookup.
     */
    public final void vibrate() {
        if (this.context == null) {
            return;
        }
        if (vibrator == null) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        if (vibrator == null) {
            return;
        }
        vibrator.vibrate(VibrationEffect.createOneShot(40, 100));
    }

    /**
     * An orderType of 1 reports a checkout; any other value, including a missing field that reads
     * as 0, reports a purchase. Reading failures are logged under tag.
     */
    public final void trackPurchaseEvent(String method, String callback, JSONObject paramJO) {
        try {
            int orderType = paramJO.optInt("orderType");
            String orderId = paramJO.optString("orderId");
            Double price = paramJO.optDouble("price");
            String currency = paramJO.optString("currency");
            String packId = paramJO.optString("packId");
            if (orderType == 1) {
                EventAgentWrapper.instance.reportCheckout(price, currency, packId, orderId);
            } else {
                EventAgentWrapper.instance.reportPurchase(price, currency, packId, orderId);
            }
        } catch (Exception e) {
            LogUtilsKt.logInfo(e.getMessage() != null ? e.getMessage() : "", tag);
        }
    }

    /**
     * Reads the purchase fields inside a try, so a failure while reading, such as a null paramJO,
     * is logged under tag and never reaches the bridge.
     */
    public final void logPurchaseParams(String method, String callback, JSONObject paramJO) {
        try {
            String orderId = paramJO.optString("orderId");
            Double price = paramJO.optDouble("price");
            String currency = paramJO.optString("currency");
            String packId = paramJO.optString("packId");
        } catch (Exception e) {
            LogUtilsKt.logInfo(e.getMessage() != null ? e.getMessage() : "", tag);
        }
    }
}
