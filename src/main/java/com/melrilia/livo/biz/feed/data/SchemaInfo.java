/*
 * Holds one scheme string on top of the BizDataInfo base.
 */
package com.melrilia.livo.biz.feed.data;

import android.annotation.SuppressLint;

import com.melrilia.livo.biz.base.data.BizDataInfo;

@SuppressLint("ParcelCreator")
public class SchemaInfo extends BizDataInfo {
    public String scheme; // 跳转schema

}
