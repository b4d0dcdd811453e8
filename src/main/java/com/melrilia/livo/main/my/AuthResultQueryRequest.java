/*
 * Queries /realNameAuth/authResultQuery with a certify id and an SDK response code, and parses the
 * JSON reply into a BizInfo wrapping AuthResultInfo. Both public fields must be set before
 * getParams runs, since it reads them at that moment.
 */
package com.melrilia.livo.main.my;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.melrilia.livo.biz.base.data.BizInfo;
import com.melrilia.livo.biz.user.request.BizUserBaseRequest;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;

public class AuthResultQueryRequest extends BizUserBaseRequest {
    public String certifyId;
    public String sdkRspCode;

    @Override
    public Map<String, String> getParams() {
        addParam("certify_id", certifyId);
        addParam("sdk_rsp_code", sdkRspCode);
        return super.getParams();
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        builder.path("/realNameAuth/authResultQuery");
        return builder;
    }

    @Override
    public BizInfo<AuthResultInfo> parseResponse(String response) throws JSONException {
        // The anonymous TypeToken subclass keeps the nested generic type at runtime so Gson can
        // build BizInfo<AuthResultInfo>.
        Type type = new TypeToken<BizInfo<AuthResultInfo>>() {
        }.getType();
        return gson.fromJson(response, type);
    }
}
