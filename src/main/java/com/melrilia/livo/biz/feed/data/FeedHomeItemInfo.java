/*
 * One home entry, used by both FeedHomeResult.home and DiscoverHomeResult.home, with a
 * FeedHomeItemIconInfo icon.
 */
package com.melrilia.livo.biz.feed.data;

import android.annotation.SuppressLint;

import com.melrilia.livo.biz.base.data.BizDataInfo;

@SuppressLint("ParcelCreator")
public class FeedHomeItemInfo extends BizDataInfo {
    public String id;
    public String name;
    public String describe;
    public String guard;
    public String schema;
    public FeedHomeItemIconInfo icon;
    public String planet_ani;
}
