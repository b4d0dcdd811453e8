/*
 * Parcelable leaf of the category tree, held in FeedCategoryInfo.children, carrying pid, cat_id,
 * cat_name and topic_id. The Parcel constructor and readFromParcel both read those four strings in
 * the same order as the four writeString calls in writeToParcel.
 */
package com.melrilia.livo.biz.feed.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.melrilia.livo.biz.base.data.BizDataInfo;

public class FeedCategorySubInfo extends BizDataInfo {
    public String pid;
    public String cat_id;
    public String cat_name;
    public String topic_id;

    public FeedCategorySubInfo() {

    }

    public FeedCategorySubInfo(Parcel in) {
        pid = in.readString();
        cat_id = in.readString();
        cat_name = in.readString();
        topic_id = in.readString();
    }

    /**
     * FeedCategoryInfo rebuilds its children list through this creator. Any change to the field
     * order here must be matched in writeToParcel.
     */
    public static final Parcelable.Creator<FeedCategorySubInfo> CREATOR =new Parcelable.Creator<FeedCategorySubInfo>() {
        @Override
        public FeedCategorySubInfo createFromParcel(Parcel in) {
            return new FeedCategorySubInfo(in);
        }

        @Override
        public FeedCategorySubInfo[] newArray(int size) {
            return new FeedCategorySubInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest,flags);
        dest.writeString(pid);
        dest.writeString(cat_id);
        dest.writeString(cat_name);
        dest.writeString(topic_id);
    }

    /**
     * Refills an existing instance using the same four reads, in the same order, as the Parcel
     * constructor.
     */
    public void readFromParcel(Parcel in) {
        pid = in.readString();
        cat_id = in.readString();
        cat_name = in.readString();
        topic_id = in.readString();
    }
}
