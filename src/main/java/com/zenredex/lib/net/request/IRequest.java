package com.zenredex.lib.net.request;

import android.net.Uri;

import com.zenredex.lib.net.file.DownloadFile;
import com.zenredex.lib.net.file.UploadFile;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * What an engine needs to send one request and to parse its answer.
 */
public interface IRequest {

    boolean isSignRequired();

    Map<String, String> getHeaders();

    Uri.Builder getUrlBuilder();

    Map<String, String> getParams();

    List<UploadFile> getUploadFiles();

    List<DownloadFile> getDownloadFiles();

    /**
     * The JSON body of postJson, or null.
     */
    String getBody();

    /**
     * Called on the worker thread with the whole body; the result becomes IResponse.getData().
     */
    Object parseResponse(String response) throws JSONException;
}
