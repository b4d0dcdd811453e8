/*
 * Page of users passed to the listeners of loadRecommendUsers and loadFollowUsers, with a more
 * flag and an offset.
 */
package com.melrilia.livo.biz.feed.data;

import android.annotation.SuppressLint;

import com.melrilia.livo.biz.base.data.BizDataInfo;
import com.melrilia.livo.biz.base.data.user.BizUserInfo;

import java.util.ArrayList;

@SuppressLint("ParcelCreator")
public class DiscoverUsersInfo extends BizDataInfo {
    public ArrayList<BizUserInfo> users;
    public boolean more;
    public int offset;

    /**
     * Returns the raw boolean, unlike FeedLivesResultInfo.hasMore, which compares an int with 1.
     */
    public boolean hasMore() {
        return more;
    }
}
