/*
 * Data holder with a single integer subExp, zero until assigned.
 */
package com.melrilia.livo.intimacy.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class FertilizeResultBean : BizDataInfo() {
    var subExp = 0
}
