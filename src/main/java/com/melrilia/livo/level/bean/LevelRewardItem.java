/*
 * A level reward record whose string flags count as set only when they equal "1", so null or any
 * other value counts as false. isEnable is true only for a reward that can be received and has not
 * been received yet.
 */
package com.melrilia.livo.level.bean;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.melrilia.livo.biz.base.data.BizDataInfo;

@SuppressLint("ParcelCreator")
public class LevelRewardItem extends BizDataInfo {

    public String id;
    public String level;
    public String img;
    public String type;
    public String title;
    public String can_received;
    public String received;
    public boolean isTreasure = false;

    public boolean canReceive() {
        return TextUtils.equals(can_received, "1");
    }

    public boolean hasReceived() {
        return TextUtils.equals(received, "1");
    }

    public boolean isEnable() {
        return canReceive() && !hasReceived();
    }
}
