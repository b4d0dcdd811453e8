/*
 * Pairs a jump type string with its JumpDataDetail. toString prints both, rendering the detail
 * through its own toString, and describeContents reports no special contents.
 */
package com.melrilia.livo.biz.base.jump.data;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("ParcelCreator")
public class JumpData implements Parcelable {
    public String type;
    public JumpDataDetail data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public String toString() {
        return "JumpData{" +
                "type='" + type + '\'' +
                ", data=" + data +
                '}';
    }
}
