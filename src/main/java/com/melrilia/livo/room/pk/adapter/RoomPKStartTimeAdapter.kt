/*
 * Binds each RoomPKStartTimeBean as a text option styled by its isCheck flag. A checked item shows
 * the check icon, one text color and an 8dp rounded background. An unchecked item hides the icon
 * with GONE and uses other colors.
 */
package com.melrilia.livo.room.pk.adapter

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.createRoundedGradientDrawable
import com.melrilia.livo.room.pk.bean.RoomPKStartTimeBean

class RoomPKStartTimeAdapter : BaseQuickAdapter<RoomPKStartTimeBean, BaseViewHolder>(R.layout.j9) {
    override fun convert(holder: BaseViewHolder, item: RoomPKStartTimeBean) {
        // Views are looked up on every bind, because holders are recycled between items.
        val layout = holder.getView<View>(R.id.O20)
        val ivCheckedMode = holder.getView<AppCompatImageView>(R.id.lt)
        val tvCheckedMode = holder.getView<AppCompatTextView>(R.id.rW)
        tvCheckedMode.text = item.text

        // Both branches set the text color, icon visibility and background, so a recycled holder
        // never keeps the previous item's styling.
        if (item.isCheck) {
            // The text color uses the adapter's own context, while the backgrounds below resolve
            // colors through BizUtils.getContext().
            tvCheckedMode.setTextColor(ContextCompat.getColor(context, R.color.ta))

            ivCheckedMode.visibility = View.VISIBLE

            // Passing the same color three times gives a flat fill, even though the helper takes a
            // color array.
            layout.background = createRoundedGradientDrawable(
                colors = intArrayOf(
                    ContextCompat.getColor(BizUtils.getContext(), R.color.A3),
                    ContextCompat.getColor(BizUtils.getContext(), R.color.A3),
                    ContextCompat.getColor(BizUtils.getContext(), R.color.A3),
                ), cornerRadiusDp = 8f, context = BizUtils.getContext()
            )
        } else {
            tvCheckedMode.setTextColor(ContextCompat.getColor(context, R.color.o5))

            ivCheckedMode.visibility = View.GONE
            layout.background = createRoundedGradientDrawable(
                colors = intArrayOf(
                    ContextCompat.getColor(BizUtils.getContext(), R.color.p1),
                    ContextCompat.getColor(BizUtils.getContext(), R.color.p1),
                    ContextCompat.getColor(BizUtils.getContext(), R.color.p1),
                ), cornerRadiusDp = 8f, context = BizUtils.getContext()
            )
        }
    }
}
