/*
 * Three icon strings, max, min and top, held by FeedHomeItemInfo.icon.
 */
package com.melrilia.livo.biz.feed.data;

import android.annotation.SuppressLint;

import com.melrilia.livo.biz.base.data.BizDataInfo;

@SuppressLint("ParcelCreator")
public class FeedHomeItemIconInfo extends BizDataInfo {
    public String max;
    public String min;
    public String top;

}
