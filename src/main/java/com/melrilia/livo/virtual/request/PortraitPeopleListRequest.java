/*
 * Requests the portrait list. It sets a fixed path with type 1 on the user base request's URL
 * builder, and Gson parses the reply into a BizInfo that holds PortraitPeopleListInfo.
 */
package com.melrilia.livo.virtual.request;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.melrilia.livo.biz.base.data.BizInfo;
import com.melrilia.livo.biz.user.request.BizUserBaseRequest;
import com.melrilia.livo.virtual.bean.PortraitPeopleListInfo;

import java.lang.reflect.Type;

import org.json.JSONException;

public class PortraitPeopleListRequest extends BizUserBaseRequest {
    public static PortraitPeopleListRequest create() {
        return new PortraitPeopleListRequest();
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        // The type parameter is the same 1 on every call, since nothing here can change it.
        builder.path("/portrait/getPortrait").appendQueryParameter("type", "1");
        return builder;
    }

    @Override
    public BizInfo<PortraitPeopleListInfo> parseResponse(String response) throws JSONException {
        // The TypeToken keeps the nested generic types, so the categories and people inside are
        // built as their own classes.
        Type type = new TypeToken<BizInfo<PortraitPeopleListInfo>>() {
        }.getType();
        return gson.fromJson(response, type);
    }
}
