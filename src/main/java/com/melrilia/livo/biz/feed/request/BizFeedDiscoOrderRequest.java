/*
 * Sends the /home/reserveDisco call on the feed host and adds no parameters beyond the base URL.
 */
package com.melrilia.livo.biz.feed.request;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.melrilia.livo.biz.base.data.BizInfo;

import java.lang.reflect.Type;

public class BizFeedDiscoOrderRequest extends BizFeedBaseRequest<Object> {

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        builder.path("/home/reserveDisco");
        return builder;
    }

    @Override
    public BizInfo<Object> parseResponse(String response) {
        // Because data is typed as Object, Gson yields generic maps, lists, strings, numbers or
        // booleans rather than a model class.
        Type bizInfoLiveType = new TypeToken<BizInfo<Object>>() {
        }.getType();
        return gson.fromJson(response, bizInfoLiveType);
    }
}
