/*
 * Sends a real name, an ID card number and a meta info string to /realNameAuth/getCertifyId and
 * parses the reply into a BizInfo wrapping BizCertifyIdInfo. The three public fields are read when
 * getParams runs, so they must be set before the request is sent.
 */
package com.melrilia.livo.main.my;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.melrilia.livo.biz.base.data.BizInfo;
import com.melrilia.livo.biz.user.request.BizUserBaseRequest;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;

public class GetCertifyIdRequest extends BizUserBaseRequest {

    public String realname;
    public String idcard;
    public String metaInfo;

    @Override
    public Map<String, String> getParams() {
        addParam("realname", realname);
        addParam("idcard", idcard);
        // Sent under the snake_case key meta_info although the field is camelCase.
        addParam("meta_info", metaInfo);
        return super.getParams();
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        builder.path("/realNameAuth/getCertifyId");
        return builder;
    }

    @Override
    public BizInfo<BizCertifyIdInfo> parseResponse(String response) throws JSONException {
        Type type = new TypeToken<BizInfo<BizCertifyIdInfo>>() {
        }.getType();
        return gson.fromJson(response, type);
    }
}
