/*
 * Carries the certify_id value from a parsed GetCertifyIdRequest reply and makes it Parcelable so
 * it can travel in Intents or Bundles. writeToParcel lets the base class write its data first and
 * then appends certify_id.
 */
package com.melrilia.livo.main.my;

import android.os.Parcel;
import android.os.Parcelable;

import com.melrilia.livo.biz.base.data.BizDataInfo;

public class BizCertifyIdInfo extends BizDataInfo {

    public String certify_id;

    public BizCertifyIdInfo() {
    }

    public BizCertifyIdInfo(Parcel in) {
        certify_id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable creator: createFromParcel rebuilds through the Parcel constructor and newArray
     * allocates a typed array of the requested size.
     */
    public static final Parcelable.Creator<BizCertifyIdInfo> CREATOR = new Parcelable.Creator<BizCertifyIdInfo>() {
        @Override
        public BizCertifyIdInfo createFromParcel(Parcel in) {
            return new BizCertifyIdInfo(in);
        }

        @Override
        public BizCertifyIdInfo[] newArray(int size) {
            return new BizCertifyIdInfo[size];
        }
    };

    public void readFromParcel(Parcel source) {
        certify_id = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        super.writeToParcel(dest, flag);
        dest.writeString(certify_id);
    }
}
