/*
 * Calls /user/reactivate on the user-service host with the inherited parameters and body, and
 * reads the reply into a BizInfo whose payload is a generic Object.
 */
package com.melrilia.livo.biz.user.request;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.melrilia.livo.biz.base.data.BizInfo;

import java.lang.reflect.Type;

import org.json.JSONException;

public class BizUserReactiveRequest extends BizUserBaseRequest {

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        builder.path("/user/reactivate");
        return builder;
    }

    @Override
    public String getBody() {
        return super.getBody();
    }

    @Override
    public BizInfo<Object> parseResponse(String response) throws JSONException {
        // With Object as the payload type, gson builds maps, lists, strings, numbers or booleans
        // from whatever payload arrives.
        Type type = new TypeToken<BizInfo<Object>>() {
        }.getType();
        return gson.fromJson(response, type);
    }
}
