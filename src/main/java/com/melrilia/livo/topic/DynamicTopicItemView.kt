/*
 * Topic row view that inflates its layout into itself once, at construction, and shows a topic
 * name with a leading hash, so the name music shows as #music.
 */
package com.melrilia.livo.topic

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.melrilia.livo.biz.base.data.dynamic.Topic
import com.melrilia.livo.databinding.ItemDynamicTopicBinding

class DynamicTopicItemView(context: Context?) : RelativeLayout(context) {

    val binding = ItemDynamicTopicBinding.inflate(LayoutInflater.from(context), this, true)

    fun setModel(item: Topic) {
        binding.tvContent.text = "#${item.name}"
    }
}
