/*
 * Nested switch inside DiscoInfo: a 1/0 disco_enable flag plus a toast string.
 */
package com.melrilia.livo.biz.feed.data;

import android.annotation.SuppressLint;

import com.melrilia.livo.biz.base.data.BizDataInfo;

@SuppressLint("ParcelCreator")
public class DiscoTimeLimit extends BizDataInfo {
    public int disco_enable;       // 1 开启 0 未开启
    public String toast;

}
