/*
 * Builds the paged live-list request for /feed/getLives on the feed host and parses the reply into
 * a BizInfo holding FeedLivesResultInfo. Callers chain create with the setters. getUrlBuilder then
 * sends either a topic id or a pid with a category, and adds source only when present.
 * parseResponse turns an empty data array into an empty object before Gson reads it.
 */
package com.melrilia.livo.biz.feed.request;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.melrilia.livo.biz.base.data.BizInfo;
import com.melrilia.livo.biz.feed.data.FeedLivesResultInfo;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取首页列表信息请求
 */
public class BizFeedLivesRequest extends BizFeedBaseRequest<FeedLivesResultInfo> {

    /**
     * This class does not apply the value itself; num stays 0 until setNum is called.
     */
    public static final int DEFAULT_PAGE_SIZE = 15;

    //topic_id 为空时使用 pid
    public String topicId;
    public String pid;
    //分类 不填默认为 0
    public String cateId = "0";
    /**
     * offset and num are always put in the query, even when left at 0.
     */
    public int offset;

    public int num;

    public String source;

    public static BizFeedLivesRequest create() {
        return new BizFeedLivesRequest();
    }

    public String getPid() {
        return pid;
    }

    public BizFeedLivesRequest setCateId(String cateId) {
        this.cateId = cateId;
        return this;
    }

    public BizFeedLivesRequest setNum(int num) {
        this.num = num;
        return this;
    }

    public BizFeedLivesRequest setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public BizFeedLivesRequest setPid(String pid) {
        this.pid = pid;
        return this;
    }

    public BizFeedLivesRequest setSource(String source) {
        this.source = source;
        return this;
    }

    public BizFeedLivesRequest setTopicId(String topicId) {
        this.topicId = topicId;
        return this;
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        builder.path("/feed/getLives")
                .appendQueryParameter("offset", String.valueOf(offset))
                .appendQueryParameter("num", String.valueOf(num));
        // TextUtils.isEmpty treats null and "" alike. For example, offset 30, num 15, no topicId,
        // pid "p" and the default cateId give /feed/getLives?offset=30&num=15&pid=p&cate_id=0.
        // With topicId "t" set, the query becomes offset=30&num=15&topic_id=t, and pid and cate_id
        // are not sent.
        if (TextUtils.isEmpty(topicId)) {
            builder.appendQueryParameter("pid", pid)
                    .appendQueryParameter("cate_id", cateId);
        } else {
            builder.appendQueryParameter("topic_id", topicId);
        }
        // source is appended last, and only when it is neither null nor empty.
        if (!TextUtils.isEmpty(source))
            builder.appendQueryParameter("source", source);
        return builder;
    }

    @Override
    public BizInfo<FeedLivesResultInfo> parseResponse(String response) {
        Type bizInfoLivesType = new TypeToken<BizInfo<FeedLivesResultInfo>>() {
        }.getType();
        try {
            JSONObject res = new JSONObject(response);
            //data 为空数组时替换为空对象
            String defData = res.optString("data");
            // optString gives a JSONArray as compact text, so an empty array matches "[]". A
            // missing data key yields "" and is not rewritten.
            if(TextUtils.equals("[]",defData)){
                // Gson would fail on an array where the FeedLivesResultInfo object is expected, so
                // the empty array is replaced with {}.
                res.put("data",new JSONObject());
                return gson.fromJson(res.toString(),bizInfoLivesType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This handles every other data value, and also a body that org.json could not parse,
        // whose exception was only logged.
        return gson.fromJson(response, bizInfoLivesType);
    }

    public String getCateId() {
        return cateId;
    }

    public int getNum() {
        return num;
    }

    public int getOffset() {
        return offset;
    }

}
