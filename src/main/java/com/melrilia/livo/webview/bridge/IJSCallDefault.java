/*
 * Catch-all receiver for JS calls by name, given the reply sink before each call.
 */
package com.melrilia.livo.webview.bridge;

import org.json.JSONObject;

/**
 * 对于方法反射调用的抽象
 */
public interface IJSCallDefault {

    void setCallback(IJSCallback callback);
    /**
     * webview js call native
     */
    void invoke(String method, String callback, JSONObject params);
}
