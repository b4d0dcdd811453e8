/*
 * Binds greeting configs to list rows, showing each text and styling the entry with batchId 88888
 * apart from the rest.
 */
package com.melrilia.livo.biz.im

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.im.data.UserGreetConfig

/**
 * 打招呼适配器
 */
class BizImChatViewGreetAdapter(layoutId: Int) :
    BaseQuickAdapter<UserGreetConfig, BaseViewHolder>(layoutId) {
    override fun convert(holder: BaseViewHolder, item: UserGreetConfig) {
        holder.setText(R.id.Jf, "${item.text}")
        // Rows with batchId 88888 get #3AB4F8 text and a visible R.id.ni; every other row gets
        // #505F70 text with R.id.ni hidden.
        holder.setTextColor(R.id.Jf, Color.parseColor(if (item.batchId == 88888) "#3AB4F8" else "#505F70"))
        holder.getView<View>(R.id.ni).setViewVisible(item.batchId == 88888)
    }
}
