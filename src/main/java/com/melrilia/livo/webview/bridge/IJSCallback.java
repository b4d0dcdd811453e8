package com.melrilia.livo.webview.bridge;

import org.json.JSONObject;

/**
 * native call js
 */
public interface IJSCallback {

    /**
     * reply message from native
     */
    void respond(String callback, JSONObject resp);
}
