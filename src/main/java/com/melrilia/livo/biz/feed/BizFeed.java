/*
 * Static entry points that start the feed and discover GET requests. Each method fills one request
 * object with the caller's paging or category arguments, gets an engine from HttpEngineFactory,
 * attaches the request and the caller's typed listener wrapped by SimpleRequestListener, and calls
 * sendGet. The class keeps no fields, so the methods need no call order. Every method returns
 * void, so results reach the caller only through the listener, which is typed to the model that
 * request yields.
 */
package com.melrilia.livo.biz.feed;

import com.zenredex.lib.net.HttpEngineFactory;
import com.melrilia.livo.biz.base.request.ModelRequestListener;
import com.melrilia.livo.biz.base.request.SimpleRequestListener;
import com.melrilia.livo.biz.feed.data.DiscoverHomeResult;
import com.melrilia.livo.biz.feed.data.DiscoverUsersInfo;
import com.melrilia.livo.biz.feed.data.FeedCategoryInfo;
import com.melrilia.livo.biz.feed.data.FeedHomeResult;
import com.melrilia.livo.biz.feed.data.FeedLivesResultInfo;
import com.melrilia.livo.biz.feed.request.BizDiscoverFollowUsersRequest;
import com.melrilia.livo.biz.feed.request.BizDiscoverRecommendUsersRequest;
import com.melrilia.livo.biz.feed.request.BizDiscoverRequest;
import com.melrilia.livo.biz.feed.request.BizFeedCategoryRequest;
import com.melrilia.livo.biz.feed.request.BizFeedHomeRequest;
import com.melrilia.livo.biz.feed.request.BizFeedLivesRequest;

import java.util.ArrayList;

/**
 * @ClassName: BizFeed
 * @Description: 动态biz类
 */
public class BizFeed {
    /**
     * 获取推荐用户列表
     */
    public static void loadRecommendUsers(int pageOffset, int pageSize, final ModelRequestListener<DiscoverUsersInfo> listener) {
        // pageOffset and pageSize are forwarded unchanged as offset and num. No check is made
        // here, so zero or negative values reach the request as given.
        BizDiscoverRecommendUsersRequest request = BizDiscoverRecommendUsersRequest.create()
                .setOffset(pageOffset).setNum(pageSize);
        // The engine is configured with the request, then the listener, before sendGet issues the
        // call as a GET.
        HttpEngineFactory.create()
                .setRequest(request)
                .setRequestListener(SimpleRequestListener.create(listener))
                .sendGet();
    }

    /**
     * 获取发现页首页数据
     */
    public static void loadDiscoverHome(final ModelRequestListener<DiscoverHomeResult> listener) {
        // The discover home request takes no arguments, so it is built with its plain constructor
        // rather than a create() builder.
        BizDiscoverRequest request = new BizDiscoverRequest();
        HttpEngineFactory.create()
                .setRequest(request)
                .setRequestListener(SimpleRequestListener.create(listener))
                .sendGet();
    }

    /**
     * 获取关注列表
     */
    public static void loadFollowUsers(int pageOffset, int pageSize, final ModelRequestListener<DiscoverUsersInfo> listener) {
        // Same paging arguments as loadRecommendUsers, but a follow-list request; its results
        // arrive as the same DiscoverUsersInfo type.
        BizDiscoverFollowUsersRequest request = BizDiscoverFollowUsersRequest.create()
                .setOffset(pageOffset).setNum(pageSize);
        HttpEngineFactory.create()
                .setRequest(request)
                .setRequestListener(SimpleRequestListener.create(listener))
                .sendGet();
    }

    /**
     * 获取某个分类的直播列表
     */
    public static void loadFeedLives(String pid, String catId, String topicId, final int pageOffset, int pageSize, String cancelTag, final ModelRequestListener<FeedLivesResultInfo> listener) {
        // cancelTag is sent as the request source; pid, catId, topicId and paging are forwarded unchanged.
        BizFeedLivesRequest request = BizFeedLivesRequest.create()
                .setPid(pid)
                .setCateId(catId)
                .setTopicId(topicId)
                .setOffset(pageOffset)
                .setSource(cancelTag)
                .setNum(pageSize);
        // The listener is typed to FeedLivesResultInfo, whose hasMore() tells the caller whether
        // to ask for another page.
        HttpEngineFactory.create()
                .setRequest(request)
                .setRequestListener(SimpleRequestListener.create(listener))
                .sendGet();
    }

    /**
     * 获取动态首页数据
     */
    public static void loadFeedHome(final ModelRequestListener<FeedHomeResult> listener) {
        // Like the discover home request, the feed home request carries no arguments.
        BizFeedHomeRequest request = new BizFeedHomeRequest();
        HttpEngineFactory.create()
                .setRequest(request)
                .setRequestListener(SimpleRequestListener.create(listener))
                .sendGet();
    }

    /**
     * 获取频道分类
     */
    public static void loadFeedCategories(final ModelRequestListener<ArrayList<FeedCategoryInfo>> listener) {
        // The category tree comes back as an ArrayList of FeedCategoryInfo, each holding its
        // FeedCategorySubInfo children.
        BizFeedCategoryRequest request = BizFeedCategoryRequest.create();
        HttpEngineFactory.create()
                .setRequest(request)
                .setRequestListener(SimpleRequestListener.create(listener))
                .sendGet();
    }
}
