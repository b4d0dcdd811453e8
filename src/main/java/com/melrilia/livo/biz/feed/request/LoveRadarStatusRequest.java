/*
 * Asks the game host for status at /loveRadar/status and parses the reply into a BizInfo holding
 * LoveRadarStatusData. The request has no parameters of its own, and create returns a new instance
 * on each call.
 */
package com.melrilia.livo.biz.feed.request;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.melrilia.livo.biz.base.data.BizInfo;
import com.melrilia.livo.biz.feed.data.LoveRadarStatusData;

import java.lang.reflect.Type;

public class LoveRadarStatusRequest extends BizGameBaseRequest {
    public static LoveRadarStatusRequest create() {
        return new LoveRadarStatusRequest();
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        builder.path("/loveRadar/status");
        return builder;
    }

    /**
     * BizGameBaseRequest does not override parseResponse, so this override is what gives Gson the
     * concrete LoveRadarStatusData type to build inside BizInfo.
     */
    @Override
    public BizInfo<LoveRadarStatusData> parseResponse(String response) {
        Type bizInfoLiveType = new TypeToken<BizInfo<LoveRadarStatusData>>() {
        }.getType();
        return gson.fromJson(response, bizInfoLiveType);
    }
}
