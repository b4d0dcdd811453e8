/*
 * Result holder for a list of topics; topics stays null until it is set.
 */
package com.melrilia.livo.topic.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.dynamic.Topic

@SuppressLint("ParcelCreator")
class TopicListResultBean : BizDataInfo() {
    var topics: ArrayList<Topic>? = null
}
