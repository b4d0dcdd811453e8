/*
 * Data for one emoticon, with image links for its owned and not-owned states and an optional
 * ownership record. getIcon picks between the two links by the owned quantity.
 */
package com.melrilia.livo.biz.gift.emoticons.data;

import android.annotation.SuppressLint;

import com.melrilia.livo.biz.base.data.BizDataInfo;

@SuppressLint("ParcelCreator")
public class EmoticonItem extends BizDataInfo {
    public int id;
    public String name;
    public int categoryId;
    public boolean isDisplayQuantity = false;
    public int is_special;
    public ImgInfo img;
    public EmoticonOwnItem ownStatus;

    /**
     * Returns null when img is absent. Otherwise quantity 2 gives img.have, while quantity 0 or no
     * ownStatus gives img.not_have.
     */
    public String getIcon() {
        if (img == null) {
            return null;
        }

        if (ownStatus != null && ownStatus.quantity > 0) {
            return img.have;
        } else {
            return img.not_have;
        }
    }

    /**
     * Any non-zero is_special counts as special, so both 1 and -1 give true.
     */
    public boolean isSpecial() {
        return is_special != 0;
    }

    public static class ImgInfo extends BizDataInfo {
        public String resource;
        public String have;
        public String not_have;
    }
}
