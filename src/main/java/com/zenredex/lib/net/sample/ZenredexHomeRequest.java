package com.zenredex.lib.net.sample;

import android.net.Uri;

import com.hjq.gson.factory.GsonFactory;

import java.util.Map;

import org.json.JSONException;

public class ZenredexHomeRequest extends ZenredexRequest {
    public String tag;

    @Override
    public Map<String, String> getParams() {
        // super returns a new empty map, so the entries put here never reach other requests.
        Map<String, String> params = super.getParams();
        params.put("page", "1");
        params.put("count", "2");
        params.put("type", "video");
        return params;
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        // path() replaces any existing path. The scheme and host still come from ZenredexRequest.
        builder.path("getJoke");
        builder.appendQueryParameter("page", "1");
        builder.appendQueryParameter("count", "2");
        builder.appendQueryParameter("type", "video");
        return builder;
    }

    @Override
    public String getBody() {
        return super.getBody();
    }

    @Override
    public ZenredexHomeInfo parseResponse(String response) throws JSONException {
        // Narrows the return type, so callers get ZenredexHomeInfo without a cast.
        return GsonFactory.getSingletonGson().fromJson(response, ZenredexHomeInfo.class);
    }
}
