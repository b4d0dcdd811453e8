/*
 * Binds BizGiftPlayerInfo items to rows that show an avatar, plus a border and a check mark when
 * the item is selected. Selection lives in each model's selected flag. A tap flips the flag,
 * redraws the whole list and then reports through callback, so the owner reads the outcome from
 * the shared data objects.
 */
package com.melrilia.livo.biz.gift.authorlist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melrilia.livo.biz.baseui.BaseRVAdapter
import com.melrilia.livo.biz.baseui.kt.loadWithDefaultPlaceholder
import com.melrilia.livo.biz.baseui.kt.toSmallThumbnailUrl
import com.melrilia.livo.biz.baseui.widget.drawable.createGradientDrawable
import com.melrilia.livo.biz.gift.R
import com.melrilia.livo.biz.gift.data.BizGiftPlayerInfo
import com.scwang.smartrefresh.layout.util.DensityUtil

/**
 * 送礼页麦位列表适配器：展示头像并支持多选
 * Adapter for anchor list supporting multiple selections
 */
class BizGiftAnchorAdapter : BaseRVAdapter<BizGiftPlayerInfo>() {

    interface AnchorAdapterCallback {
        fun onAnchorClicked(model: BizGiftPlayerInfo)
    }

    /**
     * When null, taps still toggle and redraw, but nobody is notified.
     */
    var callback: AnchorAdapterCallback? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        AnchorViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.K, parent, false)
        )


    inner class AnchorViewHolder(itemView: View?) :
        BaseRVAdapter.BaseViewHolder<BizGiftPlayerInfo>(itemView), View.OnClickListener {

        private var borderView: View? = null
        private var avatarView: AppCompatImageView? = null
        private var checkView: ImageView? = null

        private var anchor: BizGiftPlayerInfo? = null

        // The border background is built once per holder and not on each bind, so bind only needs
        // to toggle its visibility.
        init {
            itemView?.setOnClickListener(this)
            borderView = findView(R.id.Yg)
            avatarView = findView(R.id.c7)
            checkView = findView(R.id.t7)
            val ctx = itemView?.context
            if (ctx != null && borderView != null) {
                borderView?.background = createGradientDrawable(
                    intArrayOf(
                        ContextCompat.getColor(ctx, R.color.r8),
                        ContextCompat.getColor(ctx, R.color.r8),
                    ),
                    DensityUtil.dp2px(36.0F).toFloat(),
                    DensityUtil.dp2px(1.5F).toFloat()
                )
            }
        }

        // Does nothing until a non-null model is bound. The flag is flipped before the callback so
        // that the listener sees the new value.
        override fun onClick(v: View?) {
            if (v == itemView) {
                anchor?.let {
                    it.selected = !it.selected
                    this@BizGiftAnchorAdapter.notifyDataSetChanged()
                    callback?.onAnchorClicked(it)
                }
            }
        }

        // anchor is assigned before the null check, so a null model also makes taps do nothing.
        // INVISIBLE keeps the border and check in the layout, so the row size does not change when
        // they are toggled.
        override fun bind(model: BizGiftPlayerInfo?, position: Int) {
            anchor = model
            model ?: return
            itemView.isSelected = model.selected
            borderView?.visibility = if (model.selected) View.VISIBLE else View.INVISIBLE
            checkView?.visibility = if (model.selected) View.VISIBLE else View.INVISIBLE
            avatarView?.loadWithDefaultPlaceholder(model.avatar.toSmallThumbnailUrl())
        }
    }
}
