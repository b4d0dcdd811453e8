/*
 * Shows a full-width dialog that lists fruit rewards in a grid. The caller must set fruitList
 * before the views are built. If the list is null, initViews dismisses the dialog at once.
 * Otherwise it picks a column count from the list size, attaches the adapter and hands it the
 * list. The adapter then binds each fruit's name and icon into a cell.
 */
package com.melrilia.livo.intimacy.dialog

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.biz.baseui.kt.loadWithDefaultImage
import com.melrilia.livo.biz.baseui.kt.toMediumThumbnailUrl
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.databinding.DialogIntimateBoxRewardBinding
import com.melrilia.livo.intimacy.bean.FruitBean

/**
 * 亲密度-开盲盒水果
 */

class IntimateBoxRewardDialog :
    BaseVBDialog20PerFragment<DialogIntimateBoxRewardBinding>() {

    /**
     * Read only in initViews, so it must be assigned before the dialog is shown. Changing it later
     * does not refresh the grid.
     */
    var fruitList: List<FruitBean>? = null

    @SuppressLint("NotifyDataSetChanged")
    private val mAdapter =
        object :
            BaseQuickAdapter<FruitBean, BaseViewHolder>(R.layout.item_intimate_box_reward) {
            // Sets the fruit name and loads its icon as a medium thumbnail, falling back to the
            // dark default gift drawable.
            override fun convert(holder: BaseViewHolder, item: FruitBean) {
                holder.setText(R.id.nameTV, item.itemName)
                holder.getView<ImageView>(R.id.iconIV)
                    .loadWithDefaultImage(item.itemIcon.toMediumThumbnailUrl(), R.drawable.icon_confession_gift_def_dark)
            }
        }.apply {
            // Item clicks have no action
            setOnItemClickListener { _, _, _ -> }
        }

    @SuppressLint("SetTextI18n")
    override fun initViews() = binding.run {
        if (fruitList == null) {
            dismissAllowingStateLoss()
            return@run
        }

        closeIV.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }

        var listCount = fruitList?.size ?: 0

        // More than two fruits gives 3 columns, otherwise one column per fruit. For example, 5
        // fruits gives 3 columns over two rows, 2 fruits gives 2 columns, and an empty list gives
        // 1. The maxOf keeps the span at least 1, which GridLayoutManager requires.
        mList.layoutManager = GridLayoutManager(
            activity,
            if (listCount > 2) 3 else maxOf(listCount, 1)
        )
        mList.addItemDecoration(
            GridItemDecoration(
                0, 0,
                0, 0
            )
        )

        mList.adapter = mAdapter
        // Hands the same list the column count was computed from to the adapter.
        mAdapter.setList(fruitList)
    }

    override fun getWindowWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWindowAnimationsRes() = R.style.dialog_window_anim
}
