/*
 * Connects a link. create(), setLinkId() and setSn() fill the request in a chain, and getParams
 * puts sn and linkid into the inherited map. getUrlBuilder sets the linkConnect path on the link
 * host, and parseResponse decodes the reply.
 */
package com.melrilia.livo.biz.link.request;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.melrilia.livo.biz.base.data.BizInfo;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;

public class BizLinkConnectRequest extends BizLinkBaseRequest {
    public String linkId;
    public String sn;

    public static BizLinkConnectRequest create(){
        return new BizLinkConnectRequest();
    }

    public BizLinkConnectRequest setLinkId(String linkId) {
        this.linkId = linkId;
        return this;
    }

    public BizLinkConnectRequest setSn(String sn) {
        this.sn = sn;
        return this;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String,String> params = super.getParams();
        // Both fields go in as they were set, with no null check.
        params.put("sn",sn);
        params.put("linkid",linkId);
        return params;
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        builder.path("/publicRoomV2/linkConnect");
        return builder;
    }

    @Override
    public BizInfo parseResponse(String text) throws JSONException {
            // The BizInfo type is raw, so Gson fills the payload with its default mapping for an
            // untyped field rather than with a specific class.
            Type type = new TypeToken<BizInfo>(){}.getType();
            return gson.fromJson(text,type);
    }
}
