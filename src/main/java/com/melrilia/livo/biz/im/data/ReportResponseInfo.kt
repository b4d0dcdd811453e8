/*
 * Carries the uids of target users; the list starts empty rather than null, so callers can iterate
 * it directly.
 */
package com.melrilia.livo.biz.im.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

import java.util.ArrayList

@SuppressLint("ParcelCreator")
class ReportResponseInfo : BizDataInfo() {

    /**
     * 目标用户 uid 集合
     */
    var targetUidList: List<String> = ArrayList()
}
