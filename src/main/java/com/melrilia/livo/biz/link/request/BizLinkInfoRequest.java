/*
 * Asks for the link information of a live room. liveId is added to the inherited parameters under
 * live_id, the /rtc/info path is set on the link host, and the reply is decoded into
 * BizInfo<BizLinkInfo>.
 */
package com.melrilia.livo.biz.link.request;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.melrilia.livo.biz.base.data.BizInfo;
import com.melrilia.livo.biz.link.data.BizLinkInfo;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;

public class BizLinkInfoRequest extends BizLinkBaseRequest {
    public String liveId;

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        // The key is live_id with an underscore, while the publicRoomV2 requests here use liveid.
        params.put("live_id", liveId);
        return params;
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        builder.path("/rtc/info");
        return builder;
    }

    @Override
    public BizInfo<BizLinkInfo> parseResponse(String text) throws JSONException {
            Type type = new TypeToken<BizInfo<BizLinkInfo>>() {
            }.getType();
            return gson.fromJson(text, type);
    }
}
