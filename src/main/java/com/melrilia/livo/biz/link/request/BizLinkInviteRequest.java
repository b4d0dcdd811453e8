/*
 * Invites a guest onto a link. liveId, guest and linkId go into the inherited map as liveid, guest
 * and linkid. The linkInvite path is set on the link host, and the reply is decoded into a raw
 * BizInfo.
 */
package com.melrilia.livo.biz.link.request;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.melrilia.livo.biz.base.data.BizInfo;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;

public class BizLinkInviteRequest extends BizLinkBaseRequest {
    public String liveId;
    public String guest;
    public String linkId;

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        params.put("liveid", liveId);
        params.put("guest", guest);
        params.put("linkid", linkId);
        return params;
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        builder.path("/publicRoomV2/linkInvite");
        return builder;
    }

    @Override
    public BizInfo parseResponse(String text) throws JSONException {
            // Without a type argument the payload has no declared class, so Gson maps it by the
            // shape of its JSON.
            Type type = new TypeToken<BizInfo>() {
            }.getType();
            return gson.fromJson(text, type);
    }
}
