/*
 * One entry of FeedHomeResult.guide: index, name, title, a float x/y position and a schema string.
 */
package com.melrilia.livo.biz.feed.data;

import android.annotation.SuppressLint;

import com.melrilia.livo.biz.base.data.BizDataInfo;

@SuppressLint("ParcelCreator")
public class FeedHomeGuideItemInfo extends BizDataInfo {
    public int index;
    public String name;
    public String title;
    public float guideX;
    public float guideY;
    public String schema;

}
