/*
 * Describes one pager item, with its image, title, icon and jump target, plus rules that decide
 * whether the item applies to the current user and app build. The constructor reads the fourteen
 * values in exactly the order writeToParcel writes them, so a new field must go at the same place
 * in both. Each check treats a missing rule as a pass: empty allow lists admit everyone, empty
 * block lists block nobody, and empty platform or version bounds are ignored.
 */
package com.melrilia.livo.biz.baseui.widget.autoscrollviewpager.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.melrilia.livo.biz.base.jump.data.JumpData;
import com.melrilia.livo.biz.base.utils.BizUtils;
import com.melrilia.livo.biz.base.utils.VersionUtils;

import java.util.ArrayList;

public class WidgetViewBean implements Parcelable {

    private String id;
    private String title;
    private String icon;
    /**
     * Gson fills this from either the dynamic_img key or the image key; it is the URL the pager
     * adapter loads.
     */
    @SerializedName(value = "dynamic_img", alternate = "image")
    private String dynamic_img;
    private JumpData jump_data;
    public int width;
    public int height;
    public String platform;
    public String version_min;//最小版本
    public String version_max;//最大版本

    public ArrayList<String> white_uids;//白名单的uid
    public ArrayList<String> black_uids;//黑名单的uid
    public ArrayList<String> white_prids;//白名单的prid
    public ArrayList<String> black_prids;//黑名单的prid

    public WidgetViewBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        icon = in.readString();
        dynamic_img = in.readString();
        // JumpData is read with its own class loader, pairing with the writeParcelable call.
        jump_data = in.readParcelable(JumpData.class.getClassLoader());
        width = in.readInt();
        height = in.readInt();
        platform = in.readString();
        version_min = in.readString();
        version_max = in.readString();
        // createStringArrayList pairs with writeStringList; a list written as null is read back as
        // null.
        white_uids = in.createStringArrayList();
        black_uids = in.createStringArrayList();
        white_prids = in.createStringArrayList();
        black_prids = in.createStringArrayList();
    }

    public static final Creator<WidgetViewBean> CREATOR = new Creator<WidgetViewBean>() {
        @Override
        public WidgetViewBean createFromParcel(Parcel in) {
            return new WidgetViewBean(in);
        }

        @Override
        public WidgetViewBean[] newArray(int size) {
            return new WidgetViewBean[size];
        }
    };


    public String getDynamic_img() {
        return dynamic_img;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public JumpData getJump_data() {
        return jump_data;
    }

    public String getTitle() {
        return title;
    }

    public void setDynamic_img(String dynamic_img) {
        this.dynamic_img = dynamic_img;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJump_data(JumpData jump_data) {
        this.jump_data = jump_data;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(icon);
        dest.writeString(dynamic_img);
        dest.writeParcelable(jump_data, flags);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(platform);
        dest.writeString(version_min);
        dest.writeString(version_max);
        dest.writeStringList(white_uids);
        dest.writeStringList(black_uids);
        dest.writeStringList(white_prids);
        dest.writeStringList(black_prids);
    }

    /**
     * 是否在白名单
     */
    public boolean isInWhiteUids() {
        // Only a non-empty allow list restricts: the uid from BizUtils must then be one of its
        // entries.
        if (white_uids != null && !white_uids.isEmpty()) {
            String uid = BizUtils.getUid();

            return white_uids.contains(uid);
        }
        //没有白名单限制
        return true;
    }

    /**
     * 是否在黑名单
     */
    public boolean isInBlackUids() {


        // Mirror of the allow check: true only when a non-empty block list holds the current uid.
        if (black_uids != null && !black_uids.isEmpty()) {
            String uid = BizUtils.getUid();

            return black_uids.contains(uid);
        }
        //没有黑名单限制
        return false;
    }


    /**
     * prid是否在白名单
     */
    public boolean isInWhitePrids(String prid) {

        //prid不为空且有白名单时才判断，否则不限制
        if (!TextUtils.isEmpty(prid)
                && white_prids != null && !white_prids.isEmpty()) {

            // An empty prid skips the check, so such a caller passes any allow list.
            return white_prids.contains(prid);
        }
        return true;
    }

    public boolean isInBlackPrids(String prid) {
        if (!TextUtils.isEmpty(prid)
                && black_prids != null && !black_prids.isEmpty()) {

            // Like the uid block check, but an empty prid never counts as blocked.
            return black_prids.contains(prid);
        }
        return false;
    }

    /**
     * Matching is case-sensitive, so a value such as Android is rejected.
     */
    public boolean isPlatformValid() {
        // 不写、android或all都有效
        if (TextUtils.isEmpty(platform)
                || "android".equals(platform)
                || "all".equals(platform)) {
            return true;
        }
        return false;
    }


    /**
     * 版本校验
     *
     * @return true 有效   false 无效
     */
    public boolean isVersionValid() {
        //当前版本
        String appVersion = BizUtils.getAppVersionName();

        // Both bounds are inclusive: the app passes when compareVersion against version_min is
        // zero or more and against version_max is zero or less; an empty bound is skipped, so with
        // only version_max set just the upper check runs.
        if ((TextUtils.isEmpty(version_min)
                || VersionUtils.Companion.compareVersion(appVersion, version_min) >= 0)
                && (TextUtils.isEmpty(version_max)
                || VersionUtils.Companion.compareVersion(appVersion, version_max) <= 0)) {

            return true;
        }
        return false;
    }

}
