/*
 * Reports a payment event to /ChannelMiddlePlatform/reportPay and parses the reply into the
 * ReportActiveResult type from AdReportActiveManager. The user, channel, agent, version and m2
 * values travel as URL query parameters rather than through getParams. Instances are built with
 * create() and the chained setters, each of which returns this, and os stays android unless the
 * public field is overwritten.
 */
package com.melrilia.livo.payment.request;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.melrilia.livo.biz.base.data.BizInfo;
import com.melrilia.livo.biz.base.request.BizAdBaseRequest;
import com.melrilia.livo.biz.base.utils.AdReportActiveManager;

import java.lang.reflect.Type;

import org.json.JSONException;

public class ReportPaymentRequest extends BizAdBaseRequest {

    public String os = "android";

    public String m2;
    public String uid;
    public String channel;
    public String appVersion;
    public String osVersion;
    /**
     * user agent
     */
    public String ua;

    public static ReportPaymentRequest create() {
        return new ReportPaymentRequest();
    }

    public ReportPaymentRequest setM2(String m2) {
        this.m2 = m2;
        return this;
    }

    public ReportPaymentRequest setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public ReportPaymentRequest setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public ReportPaymentRequest setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public ReportPaymentRequest setUa(String ua) {
        this.ua = ua;
        return this;
    }

    public ReportPaymentRequest setUid(String uid) {
        this.uid = uid;
        return this;
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder urlBuilder = super.getUrlBuilder();
        // path replaces any path the base builder carried, and all seven values are read and
        // appended here, so set them before the URL is built.
        urlBuilder.path("/ChannelMiddlePlatform/reportPay")
                .appendQueryParameter("m2", m2)
                .appendQueryParameter("os", os)
                .appendQueryParameter("uid", uid)
                .appendQueryParameter("channel", channel)
                .appendQueryParameter("ua", ua)
                .appendQueryParameter("app_version", appVersion)
                .appendQueryParameter("os_version", osVersion);
        return urlBuilder;
    }


    @Override
    public BizInfo<AdReportActiveManager.ReportActiveResult> parseResponse(String response) throws JSONException {
        // The TypeToken subclass keeps the generic argument at runtime so Gson can build
        // BizInfo<ReportActiveResult>.
        Type type = new TypeToken<BizInfo<AdReportActiveManager.ReportActiveResult>>() {
        }.getType();
        return gson.fromJson(response, type);
    }
}
