/*
 * Sends a linkid with the inherited parameters to the path set in getUrlBuilder on the link host.
 * The reply is decoded into BizInfo<BizLinkInfo>.
 */
package com.melrilia.livo.biz.link.request;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.melrilia.livo.biz.base.data.BizInfo;
import com.melrilia.livo.biz.link.data.BizLinkInfo;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;

public class BizMicListRequest extends BizLinkBaseRequest {
    /**
     * This public field has no setter, so the caller assigns it before the request's parameters
     * are built.
     */
    public String linkId;

    @Override
    public Map<String, String> getParams() {
        Map<String,String> params = super.getParams();
        params.put("linkid",this.linkId);
        return params;
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        builder.path("/publicRoomV2/linkCancel");
        return builder;
    }

    @Override
    public BizInfo<BizLinkInfo> parseResponse(String text) throws JSONException {
            Type type = new TypeToken<BizInfo<BizLinkInfo>>() {
            }.getType();
            return gson.fromJson(text, type);
    }
}
