/*
 * Binds each SVIP switch entry to a view-binding row and passes switch taps to the callback its
 * owner supplies. Rows are inflated through ItemSvipSettingBinding in onCreateDefViewHolder, so
 * the layout id given to the base class is 0. The list starts empty until data is set.
 */
package com.melrilia.livo.my

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.databinding.ItemSvipSettingBinding
import com.melrilia.livo.my.vm.SVIPStatusBean

class SVIPSettingAdapter(

    val onClickSwitch: (SVIPStatusBean.SwitchData) -> Unit

) : BaseQuickAdapter<SVIPStatusBean.SwitchData, SVIPHolder>(0, null) {

    override fun convert(
        holder: SVIPHolder,
        item: SVIPStatusBean.SwitchData
    ) {
        holder.binding.run {
            tvSettingName.text = item.switchName
            // Set from the item on every bind, so a redraw through notifyItemChanged overwrites
            // whatever the user toggled on the widget.
            switchSetting.isChecked = item.isCheck

            // The description is hidden when blank, but its text is set either way.
            setViewVisible(tvSettingDesc, item.switchDesc.isNotBlank()).let {
                tvSettingDesc.text = item.switchDesc
            }

            // The listener is replaced on each bind, so it always passes the item now shown in
            // this row.
            switchSetting.setOnSingleClickListener {
                onClickSwitch.invoke(item)
            }
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): SVIPHolder {
        val binding = ItemSvipSettingBinding.inflate(LayoutInflater.from(context), parent, false)
        return SVIPHolder(binding)
    }
}
