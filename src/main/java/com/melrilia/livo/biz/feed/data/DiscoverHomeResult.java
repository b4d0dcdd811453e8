/*
 * Result passed to the listener of BizFeed.loadDiscoverHome: a card list, home items of the
 * FeedHomeItemInfo type, and one top card.
 */
package com.melrilia.livo.biz.feed.data;

import android.annotation.SuppressLint;

import com.melrilia.livo.biz.base.data.BizDataInfo;

import java.util.ArrayList;

@SuppressLint("ParcelCreator")
public class DiscoverHomeResult extends BizDataInfo {
    public ArrayList<DiscoverCardItemInfo> banner; //直播消息卡片
    public ArrayList<FeedHomeItemInfo> home;
    public DiscoverCardItemInfo top_banner; //顶部横幅，最新直播
}
