/*
 * Describes the user inside a link entry; every field but age may be null, and isMale reads only
 * gender.
 */
package com.melrilia.livo.biz.link.data;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.melrilia.livo.biz.base.data.BizDataInfo;

@SuppressLint("ParcelCreator")
public class BizLinkUserBean extends BizDataInfo {
    @Nullable
    public String uid;
    @Nullable
    public String nickname;
    @Nullable
    public String avatar;
    public long age;
    @Nullable
    public String gender;
    @Nullable
    public String role_icon;
    @Nullable
    public Integer level;

    /**
     * TextUtils.equals treats two nulls as equal and one null as unequal, so a null gender gives
     * false, and only the exact string "M" gives true.
     */
    public boolean isMale() {
        return TextUtils.equals("M", gender);
    }
}
