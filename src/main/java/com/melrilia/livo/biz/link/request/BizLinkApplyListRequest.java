/*
 * Fetches a further page of link applications for a live room. liveId and offset are added to the
 * inherited parameters, the getMoreApplies path is set on the link host, and the JSON reply is
 * decoded into BizInfo<BizApplyListInfo>.
 */
package com.melrilia.livo.biz.link.request;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.melrilia.livo.biz.base.data.BizInfo;
import com.melrilia.livo.biz.link.data.BizApplyListInfo;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;

public class BizLinkApplyListRequest extends BizLinkBaseRequest {
    public String liveId;
    public int offset;

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        params.put("liveid", liveId);
        // offset is an int, so a request whose offset is never set sends "0". To get a later page,
        // the caller must set it.
        params.put("offset", String.valueOf(offset));
        return params;
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        builder.path("/publicRoomV2/getMoreApplies");
        return builder;
    }

    @Override
    public BizInfo<BizApplyListInfo> parseResponse(String text) throws JSONException {
            Type type = new TypeToken<BizInfo<BizApplyListInfo>>() {
            }.getType();
            return gson.fromJson(text, type);
    }
}
