/*
 * Clears a user's link status in a live room. create(), setLiveId() and setScene() fill the values
 * in a chain, and getParams adds liveid and scene to the inherited map. The clearUserLinkStatus
 * path is set on the link host, and parseResponse hands back the body text without decoding it.
 */
package com.melrilia.livo.biz.link.request;

import android.net.Uri;

import java.util.Map;

import org.json.JSONException;

public class BizLinkClearRequest extends BizLinkBaseRequest {
    public String liveId;
    public String scene;

    public static BizLinkClearRequest create(){
        return new BizLinkClearRequest();
    }

    public BizLinkClearRequest setLiveId(String liveId) {
        this.liveId = liveId;
        return this;
    }

    public BizLinkClearRequest setScene(String scene){
        this.scene = scene;
        return this;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        params.put("liveid", liveId);
        params.put("scene",  scene);
        return params;
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        builder.path("/publicRoomV2/clearUserLinkStatus");
        return builder;
    }

    /**
     * This narrows the base return type to String, so callers must parse the body themselves.
     */
    @Override
    public String parseResponse(String text) throws JSONException {
        return text;
    }
}
