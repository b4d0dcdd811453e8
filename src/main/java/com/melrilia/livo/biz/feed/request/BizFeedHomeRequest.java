/*
 * Fetches home data from /home on the feed host, the same path BizDiscoverRequest uses, but parses
 * it into a BizInfo holding FeedHomeResult.
 */
package com.melrilia.livo.biz.feed.request;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.melrilia.livo.biz.base.data.BizInfo;
import com.melrilia.livo.biz.feed.data.FeedHomeResult;

import java.lang.reflect.Type;

/**
 * 首页相关请求
 */
public class BizFeedHomeRequest extends BizFeedBaseRequest<FeedHomeResult> {

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        builder.path("/home");
        return builder;
    }
    @Override
    public BizInfo<FeedHomeResult> parseResponse(String response) {
        // The concrete TypeToken replaces the base class's generic one, so Gson knows to build
        // FeedHomeResult.
        Type bizInfoLiveType = new TypeToken<BizInfo<FeedHomeResult>>(){}.getType();
        return gson.fromJson(response,bizInfoLiveType);
    }
}
