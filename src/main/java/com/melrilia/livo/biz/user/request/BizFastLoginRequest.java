/*
 * Builds the fast-login call: it keeps the host from the user-service base, sets the path to
 * /user/fastLogin, and reads the JSON reply into a BizInfo carrying a BizLoginInfo.
 */
package com.melrilia.livo.biz.user.request;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.melrilia.livo.biz.base.data.BizInfo;
import com.melrilia.livo.biz.base.data.user.BizLoginInfo;

import java.lang.reflect.Type;

import org.json.JSONException;

public class BizFastLoginRequest extends BizUserBaseRequest {

    public BizFastLoginRequest() {
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        builder.path("/user/fastLogin");
        return builder;
    }

    @Override
    public BizInfo<BizLoginInfo> parseResponse(String response) throws JSONException {
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so gson can
        // build the nested BizLoginInfo payload.
        Type type = new TypeToken<BizInfo<BizLoginInfo>>() {
        }.getType();
        return gson.fromJson(response, type);
    }
}
