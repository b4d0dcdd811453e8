/*
 * Builds the multi-key sync pull request. The URL carries duration as a query parameter, and the
 * body posts every SyncKey in syncKeys as a JSON array under "data". The reply is unpacked into a
 * BizInfo whose data stays a raw JSONObject.
 */
package com.melrilia.livo.biz.syncpull.request;

import android.net.Uri;

import com.melrilia.livo.biz.base.data.BizInfo;
import com.melrilia.livo.biz.base.request.BizBaseRequest;
import com.melrilia.livo.biz.base.utils.BizUtils;
import com.melrilia.livo.biz.syncpull.data.SyncKey;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiSyncRequest extends BizBaseRequest {
    public long duration;
    public ConcurrentHashMap<String, SyncKey> syncKeys;

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        // The host is picked on each call from BizUtils.isFeatureDisabled(), so the flag can
        // switch hosts between requests.
        builder.authority(BizUtils.isFeatureDisabled() ? "sync.alpha.example" : "sync.beta.example");
        builder.path("/sync/multiPull");
        builder.appendQueryParameter("duration", String.valueOf(duration));
        return builder;
    }

    @Override
    public String getBody() {
        JSONObject body = new JSONObject();
        try {
            JSONArray syncKeyArray = new JSONArray();
            // syncKeys must be set before the body is built, since a null map throws here. Map
            // keys are not sent, only each value's toJson(), in whatever order the
            // ConcurrentHashMap iterates.
            for (Map.Entry<String, SyncKey> entry : syncKeys.entrySet()) {
                syncKeyArray.put(entry.getValue().toJson());
            }
            body.put("data", syncKeyArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body.toString();
    }

    @Override
    public BizInfo<JSONObject> parseResponse(String response) throws JSONException {
        BizInfo<JSONObject> bizInfo = new BizInfo<>();
        // Malformed text throws JSONException to the caller. Missing fields fall back to the opt
        // defaults: 0, an empty string, or null data.
        JSONObject jsObj = new JSONObject(response);
        bizInfo.errno = jsObj.optInt("errno");
        bizInfo.errmsg = jsObj.optString("errmsg");
        bizInfo.consume = jsObj.optLong("consume");
        bizInfo.time = jsObj.optLong("time");
        bizInfo.data = jsObj.optJSONObject("data");

        return bizInfo;
    }
}
