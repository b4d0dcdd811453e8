/*
 * Holds the reply to an apply request: a nullable link id, a sub error code, an int apply flag,
 * nullable jump data and a mute flag, plus an apply check and a debug string.
 */
package com.melrilia.livo.biz.link.data;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrilia.livo.biz.base.data.BizDataInfo;
import com.melrilia.livo.biz.base.jump.data.JumpData;

@SuppressLint("ParcelCreator")
public class BizApplyInfo extends BizDataInfo {
    @Nullable
    public String linkid;
    public int sub_errno;
    public int isApply;
    @Nullable
    public JumpData jump_data;
    public boolean needMute;

    /**
     * True only when isApply is exactly 1; 0, 2 or any other value gives false.
     */
    public boolean checkIsApply() {
        return isApply == 1;
    }

    @NonNull
    @Override
    public String toString() {
        return "BizApplyInfo{" +
                "linkid='" + linkid + '\'' +
                ", sub_errno=" + sub_errno +
                ", jump_data=" + jump_data +
                ", needMute=" + needMute +
                '}';
    }
}
