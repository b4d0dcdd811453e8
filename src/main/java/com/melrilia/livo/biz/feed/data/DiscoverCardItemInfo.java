/*
 * One discover card of image, title, subtitle and schema, used for both DiscoverHomeResult banner
 * entries and top_banner.
 */
package com.melrilia.livo.biz.feed.data;

import android.annotation.SuppressLint;

import com.melrilia.livo.biz.base.data.BizDataInfo;

@SuppressLint("ParcelCreator")
public class DiscoverCardItemInfo extends BizDataInfo {
    public String bg_img; // 背景图
    public String title; //主标题
    public String sub_title; //副标题
    public String schema; //跳转schema

}
