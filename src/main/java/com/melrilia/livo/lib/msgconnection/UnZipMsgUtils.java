/*
 * Replaces a payload shaped like {isGzip: true, data: Base64 gzip text} with the JSON object
 * parsed from its decompressed content. Null input, isGzip false or missing, empty data, and any
 * decode, decompress or parse failure all return the input object unchanged.
 */
package com.melrilia.livo.lib.msgconnection;

import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONObject;

/**
 * 消息解压工具类
 */
public class UnZipMsgUtils {

    /**
     * isGzip为true时，将data字段Base64解码并解压为新的JSON对象，失败时返回原对象
     */
    public static JSONObject unzipPayload(JSONObject body) {
        try {
            if (body == null) {
                return body;
            }
            boolean isGzip = body.optBoolean("isGzip");
            if (isGzip) {
                String data = body.optString("data");
                if (!TextUtils.isEmpty(data)) {
                    String json = GzipUtils.gunzipToString(Base64.decode(data, Base64.DEFAULT));
                    // The decoded object replaces the whole wrapper, so isGzip and any other
                    // wrapper fields are dropped.
                    body = new JSONObject(json);
                }
            }
        } catch (Exception ignored) {
        }
        return body;
    }
}
