/*
 * Base for feed requests. getUrlBuilder swaps the authority for one of two feed hosts depending on
 * BizUtils.isFeatureDisabled, and subclasses add their own path after calling it.
 */
package com.melrilia.livo.biz.feed.request;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.melrilia.livo.biz.base.data.BizInfo;
import com.melrilia.livo.biz.base.request.BizBaseRequest;
import com.melrilia.livo.biz.base.utils.BizUtils;

import java.lang.reflect.Type;

public abstract class BizFeedBaseRequest<T> extends BizBaseRequest {
    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        // This runs on every URL build, so the host follows the flag's value at that moment rather
        // than at construction.
        builder.authority(BizUtils.isFeatureDisabled() ? "live.sitea.example" : "live.siteb.example");
        return builder;
    }


    @Override
    public BizInfo<T> parseResponse(String response) {
        // Each feed request shown here overrides this method with a TypeToken for its own concrete
        // data type.
        Type bizInfoType = new TypeToken<BizInfo<T>>() {
        }.getType();
        return gson.fromJson(response, bizInfoType);
    }
}
