/*
 * Parcelable pair of panel heights, one for landscape and one for portrait, which KeyBroadLayout
 * compares with pixel heights from KeyBroadLayoutGlobal. KeyBroadLayout treats a value of zero or
 * less as unset and falls back to the saved keyboard height.
 */
package com.melrilia.livo.keyboard;

import android.os.Parcel;
import android.os.Parcelable;

public class KeyBroadBindDataBean implements Parcelable {
    public static final Parcelable.Creator<KeyBroadBindDataBean> CREATOR = new Parcelable.Creator<KeyBroadBindDataBean>() {
        @Override
        public KeyBroadBindDataBean createFromParcel(Parcel parcel) {
            return new KeyBroadBindDataBean(parcel);
        }

        @Override
        public KeyBroadBindDataBean[] newArray(int size) {
            return new KeyBroadBindDataBean[size];
        }
    };

    public int landscapeHeight;

    public int verticalHeight;

    public KeyBroadBindDataBean(int landscapeHeight, int verticalHeight) {
        this.landscapeHeight = landscapeHeight;
        this.verticalHeight = verticalHeight;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    /**
     * Values are read in the order writeToParcel writes them, landscape first; changing one order
     * without the other swaps the two heights.
     */
    public KeyBroadBindDataBean(Parcel parcel) {
        this.landscapeHeight = 0;
        this.verticalHeight = 0;
        this.landscapeHeight = parcel.readInt();
        this.verticalHeight = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.landscapeHeight);
        parcel.writeInt(this.verticalHeight);
    }
}
