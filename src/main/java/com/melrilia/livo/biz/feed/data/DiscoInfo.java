/*
 * Data holder for disco settings: a reserve flag, its toast text and a nested DiscoTimeLimit
 * switch.
 */
package com.melrilia.livo.biz.feed.data;

import android.annotation.SuppressLint;

import com.melrilia.livo.biz.base.data.BizDataInfo;

@SuppressLint("ParcelCreator")
public class DiscoInfo extends BizDataInfo {
    public int reserved;       //是否开启一键约嗨  1 开启 0 未开启
    public String reserve_toast;
    public DiscoTimeLimit disco_time_limit;

}
