/*
 * Result passed to the listener of BizFeed.loadFeedHome: a love radar boolean, home items and
 * guide entries.
 */
package com.melrilia.livo.biz.feed.data;

import android.annotation.SuppressLint;

import com.melrilia.livo.biz.base.data.BizDataInfo;

import java.util.ArrayList;

@SuppressLint("ParcelCreator")
public class FeedHomeResult extends BizDataInfo {
    public boolean loveRadarOpened;
    public ArrayList<FeedHomeItemInfo> home;
    public ArrayList<FeedHomeGuideItemInfo> guide;

}
