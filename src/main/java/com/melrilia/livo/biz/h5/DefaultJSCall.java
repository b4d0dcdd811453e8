/*
 * Default JavaScript bridge handler that a web page reaches by method name. invoke routes four
 * known names to their handlers and ignores every other name. bridgeName prefixes keys through
 * bridgeKey, and the callback given to setCallback is kept in jsCallback.
 */
package com.melrilia.livo.biz.h5;

import android.text.TextUtils;

import com.melrilia.livo.webview.bridge.IJSCallDefault;
import com.melrilia.livo.webview.bridge.IJSCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultJSCall implements IJSCallDefault {
    public String tag = DefaultJSCall.class.getSimpleName();

    public static final int METHOD_GET_SCREEN_SIZE = 0;
    public static final int METHOD_GET_VALUE = 1;

    public String bridgeName;
    public IJSCallback jsCallback;

    public DefaultJSCall(String bridgeName) {
        this.bridgeName = bridgeName;
    }

    @Override
    public void setCallback(IJSCallback callback) {
        jsCallback = callback;
    }


    @Override
    public void invoke(String method, String callback, JSONObject data) {
        // Null or empty method names return at once. Matching below is exact and case-sensitive,
        // so "GetValue" is ignored.
        if (TextUtils.isEmpty(method)) {
            return;
        }

        if (TextUtils.equals(method, "getScreenSize")) {
            handleGetScreenSize(callback, data);
        } else if (TextUtils.equals(method, "setValue")) {
            handleSetValue(callback, data);
        } else if (TextUtils.equals(method, "getValue")) {
            handleGetValue(callback, data);
        } else if (TextUtils.equals(method, "showToast")) {
            handleShowToast(callback, data);
        }
    }

    /**
     * Example: bridgeName "h5" and key "theme" give "h5_theme".
     */
    public final String bridgeKey(String key) {
        return bridgeName + "_" + key;
    }

    public final void handleGetScreenSize(String callback, JSONObject data) {

    }

    /**
     * Reads logmsg and, only when it is non-empty, type. A missing key throws JSONException, which
     * is caught and printed rather than passed on.
     */
    public final void handleLogMessage(String callback, JSONObject data) {
        try {
            if (data != null && !TextUtils.isEmpty(data.getString("logmsg"))) {
                int type = data.getInt("type");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void handleSetValue(String callback, JSONObject data) {
    }

    public final void handleShowToast(String callback, JSONObject data) {
    }

    public final void handleGetValue(String callback, JSONObject data) {
    }
}
