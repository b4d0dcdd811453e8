/*
 * Sends a link application for a live room. getParams fills use_host, liveid and apply_pos on top
 * of the inherited map, and getUrlBuilder sets the linkApply path on the link host. parseResponse
 * decodes the reply into BizInfo<BizApplyInfo>.
 */
package com.melrilia.livo.biz.link.request;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.melrilia.livo.biz.base.data.BizInfo;
import com.melrilia.livo.biz.link.data.BizApplyInfo;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;

public class BizApplyRequest extends BizLinkBaseRequest {
    public String liveId;
    public int applyPos;
    public String useHost;

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        // use_host is put in on every call: a null or empty useHost becomes "N", so a caller who
        // never sets it still sends use_host=N.
        if (!TextUtils.isEmpty(useHost)) {
            params.put("use_host", useHost);
        } else {
            params.put("use_host", "N");
        }
        params.put("liveid", liveId);
        params.put("apply_pos", String.valueOf(applyPos));
        return params;
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        builder.path("/publicRoomV2/linkApply");
        return builder;
    }

    @Override
    public BizInfo<BizApplyInfo> parseResponse(String text) throws JSONException {
            Type type = new TypeToken<BizInfo<BizApplyInfo>>() {
            }.getType();
            return gson.fromJson(text, type);
    }
}
