/*
 * Shows each medal as one of two stacked icons: the full-colour icon when the medal is owned, and
 * a grayscale copy at 25% opacity when it is not. Holders are built in onCreateDefViewHolder from
 * the item view binding, not from the layout id passed to the base class.
 */
package com.melrilia.livo.main.my.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.biz.baseui.kt.GrayScaleTransformation
import com.melrilia.livo.databinding.ItemUserDetailMedalBinding
import com.melrilia.livo.main.my.decoration.bean.DecorationBean

class UserDetailMedalAdapter :
	BaseQuickAdapter<DecorationBean, UserDetailMedalAdapter.Holder>(0) {

	class Holder(val binding: ItemUserDetailMedalBinding) : BaseViewHolder(binding.root)

	override fun convert(holder: Holder, item: DecorationBean) {
		val binding = holder.binding
		if (item.isOwn) {
			binding.ivMedalLight.visibility = View.VISIBLE
			binding.ivMedalNotLit.visibility = View.GONE
		} else {
			binding.ivMedalLight.visibility = View.GONE
			binding.ivMedalNotLit.visibility = View.VISIBLE
		}
		/**
		 * Both images are loaded for every item, whichever one is visible. A recycled holder
		 * therefore never shows an old icon when ownership differs between items.
		 */
		binding.ivMedalLight.load(item.icon)
		binding.ivMedalNotLit.apply {
			load(item.icon) {
				transformations(GrayScaleTransformation())
			}
		}
		binding.ivMedalNotLit.alpha = 0.25f
	}

	override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): Holder {
		val binding = ItemUserDetailMedalBinding.inflate(
			LayoutInflater.from(parent.context),
			parent,
			false
		)
		return Holder(binding)
	}
}
