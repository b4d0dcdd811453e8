/*
 * Parcelable text and background colour tag that LiveFeed holds as mode_tag. The Parcel
 * constructor reads text then bg_color, the same order in which writeToParcel writes them.
 */
package com.melrilia.livo.biz.feed.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.melrilia.livo.biz.base.data.BizDataInfo;

public class LiveFeedTagInfo extends BizDataInfo {
    public String text;
    public String bg_color;

    public LiveFeedTagInfo() {

    }

    public LiveFeedTagInfo(Parcel in) {
        text = in.readString();
        bg_color = in.readString();
    }

    /**
     * LiveFeed passes this class's loader to readParcelable, and this creator then builds the
     * instance from the two strings.
     */
    public static final Parcelable.Creator<LiveFeedTagInfo> CREATOR =new Parcelable.Creator<LiveFeedTagInfo>() {
        @Override
        public LiveFeedTagInfo createFromParcel(Parcel in) {
            return new LiveFeedTagInfo(in);
        }

        @Override
        public LiveFeedTagInfo[] newArray(int size) {
            return new LiveFeedTagInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Only two strings are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(bg_color);
    }

}
