package com.melrilia.livo.video.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

/**
 * 评价内容bean
 */
@SuppressLint("ParcelCreator")
class EvaluateBean(val id: Int = 0, val text: String = "") : BizDataInfo()
