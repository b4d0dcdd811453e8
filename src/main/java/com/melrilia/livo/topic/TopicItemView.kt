/*
 * Topic card whose look depends on its position in the list. bind stores the topic, sets a click
 * listener and then lays out the card. The layout step picks the left margin and one of four
 * backgrounds from the index, then shows the name and a count tip.
 */
package com.melrilia.livo.topic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.dynamic.Topic
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.databinding.ItemTopicBinding

class TopicItemView(context: Context?) : RelativeLayout(context) {

    val binding = ItemTopicBinding.inflate(LayoutInflater.from(context), this, true)
    var topic: Topic? = null


    /**
     * Cycles through four backgrounds by index: index 5 gives 5 % 4 = 1, the second drawable. A
     * negative index such as -1 gives -1 and falls to the last branch.
     */
    fun getBackgroundRes(index: Int): Int {
        return when(index % 4) {
            0 -> R.drawable.round16_ffe434_fffdde
            1 -> R.drawable.round16_74f3b3_deffee
            2 -> R.drawable.round16_bb8aff_fbf7ff
            3 -> R.drawable.round16_ff8cff_f6e8f6
            else -> R.drawable.round16_cef2de
        }
    }

    fun updateLayout(index: Int) {
        binding.vRoot.layoutParams?.let {
            (it as ViewGroup.MarginLayoutParams).leftMargin = BizUtils.dpToPx(if (index == 0) 16f else 8f)
        }
        binding.ivBg.setBackgroundResource(getBackgroundRes(index))
        binding.tvContent.text = topic?.name
        try {
            // A missing count is read as "0". A non-numeric count throws, and the catch hides the
            // tip. A count of 0 also leaves the tip hidden.
            val count = Integer.parseInt(topic?.count ?: "0")
            binding.tvTip.setViewVisible(count > 0)
            binding.tvTip.text = StringUtils.getStringRes(R.string.tL, topic?.count ?: "0")
        } catch (e: Exception) {
            binding.tvTip.setViewVisible(false)
        }
    }

    fun bind(item: Topic, index: Int) {
        topic = item
        setOnClickListener { handleClick(this, it) }
        updateLayout(index)
    }

    companion object {
        private fun handleClick(topicItemView: TopicItemView, view: View) {
            topicItemView.topic ?: return
        }
    }
}
