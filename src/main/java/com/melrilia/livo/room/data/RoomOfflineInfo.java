/*
 * Holds five public string fields and moves them across Android process or bundle boundaries as a
 * Parcelable. writeToParcel writes the five strings, and the Parcel constructor, reached through
 * CREATOR, reads them back in the same sequence.
 */
package com.melrilia.livo.room.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.melrilia.livo.biz.base.data.BizDataInfo;

public class RoomOfflineInfo extends BizDataInfo {
    public String prId;
    public String liveId;
    public String prname;
    public String cover;
    public String background_img;

    public RoomOfflineInfo() {
    }

    /**
     * Must read in exactly the order writeToParcel writes. Swapping either sequence shifts values
     * into the wrong fields without any error.
     */
    public RoomOfflineInfo(Parcel in) {
        this.prId = in.readString();
        this.liveId = in.readString();
        this.prname = in.readString();
        this.cover = in.readString();
        this.background_img = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.prId);
        dest.writeString(this.liveId);
        dest.writeString(this.prname);
        dest.writeString(this.cover);
        dest.writeString(this.background_img);
    }

    public static final Parcelable.Creator<RoomOfflineInfo> CREATOR = new Parcelable.Creator<RoomOfflineInfo>() {
        @Override
        public RoomOfflineInfo createFromParcel(Parcel in) {
            return new RoomOfflineInfo(in);
        }

        @Override
        public RoomOfflineInfo[] newArray(int size) {
            return new RoomOfflineInfo[size];
        }
    };
}
