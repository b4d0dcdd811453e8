/*
 * One owned-emoticon entry; through EmoticonItem.getIcon, its quantity decides whether the owned
 * or the not-owned image is used.
 */
package com.melrilia.livo.biz.gift.emoticons.data;

import android.annotation.SuppressLint;

import com.melrilia.livo.biz.base.data.BizDataInfo;

@SuppressLint("ParcelCreator")
public class EmoticonOwnItem extends BizDataInfo {
    public int id;
    public int emoji_id;
    public int quantity;
}
