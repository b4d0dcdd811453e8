/*
 * Queries /home/reserveDiscoStatus on the feed host and parses the reply into a BizInfo holding
 * DiscoInfo. It adds no query parameters of its own.
 */
package com.melrilia.livo.biz.feed.request;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.melrilia.livo.biz.base.data.BizInfo;
import com.melrilia.livo.biz.feed.data.DiscoInfo;

import java.lang.reflect.Type;

public class BizFeedDiscoInfoRequest extends BizFeedBaseRequest<DiscoInfo> {

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        builder.path("/home/reserveDiscoStatus");
        return builder;
    }

    @Override
    public BizInfo<DiscoInfo> parseResponse(String response) {
        // Gson maps data onto DiscoInfo directly. Unlike the feed list request, nothing rewrites
        // an empty data array first.
        Type bizInfoLiveType = new TypeToken<BizInfo<DiscoInfo>>() {
        }.getType();
        return gson.fromJson(response, bizInfoLiveType);
    }
}
