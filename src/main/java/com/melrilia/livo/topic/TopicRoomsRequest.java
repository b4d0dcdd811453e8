/*
 * Requests one page of rooms under a topic. The chained setters fill offset, page size and topic
 * id, which become query parameters on a fixed path. Gson parses the reply into a BizInfo that
 * holds FeedLivesResultInfo, after an empty-array data field is first swapped for an empty object.
 */
package com.melrilia.livo.topic;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.melrilia.livo.biz.base.data.BizInfo;
import com.melrilia.livo.biz.feed.data.FeedLivesResultInfo;
import com.melrilia.livo.biz.feed.request.BizFeedBaseRequest;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicRoomsRequest extends BizFeedBaseRequest<FeedLivesResultInfo> {
    /**
     * Sent as offset, while pageSize is sent as num and defaults to 15, so the second page is
     * offset 15 with num 15.
     */
    public int offset = 0;
    public int pageSize = 15;
    /**
     * Stays empty until setTopicId is called, so topic_id is sent with an empty value.
     */
    public String topicId = "";

    public static TopicRoomsRequest create() {
        return new TopicRoomsRequest();
    }

    public TopicRoomsRequest setTopicId(String topicId) {
        this.topicId = topicId;
        return this;
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        builder.path("/publicRoomV2/search/topic")
                .appendQueryParameter("offset", String.valueOf(offset))
                .appendQueryParameter("num", String.valueOf(pageSize))
                .appendQueryParameter("topic_id", topicId);
        return builder;
    }

    @Override
    public BizInfo<FeedLivesResultInfo> parseResponse(String response) {
        Type type = new TypeToken<BizInfo<FeedLivesResultInfo>>() {
        }.getType();

        // An empty "data" array is replaced by an empty object so it parses as FeedLivesResultInfo
        try {
            JSONObject objectMain = new JSONObject(response);
            if (TextUtils.equals("[]", objectMain.optString("data"))) {
                objectMain.put("data", new JSONObject());
                return gson.fromJson(objectMain.toString(), type);
            }
        } catch (JSONException je) {
            je.printStackTrace();
        }

        return gson.fromJson(response, type);
    }

    public TopicRoomsRequest setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public TopicRoomsRequest setOffset(int offset) {
        this.offset = offset;
        return this;
    }
}
