/*
 * Shows one selectable room tag. setModel stores the RoomTag, installs the click handler and draws
 * the view, and refreshView copies the model's name, icon and isChecked into the views. A click
 * flips isChecked, reports the change to the listener and redraws, within a selection limit.
 */
package com.melrilia.livo.room.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import coil.Coil
import coil.request.ImageRequest
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.databinding.ItemRoomTagBinding
import com.melrilia.livo.room.create.bean.RoomTag

class RoomTagView(context: Context?) : RelativeLayout(context) {
    private val binding: ItemRoomTagBinding = ItemRoomTagBinding.inflate(LayoutInflater.from(context), this, true)

    private var model: RoomTag? = null
    var listener: Listener? = null

    interface Listener {
        fun getSelectedCount(): Int
        fun onTagSelected(data: RoomTag?)
    }

    fun refreshView() {
        // The view's selection state follows isChecked, and a null model counts as unselected; the
        // border drawable below depends on this.
        isSelected = model?.isChecked ?: false
        binding.tvContent.text = model?.name
        val ivIcon: ImageView = binding.ivIcon
        // Coil loads the icon into ivIcon asynchronously.
        Coil.imageLoader(ivIcon.context).enqueue(
            ImageRequest.Builder(ivIcon.context).data(model?.icon).target(ivIcon).build()
        )
        binding.vRoot.setBackgroundResource(if (isSelected) R.drawable.round8_stroke_3_56f58b else {
            R.drawable.round8_stroke_3_2c2f3b
        })
    }

    fun setModel(item: RoomTag) {
        // Each call replaces the click handler, and the handler reads the current model when
        // clicked.
        model = item
        setOnClickListener {
            val currentSelected: Boolean = model?.isChecked ?: false
            // Unchecking is always allowed. Checking is refused with a toast when the listener
            // reports more than 2 selected: for example, 3 selected blocks a fourth, while 2
            // selected lets a third through. With no listener there is no limit.
            if (!currentSelected && (listener?.run { getSelectedCount() > 2} == true)) {
                ToastUtils.showToastByResId(R.string.kE)
                return@setOnClickListener
            }

            // The model changes before onTagSelected, so the listener sees the new isChecked
            // value.
            model?.isChecked = !currentSelected
            listener?.onTagSelected(model)
            refreshView()
        }
        refreshView()
    }
}
