/*
 * Parcelable category node passed to the listener of loadFeedCategories: two id strings, a display
 * name and a list of FeedCategorySubInfo children. The Parcel constructor, used by CREATOR, reads
 * the three strings and then the child list. readFromParcel does the same reads on an existing
 * instance. writeToParcel calls the base class and then writes those three strings and the child
 * list in that order.
 */
package com.melrilia.livo.biz.feed.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.melrilia.livo.biz.base.data.BizDataInfo;

import java.util.ArrayList;

public class FeedCategoryInfo extends BizDataInfo{
    public String pid;
    public String cat_id;
    public String cat_name;

    /**
     * Written with writeTypedList and read with createTypedArrayList, so each child is rebuilt
     * through FeedCategorySubInfo.CREATOR. A null list is written as -1 and comes back as null.
     */
    public ArrayList<FeedCategorySubInfo> children;

    public FeedCategoryInfo() {

    }

    public FeedCategoryInfo(Parcel in) {
        pid = in.readString();
        cat_id = in.readString();
        cat_name = in.readString();
        children = in.createTypedArrayList(FeedCategorySubInfo.CREATOR);
    }

    public static final Parcelable.Creator<FeedCategoryInfo> CREATOR =new Parcelable.Creator<FeedCategoryInfo>() {
        @Override
        public FeedCategoryInfo createFromParcel(Parcel in) {
            return new FeedCategoryInfo(in);
        }

        @Override
        public FeedCategoryInfo[] newArray(int size) {
            return new FeedCategoryInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest,flags);
        dest.writeString(pid);
        dest.writeString(cat_id);
        dest.writeString(cat_name);
        dest.writeTypedList(children);
    }

    /**
     * Refills an existing instance with the same four reads as the Parcel constructor, replacing
     * the child list with a new one.
     */
    public void readFromParcel(Parcel in) {
        pid = in.readString();
        cat_id = in.readString();
        cat_name = in.readString();
        children = in.createTypedArrayList(FeedCategorySubInfo.CREATOR);
    }
}
