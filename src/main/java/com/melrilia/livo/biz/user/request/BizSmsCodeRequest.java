/*
 * Asks the user service at /user/getCode for a verification code. The phone number and code type
 * are always added to the inherited parameters, the region and code fields only when set, and the
 * reply is parsed into a BizSmsCodeBean payload.
 */
package com.melrilia.livo.biz.user.request;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.melrilia.livo.biz.base.data.BizInfo;
import com.melrilia.livo.biz.user.request.bean.BizSmsCodeBean;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;

public class BizSmsCodeRequest extends BizUserBaseRequest {

    public String mobile;

    /**
     * Sent under the key "type", not under this field's name.
     */
    public String codeType;

    public String mbRegion;
    public String mbCode;

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        params.put("mobile", mobile);
        params.put("type", codeType);
        // TextUtils.isEmpty is true for null or "", so an unset region leaves the key out rather
        // than sending an empty value.
        if (!TextUtils.isEmpty(mbRegion)) {
            params.put("mbregion", mbRegion);
        }
        if (!TextUtils.isEmpty(mbCode)) {
            params.put("mbcode", mbCode);
        }
        return params;
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        builder.path("/user/getCode");
        return builder;
    }

    @Override
    public BizInfo<BizSmsCodeBean> parseResponse(String response) throws JSONException {
        Type type = new TypeToken<BizInfo<BizSmsCodeBean>>() {
        }.getType();
        return gson.fromJson(response, type);
    }
}
