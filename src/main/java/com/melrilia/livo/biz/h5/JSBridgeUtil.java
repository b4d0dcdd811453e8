package com.melrilia.livo.biz.h5;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers to the page's bridge calls, in the envelope the page reads: {"errno", "errmsg", "data"}.
 */
public class JSBridgeUtil {

    public static JSONObject buildResult(int errno, String errmsg, Object data) {
        JSONObject result = new JSONObject();
        try {
            result.put("errno", errno);
            result.put("errmsg", errmsg == null ? "" : errmsg);
            result.put("data", data == null ? JSONObject.NULL : data);
        } catch (JSONException ignored) {
            // only non-finite numbers are refused, and none is put here
        }
        return result;
    }
}
