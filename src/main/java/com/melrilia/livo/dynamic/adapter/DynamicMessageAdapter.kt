/*
 * Binds one row per interaction notice on a dynamic post: the acting user's avatar, name, action
 * text and relative time, plus a preview of the post. Each row is inflated through view binding in
 * onCreateDefViewHolder, and convert fills it in. convert first hides all four preview views, then
 * shows only those needed for a video, an image or a text-only post. Rows already read are dimmed.
 */
package com.melrilia.livo.dynamic.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.biz.base.jump.UserDetailBuilder
import com.melrilia.livo.biz.base.utils.formatTimeAgoInContext
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.databinding.ItemDynamicMessageBinding
import com.melrilia.livo.dynamic.bean.DynamicMessageBean

/**
 * The layout id passed to the base adapter is 0 because rows are inflated through
 * ItemDynamicMessageBinding rather than from a layout resource.
 */
class DynamicMessageAdapter : BaseQuickAdapter<DynamicMessageBean.DynamicMessageItem, DynamicMessageAdapter.Holder>(0, null) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = ItemDynamicMessageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return Holder(binding)
    }

    override fun convert(holder: Holder, item: DynamicMessageBean.DynamicMessageItem) {
        val binding = holder.binding
        val user = item.userInfo
        val moment = item.moment
        val resources = moment?.resource ?: emptyList()

        binding
            .ivAvatar
            .loadImage(user?.avatar)

        binding
            .tvName
            .text = user?.nickname
        binding
            .tvAction
            .text = item
            .interactiveText

        // Both timestamps are in seconds and are turned into milliseconds. A missing value falls
        // back to the current time. For example, an interaction at 1000 s with current 1120 s
        // becomes 1,000,000 ms against 1,120,000 ms, which is two minutes earlier.
        binding
            .tvTime
            .text = (item.interactiveTimestamp
            ?.toLong()
            ?.times(1000)
            ?: System.currentTimeMillis())
            .formatTimeAgoInContext(
                context,
                item.currentTimestamp
                    ?.toLong()
                    ?.times(1000)
                    ?: System.currentTimeMillis()
            )

        // All preview views are hidden first because holders are reused, so a view shown for an
        // earlier item would otherwise stay visible.
        binding
            .vTextBg
            .setVisibility(View.GONE)
        binding
            .tvDynamicContent
            .setVisibility(View.GONE)
        binding
            .ivImage
            .setVisibility(View.GONE)
        binding
            .ivVideoPlay
            .setVisibility(View.GONE)

        binding.ivAvatar
            .setOnSingleClickListener {
                // The user id is read when the avatar is tapped. If the item has no user, a null
                // uid is passed to the builder.
                UserDetailBuilder
                    .create(user?.uid)
                    .jump()
            }

        // Only the first resource is previewed. If the resource list is empty or null, the image
        // request gets null data.
        if (moment != null && moment.isVideo()) {
            binding
                .ivImage
                .setVisibility(View.VISIBLE)
            binding.ivVideoPlay.setVisibility(View.VISIBLE)
            val videoCover = resources
                .getOrNull(0)
                ?.cover

            val ivImage = binding.ivImage
            Coil.imageLoader(ivImage.context)
                .enqueue(ImageRequest.Builder(ivImage.context).data(videoCover).target(ivImage).build())
        } else if (moment != null && moment.isImage()) {
            binding
                .ivImage
                .setVisibility(View.VISIBLE)
            val thumb = resources
                .getOrNull(0)
                ?.thumb
            val ivImage = binding.ivImage
            Coil.imageLoader(ivImage.context)
                .enqueue(ImageRequest.Builder(ivImage.context).data(thumb).target(ivImage).build())
        } else {
            binding
                .vTextBg
                .setVisibility(View.VISIBLE)
            binding
                .tvDynamicContent
                .setVisibility(View.VISIBLE)
            binding
                .tvDynamicContent
                .text = moment?.description
        }

        // Read notices are drawn at 65% opacity and unread ones at full opacity.
        binding
            .clRoot
            .alpha = if (item.checkIsRead())
            0.65f
        else
            1.0f
    }

    class Holder(val binding: ItemDynamicMessageBinding) : BaseViewHolder(binding.root)
}
