/*
 * Requests discover home data from /home on the feed host chosen by BizFeedBaseRequest, and parses
 * it into a BizInfo holding DiscoverHomeResult.
 */
package com.melrilia.livo.biz.feed.request;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.melrilia.livo.biz.base.data.BizInfo;
import com.melrilia.livo.biz.feed.data.DiscoverHomeResult;

import java.lang.reflect.Type;

public class BizDiscoverRequest extends BizFeedBaseRequest<DiscoverHomeResult> {

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        builder.path("/home");
        return builder;
    }
    @Override
    public BizInfo<DiscoverHomeResult> parseResponse(String response) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can build
        // DiscoverHomeResult inside BizInfo.
        Type bizInfoDiscoverType = new TypeToken<BizInfo<DiscoverHomeResult>>(){}.getType();
        return gson.fromJson(response, bizInfoDiscoverType);
    }
}
