/*
 * Sends an admin link-in call for a live room. getParams adds liveId and applyPos to the inherited
 * parameter map, and getUrlBuilder sets the admin link-in path on the link host. parseResponse
 * decodes the JSON reply into a BizInfo that holds a BizApplyInfo.
 */
package com.melrilia.livo.biz.link.request;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.melrilia.livo.biz.base.data.BizInfo;
import com.melrilia.livo.biz.link.data.BizApplyInfo;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;

public class BizAdminLinkRequest extends BizLinkBaseRequest {
    public String liveId;
    public String applyPos;

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        // applyPos is already a String here, so it goes into the map without conversion.
        params.put("liveid", liveId);
        params.put("apply_pos", applyPos);
        return params;
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        builder.path("/publicRoomV2/adminLinkIn");
        return builder;
    }

    @Override
    public BizInfo<BizApplyInfo> parseResponse(String text) throws JSONException {
            // The anonymous TypeToken subclass keeps the generic argument, which lets Gson build
            // the nested BizApplyInfo.
            Type type = new TypeToken<BizInfo<BizApplyInfo>>() {
            }.getType();
            return gson.fromJson(text, type);
    }
}
