/*
 * Data holder wrapping a nullable list of FruitBean entries, which stays null until assigned.
 */
package com.melrilia.livo.intimacy.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class BoxFruitBean : BizDataInfo() {
    var fruitRes: List<FruitBean>? = null
}
