/*
 * Rejects a link by its id. create() and setLinkId() build the request, and getParams registers
 * linkid through addParam before it returns the inherited map. The linkReject path is set on the
 * link host, and the reply is decoded into a BizInfo that carries a list of strings.
 */
package com.melrilia.livo.biz.link.request;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.melrilia.livo.biz.base.data.BizInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class BizLinkRejectRequest extends BizLinkBaseRequest {
    public String linkId;
    public static BizLinkRejectRequest create(){
        return new BizLinkRejectRequest();
    }

    public BizLinkRejectRequest setLinkId(String linkId) {
        this.linkId = linkId;
        return this;
    }

    @Override
    public Map<String, String> getParams() {
        // linkId is passed as it was set, without the null-to-empty replacement used in the cancel
        // and end requests.
        addParam("linkid", linkId);
        return super.getParams();
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        builder.path("/publicRoomV2/linkReject");
        return builder;
    }

    @Override
    public BizInfo<ArrayList<String>> parseResponse(String text) {
            Type type = new TypeToken<BizInfo<ArrayList<String>>>() {
            }.getType();
            return gson.fromJson(text, type);
    }
}
