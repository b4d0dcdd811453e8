/*
 * One link list entry: user, link id, audio value, boss_position and use_host flags, position and
 * status; user, linkid, position and status may be null, so readers check them.
 */
package com.melrilia.livo.biz.link.data;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.melrilia.livo.biz.base.data.BizDataInfo;

/**
 * 用户链接信息bean。比如已连线列表中的某一项
 */
@SuppressLint("ParcelCreator")
public class BizLinkListBean extends BizDataInfo {

    @Nullable
    public BizLinkUserBean user;
    @Nullable
    public String linkid;
    public int audio;
    public boolean boss_position;
    @Nullable
    public String position;
    public boolean use_host;
    @Nullable
    public String status; // 是否断开  0-已链接 1-断开 2-等待
}
