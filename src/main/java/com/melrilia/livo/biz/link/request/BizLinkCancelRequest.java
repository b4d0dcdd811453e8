/*
 * Cancels a link by its id. create() and setLinkId() build the request in a chain, and getParams
 * registers linkid through addParam before it takes the inherited map. The linkCancel path is set
 * on the link host, and the reply is decoded into BizInfo<Object>, which leaves the payload type
 * open.
 */
package com.melrilia.livo.biz.link.request;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.melrilia.livo.biz.base.data.BizInfo;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;

public class BizLinkCancelRequest extends BizLinkBaseRequest {
    public String linkId;
    public static BizLinkCancelRequest create(){
        return new BizLinkCancelRequest();
    }

    public BizLinkCancelRequest setLinkId(String linkId) {
        this.linkId = linkId;
        return this;
    }

    @Override
    public Map<String, String> getParams() {
        // A null linkId is replaced by an empty string and stored back in the field, so addParam
        // never receives null.
        this.linkId = this.linkId == null ? "" : this.linkId;
        addParam("linkid", this.linkId);
        return super.getParams();
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        builder.path("/publicRoomV2/linkCancel");
        return builder;
    }

    @Override
    public BizInfo<Object> parseResponse(String text) throws JSONException {
            Type type = new TypeToken<BizInfo<Object>>() {
            }.getType();
            return gson.fromJson(text, type);
    }
}
