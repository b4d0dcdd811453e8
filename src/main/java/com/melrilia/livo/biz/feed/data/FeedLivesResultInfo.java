/*
 * One page of LiveFeed entries passed to the listener of loadFeedLives.
 */
package com.melrilia.livo.biz.feed.data;

import android.annotation.SuppressLint;

import com.melrilia.livo.biz.base.data.BizDataInfo;

import java.util.ArrayList;

@SuppressLint("ParcelCreator")
public class FeedLivesResultInfo extends BizDataInfo {
    public ArrayList<LiveFeed> list;
    public int more;
    public int offset;

    /**
     * more is an int flag. Only 1 means another page; 0 or any other value means none.
     */
    public boolean hasMore() {
        return more == 1;
    }
}
