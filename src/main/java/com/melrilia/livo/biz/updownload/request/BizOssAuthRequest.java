/*
 * Requests auth info from /oss/getAuthInfo on a host chosen by BizUtils.isFeatureDisabled(). The
 * JSON reply is turned into BizInfo<BizOssAuthInfo> using the inherited gson instance.
 */
package com.melrilia.livo.biz.updownload.request;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.melrilia.livo.biz.base.data.BizInfo;
import com.melrilia.livo.biz.base.request.BizBaseRequest;
import com.melrilia.livo.biz.base.utils.BizUtils;
import com.melrilia.livo.biz.updownload.data.BizOssAuthInfo;

import java.lang.reflect.Type;

import org.json.JSONException;

public class BizOssAuthRequest extends BizBaseRequest {

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        builder.authority(BizUtils.isFeatureDisabled() ? "feed.alpha.example" : "feed.beta.example");
        builder.path("/oss/getAuthInfo");
        return builder;
    }

    @Override
    public BizInfo<BizOssAuthInfo> parseResponse(String response) throws JSONException {
        // The anonymous TypeToken subclass keeps the generic argument, so gson fills data as a
        // BizOssAuthInfo rather than a plain map.
        Type type = new TypeToken<BizInfo<BizOssAuthInfo>>() {
        }.getType();
        return gson.fromJson(response, type);
    }
}
