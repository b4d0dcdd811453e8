package com.melrilia.livo.webview.bridge;

import org.json.JSONObject;

/**
 * js call native
 */
public interface IJSBridgeMethod {

    /**
     * do something in native
     */
    void handle(String method, String callback, JSONObject params);
}
