/*
 * Ends a link by its id. create() and setLinkId() build the request, and getParams registers
 * linkid through addParam before it returns the inherited map. The linkEnd path is set on the link
 * host, and the reply is decoded into a BizInfo that carries a list of strings.
 */
package com.melrilia.livo.biz.link.request;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.melrilia.livo.biz.base.data.BizInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class BizLinkEndRequest extends BizLinkBaseRequest {
    public String linkId;
    public static BizLinkEndRequest create(){
        return new BizLinkEndRequest();
    }

    public BizLinkEndRequest setLinkId(String linkId) {
        this.linkId = linkId;
        return this;
    }

    @Override
    public Map<String, String> getParams() {
        // A null linkId becomes an empty string and is kept in the field, so addParam never gets
        // null.
        this.linkId = this.linkId == null ? "" : this.linkId;
        addParam("linkid", this.linkId);
        return super.getParams();
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        builder.path("/publicRoomV2/linkEnd");
        return builder;
    }

    @Override
    public BizInfo<ArrayList<String>> parseResponse(String text) {
            Type type = new TypeToken<BizInfo<ArrayList<String>>>() {
            }.getType();
            return gson.fromJson(text, type);
    }
}
