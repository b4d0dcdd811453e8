/*
 * Requests the topic list. It sets a fixed path on the base dynamic request's URL builder, and
 * Gson parses the reply into a BizInfo that wraps a list of Topic.
 */
package com.melrilia.livo.topic;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.melrilia.livo.biz.base.data.BizInfo;
import com.melrilia.livo.biz.base.data.dynamic.Topic;
import com.melrilia.livo.dynamic.request.BaseDynamicRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class TopicRequest extends BaseDynamicRequest {
    public static TopicRequest create() {
        return new TopicRequest();
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        // When the base returns no builder, the null is passed back as is and no path is set.
        if (builder != null) {
            builder.path("/topic/list");
        }
        return builder;
    }
    @Override
    public BizInfo<ArrayList<Topic>> parseResponse(String response) {
        Type type = new TypeToken<BizInfo<ArrayList<Topic>>>() {
        }.getType();
        return gson.fromJson(response, type);
    }
}
