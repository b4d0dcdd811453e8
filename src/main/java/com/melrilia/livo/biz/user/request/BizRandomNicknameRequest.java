/*
 * Fetches a generated nickname from /user/randomNickName on the user-service host and parses the
 * reply as a BizInfo with a String payload.
 */
package com.melrilia.livo.biz.user.request;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.melrilia.livo.biz.base.data.BizInfo;

import java.lang.reflect.Type;

import org.json.JSONException;

public class BizRandomNicknameRequest extends BizUserBaseRequest {

    public BizRandomNicknameRequest() {
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        builder.path("/user/randomNickName");
        return builder;
    }

    @Override
    public BizInfo<String> parseResponse(String response) throws JSONException {
        // The TypeToken keeps String as the payload type for gson.
        Type type = new TypeToken<BizInfo<String>>() {
        }.getType();
        return gson.fromJson(response, type);
    }
}
