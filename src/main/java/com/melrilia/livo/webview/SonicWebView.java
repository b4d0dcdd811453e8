/*
 * Wraps one H5 page. SonicHelper.create builds it with a url, callers chain the bridge and title
 * setters, and getWebView builds the RoundCornerWebView once and starts the first load. An http(s)
 * load runs runSession on a background thread: it reads the kept session from SonicHelper's
 * database and file, shows a verified copy, and fetches with OkHttp when there is no copy or it
 * has expired. Every view change is posted back to the main thread and first checks that the view
 * still exists, since destroy nulls it. Bridge messages from the page reach JSBridge on the UI
 * thread, and replies go out through RoundCornerWebView.callJs, while SessionClient forwards the
 * view's events to the caller's SonicClient.
 */
package com.melrilia.livo.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslError;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melrilia.livo.lib.utils.ThreadUtils;
import com.melrilia.livo.webview.bridge.IJSBridgeMethod;
import com.melrilia.livo.webview.bridge.IJSCallDefault;
import com.melrilia.livo.webview.bridge.JSBridge;
import com.tencent.sonic.sdk.room.SessionDao;
import com.tencent.sonic.sdk.room.SessionData;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * An H5 page with its session cache. A page loaded over http(s) is fetched by the session and kept
 * (SessionData, the HTML in a file); the next load shows the kept copy at once and asks the server
 * again with its tag (If-None-Match) once the copy has expired, showing the answer when the page
 * changed. Pages call native through the JS object {@link JSBridge#TAG}, handleMessage(json) with
 * {"method", "callback", "params"}; the registered methods answer through the callback.
 */
public class SonicWebView {

    /** What the page's loading reports, with the view that reports it. */
    public interface SonicClient {
        void onPageStarted(SonicWebView sonicWebView, WebView webView, String url, Bitmap favicon);

        /**
         * The result tells the WebView whether to stop loading the url itself; SessionClient
         * answers false when no client is set.
         */
        boolean shouldOverrideUrlLoading(SonicWebView sonicWebView, WebView webView, String url);

        void onReceivedSslError(SonicWebView sonicWebView, WebView webView, SslErrorHandler handler, SslError error);

        void onReceivedError(SonicWebView sonicWebView, WebView webView, int errorCode, String description, String failingUrl);

        void onReceivedHttpError(SonicWebView sonicWebView, WebView webView, WebResourceRequest request, WebResourceResponse errorResponse);

        void onPageFinished(SonicWebView sonicWebView, WebView webView, String url);

        /**
         * Unlike the other callbacks it gets no wrapper. Its result goes back to the WebView as
         * whether the lost renderer was handled.
         */
        boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail);
    }

    /** A chrome client that also takes the file choosers of older WebViews. */
    public static class SonicWebChromeClient extends WebChromeClient {
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile) {
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        }
    }

    /**
     * Used for the session database and cache file; getWebView takes its own context for the view.
     */
    private final Context context;
    private final SonicHelper.Config config;
    private final String url;
    /**
     * The bridge lives as long as the wrapper, so methods can be registered before the view
     * exists.
     */
    private final JSBridge jsBridge = new JSBridge();
    private String title;
    private RoundCornerWebView webView;
    private WebChromeClient chromeClient;
    private SonicClient sonicClient;
    /**
     * Follows only whether the last setHotRegions had any regions, even when no view exists yet.
     */
    private boolean minimized;

    SonicWebView(Context context, SonicHelper.Config config, String url) {
        this.context = context;
        this.config = config;
        this.url = url;
    }

    public SonicWebView setJsBridgeMethods(HashMap<String, IJSBridgeMethod> methods) {
        // A null map throws here; entries are registered in the map's iteration order.
        for (Map.Entry<String, IJSBridgeMethod> method : methods.entrySet()) {
            jsBridge.registerMethod(method.getKey(), method.getValue());
        }
        return this;
    }

    public SonicWebView setJsCall(IJSCallDefault jsCall) {
        jsBridge.setDefaultCall(jsCall);
        return this;
    }

    /** The title the view shows until the page names its own. */
    public SonicWebView setTitle(String title) {
        this.title = title;
        return this;
    }

    /** The page's view, made on the first call with its settings, bridge and clients, showing the session's first url. */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public RoundCornerWebView getWebView(Context context) {
        // Later calls return the first view, even when given another context, and start no new
        // load.
        if (webView != null) {
            return webView;
        }
        webView = new RoundCornerWebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Without a config the WebView keeps its default user agent, and runSession sends no
        // User-Agent header.
        if (config != null) {
            webView.getSettings().setUserAgentString(config.userAgent);
        }
        // Replies from bridge methods go to callJs, which skips empty callback names and runs on
        // the UI thread.
        jsBridge.setCallback(webView::callJs);
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void handleMessage(String message) {
                // JavascriptInterface methods are called on a WebView background thread, so the
                // message is moved to the UI thread first.
                ThreadUtils.runOnUiThread(() -> jsBridge.handleMessage(message));
            }
        }, JSBridge.TAG);
        webView.setWebViewClient(new SessionClient());
        // A chrome client set before the view existed is applied here; setWebChromeClient covers
        // later calls.
        if (chromeClient != null) {
            webView.setWebChromeClient(chromeClient);
        }
        // loadUrl ignores calls while webView is null, so the first load can only start here.
        loadUrl(url);
        return webView;
    }

    public void setWebChromeClient(WebChromeClient client) {
        chromeClient = client;
        if (webView != null) {
            webView.setWebChromeClient(client);
        }
    }

    public void setSonicClient(SonicClient client) {
        sonicClient = client;
    }

    /**
     * The radius is not stored, so a call before getWebView has no effect.
     */
    public void setTopRadius(int radius) {
        if (webView != null) {
            webView.setTopRadius(radius);
        }
    }

    /** A page that keeps only hot regions is minimized to them. */
    public void setHotRegions(ArrayList<Rect> regions) {
        minimized = regions != null && !regions.isEmpty();
        // Regions given before the view exists are never applied, though minimized still changes.
        if (webView != null) {
            webView.setHotRegions(regions);
        }
    }

    public boolean isMinimized() {
        return minimized;
    }

    /** http(s) pages go through the session; anything else straight to the view. */
    public void loadUrl(String pageUrl) {
        // Loads before getWebView or after destroy are dropped.
        if (webView == null || pageUrl == null) {
            return;
        }
        if (pageUrl.startsWith("http://") || pageUrl.startsWith("https://")) {
            ThreadUtils.runInBackground(() -> runSession(pageUrl));
        } else {
            webView.loadUrl(pageUrl);
        }
    }

    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    public void destroy() {
        // The bridge is reset first so no further replies reach the view.
        jsBridge.reset();
        if (webView != null) {
            webView.stopLoading();
            webView.removeJavascriptInterface(JSBridge.TAG);
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            // With webView null, posted loads find nothing, and a later getWebView builds a new
            // view.
            webView = null;
        }
    }

    /**
     * Runs on a background thread and reaches the view only through show or a posted load.
     */
    private void runSession(String pageUrl) {
        SessionDao sessions = SonicHelper.database(context).sessionDao();
        String sessionId = SonicHelper.sessionId(pageUrl);
        File file = SonicHelper.htmlFile(context, sessionId);
        SessionData kept = sessions.getSessionById(sessionId);
        // A record counts only if its file still hashes to the stored SHA-1; a missing or changed
        // file means no copy.
        String keptHtml = kept != null ? SonicHelper.readVerified(file, kept.getHtmlSha1()) : null;
        long now = System.currentTimeMillis();
        if (keptHtml != null) {
            // The hit count is raised by writing the whole record back with the same fields and
            // the count plus one.
            sessions.update(new SessionData(sessionId, kept.getETag(), kept.getTemplateTag(), kept.getHtmlSha1(), kept.getHtmlSize(),
                    kept.getTemplateUpdateTime(), kept.getExpiredTime(), kept.getUnAvailableTime(), kept.getCacheHitCount() + 1));
            show(pageUrl, keptHtml);
            // A fetch at time T with max-age 60 expires at T+60000. A load at T+30000 shows the
            // copy and stops; one at T+90000 shows it and asks the server again.
            if (now < kept.getExpiredTime()) {
                return;
            }
        }
        Request.Builder request = new Request.Builder().url(pageUrl);
        if (config != null) {
            request.header("User-Agent", config.userAgent);
        }
        String cookies = CookieManager.getInstance().getCookie(pageUrl);
        if (cookies != null) {
            request.header("Cookie", cookies);
        }
        // The tag is sent only when a verified copy exists, so the 304 below always follows a copy
        // already shown.
        if (keptHtml != null && kept.getETag() != null) {
            request.header("If-None-Match", kept.getETag());
        }
        try (Response response = SonicHelper.client().newCall(request.build()).execute()) {
            // A 304 leaves the record untouched, including its expiry, so every later load asks
            // again until a full answer arrives.
            if (response.code() == 304 && keptHtml != null) {
                return;
            }
            // A failed status or a missing body goes to the catch, the same as a network failure.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            byte[] html = response.body().bytes();
            String sha1 = SonicHelper.sha1(html);
            Files.write(file.toPath(), html);
            // OkHttp gives -1 without max-age, which is clamped to 0, so the copy expires at once.
            // max-age=300 gives now+300000, computed in long.
            int maxAge = Math.max(response.cacheControl().maxAgeSeconds(), 0);
            sessions.insertOrUpdate(new SessionData(sessionId, response.header("ETag"), response.header("template-tag"), sha1,
                    html.length, now, now + maxAge * 1000L, 0, kept != null ? kept.getCacheHitCount() : 0));
            // The fetched page is shown only when no copy was shown or its hash differs, so an
            // unchanged page is not reloaded.
            if (keptHtml == null || !sha1.equals(kept.getHtmlSha1())) {
                show(pageUrl, new String(html, StandardCharsets.UTF_8));
            }
        } catch (IOException | RuntimeException e) {
            // When a copy is already showing, a failure changes nothing. Without a copy, the view
            // loads the url itself so the page still appears.
            if (keptHtml == null) {
                ThreadUtils.post(() -> {
                    if (webView != null) {
                        webView.loadUrl(pageUrl);
                    }
                });
            }
        }
    }

    /**
     * pageUrl is both the base for relative links and the history url of the loaded HTML.
     */
    private void show(String pageUrl, String html) {
        ThreadUtils.post(() -> {
            if (webView != null) {
                webView.loadDataWithBaseURL(pageUrl, html, "text/html", "utf-8", pageUrl);
            }
        });
    }

    /** Hands the view's loading on to the sonic client. */
    private class SessionClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
            if (sonicClient != null) {
                sonicClient.onPageStarted(SonicWebView.this, view, pageUrl, favicon);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Without a client this answers false, and the WebView loads the url itself.
            return sonicClient != null && sonicClient.shouldOverrideUrlLoading(SonicWebView.this, view, request.getUrl().toString());
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (sonicClient != null) {
                sonicClient.onReceivedSslError(SonicWebView.this, view, handler, error);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only main-frame errors are reported; failed subresources are not passed on.
            if (sonicClient != null && request.isForMainFrame()) {
                sonicClient.onReceivedError(SonicWebView.this, view, error.getErrorCode(), String.valueOf(error.getDescription()),
                        request.getUrl().toString());
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            if (sonicClient != null) {
                sonicClient.onReceivedHttpError(SonicWebView.this, view, request, errorResponse);
            }
        }

        @Override
        public void onPageFinished(WebView view, String pageUrl) {
            if (sonicClient != null) {
                sonicClient.onPageFinished(SonicWebView.this, view, pageUrl);
            }
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            return sonicClient != null && sonicClient.onRenderProcessGone(view, detail);
        }
    }
}
