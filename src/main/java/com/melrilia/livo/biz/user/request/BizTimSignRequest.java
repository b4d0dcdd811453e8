/*
 * Fetches the signature data from /user/getTimSign on the user-service host and reads the reply
 * into a BizInfo carrying a BizTimSignInfo.
 */
package com.melrilia.livo.biz.user.request;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.melrilia.livo.biz.base.data.BizInfo;
import com.melrilia.livo.biz.base.data.user.BizTimSignInfo;

import java.lang.reflect.Type;

import org.json.JSONException;

public class BizTimSignRequest extends BizUserBaseRequest {

    public BizTimSignRequest() {
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        builder.path("/user/getTimSign");
        return builder;
    }

    @Override
    public BizInfo<BizTimSignInfo> parseResponse(String response) throws JSONException {
        // The TypeToken subclass keeps BizTimSignInfo as the payload type for gson.
        Type type = new TypeToken<BizInfo<BizTimSignInfo>>() {
        }.getType();
        return gson.fromJson(response, type);
    }
}
