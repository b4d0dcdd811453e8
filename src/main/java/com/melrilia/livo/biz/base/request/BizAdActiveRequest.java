/*
 * Builds the ad activation request. It takes the ad host and the common signed parameters from its
 * parents, sets the path, and adds qdasM2 and the user agent as ua. The reply is parsed into a
 * BizInfo wrapping a ReportActiveResult.
 */
package com.melrilia.livo.biz.base.request;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.melrilia.livo.biz.base.data.BizInfo;
import com.melrilia.livo.biz.base.utils.AdReportActiveManager;

import java.lang.reflect.Type;

import org.json.JSONException;

public class BizAdActiveRequest extends BizAdBaseRequest {
    public String qdasM2;
    public String userAgent;

    public static BizAdActiveRequest create() {
        return new BizAdActiveRequest();
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        builder.path("/ad/active")
                .appendQueryParameter("qdasM2", qdasM2)
                .appendQueryParameter("ua", userAgent);
        return builder;
    }

    @Override
    public BizInfo<AdReportActiveManager.ReportActiveResult> parseResponse(String s) throws JSONException {
        // The anonymous TypeToken subclass keeps the generic argument, so the inherited gson fills
        // BizInfo with a ReportActiveResult rather than a plain map.
        Type type = new TypeToken<BizInfo<AdReportActiveManager.ReportActiveResult>>() {
        }.getType();
        return gson.fromJson(s, type);
    }

    public BizAdActiveRequest setQdasM2(String qdasM2) {
        this.qdasM2 = qdasM2;
        return this;
    }

    public BizAdActiveRequest setUserAgent(String ua) {
        this.userAgent = ua;
        return this;
    }
}
