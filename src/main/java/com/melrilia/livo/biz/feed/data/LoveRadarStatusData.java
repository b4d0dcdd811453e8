/*
 * Holds one integer status field on top of the BizDataInfo base.
 */
package com.melrilia.livo.biz.feed.data;

import android.annotation.SuppressLint;

import com.melrilia.livo.biz.base.data.BizDataInfo;

@SuppressLint("ParcelCreator")
public class LoveRadarStatusData extends BizDataInfo {

    public int status;
}
