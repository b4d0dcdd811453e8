/*
 * Changes the mic mode of a room. liveId, micMode and version are added to the inherited
 * parameters, and the path is set to /personalRoom/changeMicMode on the link host. The reply is
 * decoded into BizInfo<Object>.
 */
package com.melrilia.livo.biz.link.request;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.melrilia.livo.biz.base.data.BizInfo;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;

public class BizLinkModeChangeRequest extends BizLinkBaseRequest {
    public String liveId;
    public int micMode;
    public String version;

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        params.put("liveid", liveId);
        // String concatenation turns the int into text: a micMode of 3 gives "3", and a field that
        // is never set sends "0".
        params.put("mic_mode", micMode + "");
        params.put("version", version);
        return params;
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        builder.path("/personalRoom/changeMicMode");
        return builder;
    }

    @Override
    public BizInfo<Object> parseResponse(String text) throws JSONException {
            Type type = new TypeToken<BizInfo<Object>>() {
            }.getType();
            return gson.fromJson(text, type);
    }
}
