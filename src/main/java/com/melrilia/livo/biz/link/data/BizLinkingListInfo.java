/*
 * Wraps the current linking list; linking.list holds BizLinkListBean entries and may be null, so
 * callers check it before iterating.
 */
package com.melrilia.livo.biz.link.data;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.melrilia.livo.biz.base.data.BizDataInfo;

import java.util.List;

public class BizLinkingListInfo extends BizDataInfo {
    public LinkingBean linking;

    @SuppressLint("ParcelCreator")
    public static class LinkingBean extends BizDataInfo {
        @Nullable
        public List<BizLinkListBean> list;
    }
}
