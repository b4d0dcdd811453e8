/*
 * Requests the guide word at /user/guideWord on the user-service host and parses the reply as a
 * BizInfo whose payload is a plain String.
 */
package com.melrilia.livo.biz.user.request;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.melrilia.livo.biz.base.data.BizInfo;

import java.lang.reflect.Type;

import org.json.JSONException;

public class BizGuideWordRequest extends BizUserBaseRequest {

    public BizGuideWordRequest() {
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        builder.path("/user/guideWord");
        return builder;
    }

    @Override
    public BizInfo<String> parseResponse(String response) throws JSONException {
        // The TypeToken passes String to gson as the payload type.
        Type type = new TypeToken<BizInfo<String>>() {
        }.getType();
        return gson.fromJson(response, type);
    }
}
