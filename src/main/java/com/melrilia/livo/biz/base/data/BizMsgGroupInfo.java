/*
 * Group message body that Gson fills from JSON and that can pass through a Parcel.
 */
package com.melrilia.livo.biz.base.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 群消息体
 */
public class BizMsgGroupInfo<T> implements Parcelable {
    public String roomid; // 房间id
    public int type; // 消息类型
    public String text; // 消息内容

    public long time; // 发送时间
    public long expire; // 过期时间
    public String traceid;

    /**
     * extends is a Java keyword, so the JSON key extends is bound to this field through the
     * annotation.
     */
    @SerializedName("extends")
    public T extendsX;

    public BizMsgGroupInfo() {
    }

    /**
     * Reads roomid, type, text, time, expire and traceid in the order writeToParcel writes them;
     * readFromParcel repeats that order, so all three have to change together.
     */
    public BizMsgGroupInfo(Parcel in) {
        this.roomid = in.readString();
        this.type = in.readInt();
        this.text = in.readString();

        this.time = in.readLong();
        this.expire = in.readLong();
        this.traceid = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel source) {
        this.roomid = source.readString();
        this.type = source.readInt();
        this.text = source.readString();
        this.time = source.readLong();
        this.expire = source.readLong();
        this.traceid = source.readString();
    }

    /**
     * extendsX is not written, so a copy rebuilt from the parcel has extendsX set to null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomid);
        dest.writeInt(type);
        dest.writeString(text);
        dest.writeLong(time);
        dest.writeLong(expire);
        dest.writeString(traceid);
    }

    public static final Parcelable.Creator<BizMsgGroupInfo> CREATOR = new Parcelable.Creator<BizMsgGroupInfo>() {
        public BizMsgGroupInfo createFromParcel(Parcel source) {
            return new BizMsgGroupInfo(source);
        }

        public BizMsgGroupInfo[] newArray(int size) {
            return new BizMsgGroupInfo[size];
        }
    };
}
