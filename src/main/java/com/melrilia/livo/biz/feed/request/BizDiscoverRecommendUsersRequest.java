/*
 * Builds a paged request for recommended users at /userRecommend/list and parses the reply into a
 * BizInfo holding DiscoverUsersInfo. Callers set offset and num through the chained setters.
 * getUrlBuilder puts them on the base URL, and parseResponse normalises an empty data array before
 * Gson reads it.
 */
package com.melrilia.livo.biz.feed.request;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.melrilia.livo.biz.base.data.BizInfo;
import com.melrilia.livo.biz.feed.data.DiscoverUsersInfo;
import com.melrilia.livo.biz.user.request.BizUserBaseRequest;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class BizDiscoverRecommendUsersRequest extends BizUserBaseRequest {

    /**
     * Neither field has a default other than 0, and both are always added to the query, even when
     * unset.
     */
    public int offset;
    public int num;

    public static BizDiscoverRecommendUsersRequest create() {
        return new BizDiscoverRecommendUsersRequest();
    }

    public BizDiscoverRecommendUsersRequest setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        builder.path("/userRecommend/list")
                .appendQueryParameter("offset", String.valueOf(offset))
                .appendQueryParameter("num", String.valueOf(num));
        return builder;
    }

    public int getOffset() {
        return offset;
    }


    @Override
    public BizInfo<DiscoverUsersInfo> parseResponse(String response) {
        Type bizInfoLivesType = new TypeToken<BizInfo<DiscoverUsersInfo>>() {
        }.getType();
        try {
            JSONObject res = new JSONObject(response);
            //data 为空数组时替换为空对象
            String defData = res.optString("data");
            // This is an exact text match on the data value. For example, data:[] becomes data:{},
            // while data:[{...}] or a missing key falls through to the plain parse below.
            if(TextUtils.equals("[]",defData)){
                // The swap is needed because Gson fails when it meets an array where the
                // DiscoverUsersInfo object is expected.
                res.put("data",new JSONObject());
                return gson.fromJson(res.toString(),bizInfoLivesType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Malformed JSON also lands here, after its JSONException is logged.
        return gson.fromJson(response, bizInfoLivesType);
    }

    public BizDiscoverRecommendUsersRequest setNum(int num) {
        this.num = num;
        return this;
    }

}
