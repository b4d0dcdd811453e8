/*
 * Switches the audio stream of a link on or off. create() and the chained setters fill liveId,
 * linkId and closed, and getParams registers four params through addParam before it returns the
 * inherited map. getUrlBuilder sets the changeStreamType path on the link host, and the reply is
 * decoded into BizInfo<String>.
 */
package com.melrilia.livo.biz.link.request;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.melrilia.livo.biz.base.data.BizInfo;

import java.lang.reflect.Type;
import java.util.Map;

public class BizStreamTypeRequest extends BizLinkBaseRequest {
    public String liveId;
    public String linkId;
    public boolean closed;

    public static BizStreamTypeRequest create(){
        return new BizStreamTypeRequest();
    }

    public BizStreamTypeRequest setLiveId(String liveId) {
        this.liveId = liveId;
        return this;
    }

    public BizStreamTypeRequest setLinkId(String linkId) {
        this.linkId = linkId;
        return this;
    }

    public BizStreamTypeRequest setClosed(boolean closed) {
        this.closed = closed;
        return this;
    }

    @Override
    public Map<String, String> getParams() {
        // closed is inverted in the request: true sends value "0", and false, the default, sends
        // "1". stream_type is fixed to audio.
        addParam("liveid", this.liveId).addParam("linkid", this.linkId)
                .addParam("value",this.closed?"0":"1").addParam("stream_type","audio");
        return super.getParams();
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        return super.getUrlBuilder().path("/publicRoomV2/changeStreamType");
    }

    @Override
    public BizInfo<String> parseResponse(String text) {
        Type type = new TypeToken<BizInfo<String>>() {
        }.getType();
         return gson.fromJson(text,type);
    }
}
