/*
 * Data holder carrying one integer flag, isJudge, which defaults to 0.
 */
package com.melrilia.livo.video.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

/**
 * 检查是否无人脸
 */
@SuppressLint("ParcelCreator")
class CheckNoFace : BizDataInfo() {
    var isJudge = 0
}
