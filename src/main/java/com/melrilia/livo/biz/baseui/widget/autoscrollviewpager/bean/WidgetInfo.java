/*
 * Parcelable carrier for a position string and its list of WidgetViewBean entries.
 */
package com.melrilia.livo.biz.baseui.widget.autoscrollviewpager.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class WidgetInfo implements Parcelable {
    public String position;
    public ArrayList<WidgetViewBean> data;

    /**
     * Reads in the order writeToParcel writes, the string then the typed list; changing one order
     * without the other corrupts the data.
     */
    public WidgetInfo(Parcel in) {
        position = in.readString();
        data = in.createTypedArrayList(WidgetViewBean.CREATOR);
    }

    public static final Creator<WidgetInfo> CREATOR = new Creator<WidgetInfo>() {
        @Override
        public WidgetInfo createFromParcel(Parcel in) {
            return new WidgetInfo(in);
        }

        @Override
        public WidgetInfo[] newArray(int size) {
            return new WidgetInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(position);
        dest.writeTypedList(data);
    }
}
