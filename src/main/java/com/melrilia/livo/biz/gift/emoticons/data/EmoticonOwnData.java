/*
 * Ownership data for emoticons: a list of owned entries plus an integer flag that
 * isDisplayQuantity turns into a boolean, where any non-zero value means true.
 */
package com.melrilia.livo.biz.gift.emoticons.data;

import android.annotation.SuppressLint;

import com.melrilia.livo.biz.base.data.BizDataInfo;

import java.util.ArrayList;

@SuppressLint("ParcelCreator")
public class EmoticonOwnData extends BizDataInfo {
    public int is_display_quantity;
    public ArrayList<EmoticonOwnItem> list;

    public boolean isDisplayQuantity() {
        return is_display_quantity != 0;
    }
}
