/*
 * Binds each TreeUpBean row. The icon is loaded with a placeholder drawable as its default, the
 * description is set as text, and the time is shown through formatElapsed.
 */
package com.melrilia.livo.intimacy

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.formatElapsed
import com.melrilia.livo.biz.baseui.kt.loadWithDefaultImage
import com.melrilia.livo.intimacy.bean.TreeUpBean

/**
 * 种树记录
 */
class PlantingRecordAdapter : BaseQuickAdapter<TreeUpBean, BaseViewHolder>(R.layout.Ua) {
    /**
     * BaseQuickAdapter calls this once for each row it binds, and the three view ids must exist in
     * the row layout.
     */
    override fun convert(holder: BaseViewHolder, item: TreeUpBean) {
        holder.getView<ImageView>(R.id.Fx).loadWithDefaultImage(
            item.icon, R.drawable.icon_intimate_planting_img_def
        )
        holder.setText(R.id.qa, item.desc)
        holder.setText(R.id.gO, item.time.formatElapsed())
    }
}
