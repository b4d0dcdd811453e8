/*
 * Default base for request objects. Every IRequest hook returns an empty or neutral value, so a
 * subclass overrides only what it needs, and responses parse as a JSONObject unless overridden.
 */
package com.zenredex.lib.net.request;

import android.net.Uri;

import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.zenredex.lib.net.file.DownloadFile;
import com.zenredex.lib.net.file.UploadFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HttpRequest implements IRequest {

    public Gson gson = GsonFactory.getSingletonGson();

    @Override
    public boolean isSignRequired() {
        return false;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Each default returns a new mutable collection, so subclasses can call super and add
        // entries without affecting other requests.
        return new HashMap<>();
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        return new Uri.Builder();
    }

    @Override
    public Map<String, String> getParams() {
        return new HashMap<>();
    }

    @Override
    public List<UploadFile> getUploadFiles() {
        return new ArrayList<>();
    }

    @Override
    public List<DownloadFile> getDownloadFiles() {
        return new ArrayList<>();
    }

    @Override
    public String getBody() {
        return null;
    }

    @Override
    public Object parseResponse(String response) throws JSONException {
        // Throws JSONException when the text is not a JSON object, for example when it is a
        // top-level array.
        return new JSONObject(response);
    }

}
