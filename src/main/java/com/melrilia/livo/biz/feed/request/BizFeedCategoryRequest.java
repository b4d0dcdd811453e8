/*
 * Fetches the feed category list from /category/index on the feed host and parses data as an
 * ArrayList of FeedCategoryInfo. create returns a new instance, and there are no parameters to
 * set.
 */
package com.melrilia.livo.biz.feed.request;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.melrilia.livo.biz.base.data.BizInfo;
import com.melrilia.livo.biz.feed.data.FeedCategoryInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class BizFeedCategoryRequest extends BizFeedBaseRequest<ArrayList<FeedCategoryInfo>> {

    public static BizFeedCategoryRequest create() {
        return new BizFeedCategoryRequest();
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        builder.path("/category/index");
        return builder;
    }

    @Override
    public BizInfo<ArrayList<FeedCategoryInfo>> parseResponse(String response) {
        // Here data is read as a JSON array. Unlike the feed list requests, there is no
        // empty-array rewrite, because an empty array parses directly into an empty list.
        Type bizInfoArrayType = new TypeToken<BizInfo<ArrayList<FeedCategoryInfo>>>(){}.getType();
        return gson.fromJson(response,bizInfoArrayType);
    }

}
