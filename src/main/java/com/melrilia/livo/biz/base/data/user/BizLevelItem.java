/*
 * Carries one level entry of five strings plus a local isLastOne flag, and flattens it to an
 * Android Parcel through CREATOR and writeToParcel. The Parcel constructor reads the five strings
 * in exactly the order writeToParcel writes them.
 */
package com.melrilia.livo.biz.base.data.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.melrilia.livo.biz.base.data.BizDataInfo;

/**
 *
 * 等级
 *
 */
public class BizLevelItem extends BizDataInfo {

    public String level;
    public String bg;
    public String color;
    public String bg_name;
    public String level_range;
    /**
     * Not written to or read from the parcel, so an item rebuilt from a Parcel always has false
     * here.
     */
    public boolean isLastOne;

    public BizLevelItem(Parcel in) {
        level = in.readString();
        bg = in.readString();
        color = in.readString();
        bg_name = in.readString();
        level_range = in.readString();
    }

    public static final Parcelable.Creator<BizLevelItem> CREATOR = new Parcelable.Creator<BizLevelItem>() {
        @Override
        public BizLevelItem createFromParcel(Parcel in) {
            return new BizLevelItem(in);
        }

        @Override
        public BizLevelItem[] newArray(int size) {
            return new BizLevelItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(level);
        dest.writeString(bg);
        dest.writeString(color);
        dest.writeString(bg_name);
        dest.writeString(level_range);
    }
}
