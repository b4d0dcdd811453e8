/*
 * Parcelable with no fields that writes nothing; BizInfo reads its payload with this class's class
 * loader, and the lint warning about a missing CREATOR is suppressed.
 */
package com.melrilia.livo.biz.base.data;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("ParcelCreator")
public class BizDataInfo implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
