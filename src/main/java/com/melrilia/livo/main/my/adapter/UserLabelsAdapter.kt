/*
 * Lists selectable labels. Each holder sets the label text, the selected state and a bold or
 * medium font from the item's selected flag. A tap on the icon asks the listener for the item's
 * new selected state, stores that answer on the item and binds the holder again.
 */
package com.melrilia.livo.main.my.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.user.UserLabelItem
import com.melrilia.livo.biz.baseui.BaseRVAdapter
import com.melrilia.livo.biz.baseui.utils.BizFontUtils

class UserLabelsAdapter : BaseRVAdapter<UserLabelItem>() {
	/**
	 * With no listener set, every tap sets the item's selected flag to false.
	 */
	var listener: LabelAdapterListener? = null

	interface LabelAdapterListener {
		/**
		 * The returned value becomes the model's new selected flag.
		 */
		fun onSelect(model: UserLabelItem?): Boolean
	}

	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int
	): RecyclerView.ViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		return PartyViewHolder(inflater.inflate(R.layout.gf, parent, false))
	}

	inner class PartyViewHolder(itemView: View?) : BaseRVAdapter.BaseViewHolder<UserLabelItem>(itemView) {
		var currentItem: UserLabelItem? = null
		var nameView: TextView?
		var iconView: ImageView?

		init {
			nameView = findView<TextView>(R.id.wV)
			iconView = findView<ImageView>(R.id.Hp)
		}

		override fun bind(model: UserLabelItem?, position: Int) {
			// Set before the null check, so binding a null model also clears the item that a later
			// click would pass to the listener.
			currentItem = model
			if (model == null) {
				return
			}
			if (nameView != null) {
				nameView!!.text = model.name
			}
			if (nameView != null) {
				nameView!!.isSelected = model.selected
			}
			if (nameView != null) {
				nameView!!.typeface = if (model.selected) BizFontUtils.getBoldFont() else BizFontUtils.getMediumFont()
			}
			if (iconView != null) {
				iconView!!.isSelected = model.selected
			}
			// The click listener is replaced on each bind. For example, if onSelect returns true,
			// selected becomes true and the rebind shows the label selected and in bold.
			iconView?.setOnClickListener {
				model.selected = listener?.onSelect(currentItem) ?: false
				bind(model, position)
			}
		}
	}
}
