/*
 * Describes one view-once image or video: id, time, URL, type and status.
 */
package com.melrilia.livo.biz.im.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

/**
 * 阅后即焚图片地址
 */
@SuppressLint("ParcelCreator")
class BizImSnapshotImageBean : BizDataInfo() {
    var viewId: String? = null
    var viewTime: Int? = null
    var viewUrl: String? = null
    var viewType: String? = null//图片和视频（VIDEO或IMAGE）
    var status: Int? = null//阅后即焚状态，2: 已到期

    /**
     * Only status 2 means expired; null or other values give false.
     */
    fun checkIsDestroy(): Boolean = status != null && status == 2

}
