/*
 * Supplies the banner view with a page layout for each Banner item and, when binding a non-null
 * holder, looks up the page's image view.
 */
package com.zenlefen.kb_home.adapter

import android.widget.ImageView
import com.zenlefen.kb_home.R
import com.zenlefen.kb_home.bean.Banner
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class BannerAdapter : BaseBannerAdapter<Banner>() {

    /**
     * The same layout is returned for every view type, so all banner pages share one look.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.X
    }

    override fun bindData(
        holder: BaseViewHolder<Banner>?,
        data: Banner?,
        position: Int,
        pageSize: Int
    ) {
        if (holder != null) {
            val thumbView: ImageView = holder.findViewById(R.id.G2)
        }
    }
}
