/*
 * Maps each integer page of the help banner to one of three fixed drawables, set on the rounded
 * image view inside each page's layout.
 */
package com.melrilia.livo.intimacy

import com.melrilia.livo.R
import com.melrilia.livo.biz.baseui.round.RoundRectImageView
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class IntimateBannerAdapter : BaseBannerAdapter<Int>() {

    override fun bindData(holder: BaseViewHolder<Int>?, data: Int?, position: Int, pageSize: Int) {
        val imageView = holder?.findViewById<RoundRectImageView>(R.id.sj)
        imageView?.setImageResource(
            when (data) {
                // Only 1 and 2 get their own images; 3, any other number and a null page all fall
                // through to the third banner image.
                1 -> R.drawable.icon_intimate_help_banner1
                2 -> R.drawable.icon_intimate_help_banner2
                else -> R.drawable.icon_intimate_help_banner3
            }
        )
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.J8
    }


}
