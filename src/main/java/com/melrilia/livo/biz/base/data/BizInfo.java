/*
 * Generic response envelope holding an error code and message, two long values named consume and
 * time, and a payload of type T, which can pass through a Parcel.
 */
package com.melrilia.livo.biz.base.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BizInfo<T> implements Parcelable {
    public int errno;
    public String errmsg;

    public long consume;
    public long time;

    public T data;

    public BizInfo() {
    }

    /**
     * Fields are read in the order writeToParcel writes them: errno, errmsg, consume, time, data. Keep
     * both methods in step when adding fields.
     */
    public BizInfo(Parcel in) {
        this.errno = in.readInt();
        this.errmsg = in.readString();
        this.consume = in.readLong();
        this.time = in.readLong();
        // The payload is read with BizDataInfo's class loader, so its class must be loadable from
        // that loader.
        data = in.readParcelable(BizDataInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Uses the same field order as the Parcel constructor, to refill an existing instance.
     */
    public void readFromParcel(Parcel source) {
        this.errno = source.readInt();
        this.errmsg = source.readString();
        this.consume = source.readLong();
        this.time = source.readLong();
        this.data = source.readParcelable(BizDataInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errno);
        dest.writeString(errmsg);
        dest.writeLong(consume);
        dest.writeLong(time);
        // A payload that is not Parcelable is written as null, so it comes back null after a
        // parcel round trip.
        dest.writeParcelable(data instanceof Parcelable ? (Parcelable) data : null, flags);
    }

    public static final Parcelable.Creator<BizInfo> CREATOR = new Parcelable.Creator<BizInfo>() {
        public BizInfo createFromParcel(Parcel source) {
            return new BizInfo(source);
        }

        public BizInfo[] newArray(int size) {
            return new BizInfo[size];
        }
    };
}
