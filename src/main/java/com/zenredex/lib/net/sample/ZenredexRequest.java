/*
 * Sets shared request defaults for one API host. Signing is switched on, and every URL starts with
 * an http scheme and a fixed authority, leaving path and query to subclasses such as
 * ZenredexHomeRequest.
 */
package com.zenredex.lib.net.sample;

import android.net.Uri;

import com.zenredex.lib.net.file.DownloadFile;
import com.zenredex.lib.net.file.UploadFile;
import com.zenredex.lib.net.request.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ZenredexRequest extends HttpRequest {

    @Override
    public boolean isSignRequired() {
        return true;
    }

    @Override
    public Map<String, String> getHeaders() {
        return new HashMap<>();
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        // A new builder is made on each call, so paths and query parameters a subclass appends
        // never pile up across calls.
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("http");
        builder.authority("api.apiopen.top");
        return builder;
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
    public Object parseResponse(String response) throws JSONException {
        // Parses the same way as HttpRequest; a subclass can override this and narrow the return
        // type, as ZenredexHomeRequest does.
        return new JSONObject(response);
    }

}
