/*
 * Holds one emoticon gift record as three public strings: an emoji id, an image value and a user
 * id.
 */
package com.melrilia.livo.biz.base.data.gift;

import android.annotation.SuppressLint;

import com.melrilia.livo.biz.base.data.BizDataInfo;

/**
 *
 * 表情礼物
 *
 */
@SuppressLint("ParcelCreator")
public class EmoticonGift extends BizDataInfo {

    public String emoji_id;
    public String img;
    public String user_id;
}
