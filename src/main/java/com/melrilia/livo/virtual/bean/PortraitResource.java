/*
 * Holds the one PortraitPeople that PortraitMineItem's getters read id and url from.
 */
package com.melrilia.livo.virtual.bean;

import android.annotation.SuppressLint;

import com.melrilia.livo.biz.base.data.BizDataInfo;

@SuppressLint("ParcelCreator")
public class PortraitResource extends BizDataInfo {
    public PortraitPeople people;
}
