/*
 * Requests the user's portrait items. It sets a fixed path on the user base request's URL builder,
 * and Gson parses the reply into a BizInfo that wraps a list of PortraitMineItem.
 */
package com.melrilia.livo.virtual.request;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.melrilia.livo.biz.base.data.BizInfo;
import com.melrilia.livo.biz.user.request.BizUserBaseRequest;
import com.melrilia.livo.virtual.bean.PortraitMineItem;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;

public class PortraitMineRequest extends BizUserBaseRequest {
    public static PortraitMineRequest create() {
        return new PortraitMineRequest();
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        builder.path("/userPortrait/my");
        return builder;
    }

    @Override
    public BizInfo<ArrayList<PortraitMineItem>> parseResponse(String response) throws JSONException {
        // The anonymous TypeToken subclass keeps the generic arguments at runtime, so Gson builds
        // each element as a PortraitMineItem rather than a plain map.
        Type type = new TypeToken<BizInfo<ArrayList<PortraitMineItem>>>() {
        }.getType();
        return gson.fromJson(response, type);
    }
}
