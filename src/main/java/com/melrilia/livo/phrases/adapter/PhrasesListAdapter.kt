/*
 * Binds a mixed list of phrase entries and an empty placeholder into two row layouts, choosing the
 * layout by item type. onCreateDefViewHolder inflates a view binding for each type and wraps it in
 * the matching BaseVH subclass, and convert then fills that binding from the item. A content row
 * shows image, name, text and a review status label, passes its item to clickEdit from the edit
 * view, and opens the phrases screen with all its fields when the card is tapped. The placeholder
 * row opens the same screen with no arguments.
 */
package com.melrilia.livo.phrases.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.kt.loadUrl
import com.melrilia.livo.databinding.ItemCommentPhrasesContentBinding
import com.melrilia.livo.databinding.ItemCommentPhrasesEmptyBinding
import com.melrilia.livo.phrases.data.AuditGreet
import com.melrilia.livo.phrases.data.ITEM_TYPE_CONTENT
import com.melrilia.livo.phrases.data.ITEM_TYPE_EMPTY
import com.melrilia.livo.phrases.data.PhrasesContent
import com.melrilia.livo.phrases.data.PhrasesEmpty

/**
 * Starts with no data (null) until the caller supplies items through setList.
 */
class PhrasesListAdapter(private val clickEdit: (AuditGreet) -> Unit) :
    BaseMultiItemQuickAdapter<MultiItemEntity, PhrasesListAdapter.BaseVH>(null) {

    override fun convert(holder: BaseVH, item: MultiItemEntity) {
        if (item is PhrasesContent) {
            // If the holder type does not match the item, the row is left unbound; this only
            // happens when an item's type and the view type differ.
            if (holder !is BaseVH.ItemPhrasesContent) return
            val data = item.content
            holder.binding.run {
                // A null image is passed to loadUrl as an empty string.
                loadUrl(ivImage, data.image ?: "")
                tvName.text = data.batchName
                tvPhrasesText.text = data.text

                // Listeners are set again on every bind because holders are recycled, so each
                // closure captures the item now shown in the row.
                vClickEdit.setOnSingleClickListener {
                    clickEdit.invoke(data)
                }
                // Passes every field of the item, with batchId converted to a string or left null.
                cardRoot.setOnSingleClickListener {
                    RouterConfig.Home.openPhrases(
                        text = data.text,
                        image = data.image,
                        voice = data.audio,
                        voiceDuration = data.audioDuration,
                        batchId = data.batchId?.toString(),
                        batchName = data.batchName,
                        status = data.status,
                        textReason = data.textFailReason,
                        imageReason = data.imageFailReason,
                        audioReason = data.audioFailReason
                    )
                }

                // All three labels are hidden first so a recycled row does not keep the previous
                // item's label; a status other than 0, 1 or 2, including null, leaves all three
                // hidden.
                tvReviewing.visibility = View.GONE
                tvReviewFail.visibility = View.GONE
                tvReviewSuccess.visibility = View.GONE
                // 0: under review, 1: approved, 2: rejected
                when (data.status) {
                    0 -> {
                        tvReviewing.visibility = View.VISIBLE
                    }

                    1 -> {
                        tvReviewSuccess.visibility = View.VISIBLE
                    }

                    2 -> {
                        tvReviewFail.visibility = View.VISIBLE
                    }
                }
            }
        } else if (item is PhrasesEmpty) {
            if (holder !is BaseVH.ItemPhrasesEmpty) return
            holder.binding.run {
                clRoot.setOnSingleClickListener {
                    RouterConfig.Home.openPhrases()
                }
            }
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseVH {
        // View types ITEM_TYPE_EMPTY and ITEM_TYPE_CONTENT must match the item types of
        // PhrasesEmpty and PhrasesContent. Any other type goes to the library's default holder.
        return when (viewType) {
            ITEM_TYPE_EMPTY -> {
                val binding = ItemCommentPhrasesEmptyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return BaseVH.ItemPhrasesEmpty(binding)
            }

            ITEM_TYPE_CONTENT -> {
                val binding = ItemCommentPhrasesContentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return BaseVH.ItemPhrasesContent(binding)
            }

            else -> {
                super.onCreateDefViewHolder(parent, viewType)
            }
        }
    }

    /**
     * Being sealed lets convert pick the binding by checking the holder's subclass; each subclass
     * keeps the binding it was inflated with.
     */
    sealed class BaseVH(view: View) : BaseViewHolder(view) {

        class ItemPhrasesContent(val binding: ItemCommentPhrasesContentBinding) :
            BaseVH(binding.root)

        class ItemPhrasesEmpty(val binding: ItemCommentPhrasesEmptyBinding) :
            BaseVH(binding.root)
    }
}
