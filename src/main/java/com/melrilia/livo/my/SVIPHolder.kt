/*
 * View holder that keeps its ItemSvipSettingBinding reachable for row binding.
 */
package com.melrilia.livo.my

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.databinding.ItemSvipSettingBinding

class SVIPHolder(val binding: ItemSvipSettingBinding) : BaseViewHolder(binding.root) {

}
