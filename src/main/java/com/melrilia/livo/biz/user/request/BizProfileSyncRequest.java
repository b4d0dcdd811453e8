/*
 * Sends profile data to /profile/sync on the user-service host, adding three form values to the
 * inherited parameters. Callers set the public fields before getParams reads them.
 */
package com.melrilia.livo.biz.user.request;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.melrilia.livo.biz.base.data.BizInfo;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;

public class BizProfileSyncRequest extends BizUserBaseRequest {

    public String profiles;

    /**
     * Sent as "0" unless a caller changes it. Both guide flags are always included, even when left
     * at their defaults.
     */
    public int guide = 0;

    public int completeGuide = 0;

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        params.put("profiles", profiles);
        params.put("guide", String.valueOf(guide));
        params.put("completeGuide", String.valueOf(completeGuide));
        return params;
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        builder.path("/profile/sync");
        return builder;
    }

    @Override
    public BizInfo parseResponse(String response) throws JSONException {
        // The raw BizInfo type gives gson no payload type, so only the outer reply fields are
        // typed.
        Type type = new TypeToken<BizInfo>() {
        }.getType();
        return gson.fromJson(response, type);
    }
}
