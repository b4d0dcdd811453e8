/*
 * Parcelable holder of an avatar string. writeToParcel writes avatar alone, and the Parcel
 * constructor, reached through CREATOR, reads it back.
 */
package com.melrilia.livo.biz.feed.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.melrilia.livo.biz.base.data.BizDataInfo;

/**
 * A user on a room's mic or online list, carried in LiveFeed.links and LiveFeed.online.
 */
public class LiveFeedLinkInfo extends BizDataInfo {
    public String avatar;

    public LiveFeedLinkInfo() {

    }

    public LiveFeedLinkInfo(Parcel in) {
        // Reads must follow the order of writeToParcel, so a field added to one side has to be
        // added to the other at the same position.
        avatar = in.readString();
    }

    public static final Parcelable.Creator<LiveFeedLinkInfo> CREATOR = new Parcelable.Creator<LiveFeedLinkInfo>() {
        @Override
        public LiveFeedLinkInfo createFromParcel(Parcel in) {
            return new LiveFeedLinkInfo(in);
        }

        @Override
        public LiveFeedLinkInfo[] newArray(int size) {
            return new LiveFeedLinkInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
    }
}
