/*
 * Carries one int count as a Parcelable. It is written to a Parcel and read back as a single int.
 */
package com.melrilia.livo.biz.gift.data;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftKeepRepeat implements Parcelable {

    public int number;
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.number);
    }

    public GiftKeepRepeat() {
    }

    /**
     * Reads the one int that writeToParcel writes. Any field added later must be written and read
     * in the same order in both places.
     */
    public GiftKeepRepeat(Parcel in) {
        this.number = in.readInt();
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to size typed arrays.
     */
    public static final Creator<GiftKeepRepeat> CREATOR = new Creator<GiftKeepRepeat>() {
        @Override
        public GiftKeepRepeat createFromParcel(Parcel source) {
            return new GiftKeepRepeat(source);
        }

        @Override
        public GiftKeepRepeat[] newArray(int size) {
            return new GiftKeepRepeat[size];
        }
    };
}
