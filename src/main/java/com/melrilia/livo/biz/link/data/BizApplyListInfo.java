/*
 * Wraps one page of applies: applies carries a more flag, an offset, a total held as a string and
 * a nullable list of BizLinkListBean entries.
 */
package com.melrilia.livo.biz.link.data;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.melrilia.livo.biz.base.data.BizDataInfo;

import java.util.List;

public class BizApplyListInfo extends BizDataInfo {
    public AppliesBean applies;

    @SuppressLint("ParcelCreator")
    public static class AppliesBean extends BizDataInfo {
        public Boolean more;
        public int offset;
        public String total;
        @Nullable
        public List<BizLinkListBean> list;
    }
}
