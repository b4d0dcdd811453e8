/*
 * Builds the active report request for the ad host. Callers set the optional values through the
 * chained setters. getUrlBuilder then sets the path and appends those values after the common
 * parameters, and the reply is parsed into a BizInfo wrapping a ReportActiveResult. os stays
 * android unless the public field is changed.
 */
package com.melrilia.livo.biz.base.request;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.melrilia.livo.biz.base.data.BizInfo;
import com.melrilia.livo.biz.base.utils.AdReportActiveManager;

import java.lang.reflect.Type;

import org.json.JSONException;

public class BizReportActiveRequest extends BizAdBaseRequest {
    public String os = "android";
    public String oaid, userAgent;
    public String uid;
    public String appVersion, channel, osVersion;
    public String m2;

    public static BizReportActiveRequest create() {
        return new BizReportActiveRequest();
    }

    public BizReportActiveRequest setM2(String m2) {
        this.m2 = m2;
        return this;
    }

    public BizReportActiveRequest setOaid(String oaid) {
        this.oaid = oaid;
        return this;
    }

    public BizReportActiveRequest setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public BizReportActiveRequest setUserAgent(String ua) {
        this.userAgent = ua;
        return this;
    }

    public BizReportActiveRequest setUid(String uid) {
        this.uid = uid;
        return this;
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        // appendQueryParameter never replaces, so the query carries channel twice: first the
        // default channel from BizBaseRequest, then this field. The uid here sits beside the
        // common userid.
        builder.path("/ChannelMiddlePlatform/reportActive")
                .appendQueryParameter("m2", m2)
                .appendQueryParameter("os", os)
                .appendQueryParameter("oaid", oaid)
                .appendQueryParameter("uid", uid)
                .appendQueryParameter("channel", channel)
                .appendQueryParameter("ua", userAgent)
                .appendQueryParameter("app_version", appVersion)
                .appendQueryParameter("os_version", osVersion);
        return builder;
    }

    @Override
    public BizInfo<AdReportActiveManager.ReportActiveResult> parseResponse(String s) throws JSONException {
        // A TypeToken subclass keeps the generic argument, so the inherited gson builds a
        // ReportActiveResult inside BizInfo.
        Type type = new TypeToken<BizInfo<AdReportActiveManager.ReportActiveResult>>() {
        }.getType();
        return gson.fromJson(s, type);
    }

    public BizReportActiveRequest setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public BizReportActiveRequest setChannel(String channel) {
        this.channel = channel;
        return this;
    }
}
