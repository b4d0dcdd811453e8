/*
 * Binds TConversation rows and passes taps to the ConversationAdapterListener set by the fragment.
 * The filter in mode is applied when a row is bound: a row it rejects gets height 0 and GONE, so
 * changing mode only takes effect once rows are bound again. A data observer reports itemCount to
 * the listener after each change, insert or remove, and that count includes collapsed rows.
 */
package com.melrilia.livo.main.message.conversation.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melrilia.livo.biz.base.utils.BizMsgUtils
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.BaseRVAdapter
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.biz.im.data.TConversation
import com.melrilia.livo.databinding.ImConversationItemBinding
import com.melrilia.livo.main.message.conversation.IMConversationFragment
import com.melrilia.livo.main.message.fragment.IMMessageSubBaseFragment

/**
 * Rows of the conversation list. Positions always match the data list (the fragments look rows up
 * by index), so the label filter (all, online, unread) collapses the rows it leaves out instead of
 * removing them. A tap opens the conversation, a long press asks for its actions.
 */
class IMConversationAdapter : BaseRVAdapter<TConversation>(), IMMessageSubBaseFragment.IConversationAdapter {

    /**
     * LABEL_ALL, or any value other than the online and unread labels, shows every row.
     */
    var mode: Int = IMConversationFragment.LABEL_ALL

    private var style: Int = IMConversationFragment.MODE_ALL

    private var adapterListener: IMMessageSubBaseFragment.ConversationAdapterListener? = null

    init {
        // Only these three events report the count. Item-range changes and moves are not
        // overridden, so they send nothing.
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = countChanged()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = countChanged()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = countChanged()
        })
    }

    private fun countChanged() {
        // itemCount is the size of the whole data list, with filtered-out rows included.
        adapterListener?.onCountChanged(itemCount)
    }

    override fun setAdapterListener(adapterListener: IMMessageSubBaseFragment.ConversationAdapterListener) {
        this.adapterListener = adapterListener
    }

    fun setStyle(style: Int) {
        this.style = style
    }

    /**
     * Example: in LABEL_UNREAD mode, a conversation with unreadCount 0 is collapsed and one with 3
     * is shown.
     */
    private fun isShown(conversation: TConversation): Boolean = when (mode) {
        IMConversationFragment.LABEL_ONLINE -> conversation.isConversationKind()
        IMConversationFragment.LABEL_UNREAD -> conversation.unreadCount > 0
        else -> true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ConversationHolder(ImConversationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class ConversationHolder(private val binding: ImConversationItemBinding) :
        BaseRVAdapter.BaseViewHolder<TConversation>(binding.root) {

        /**
         * Holds the row bound last, so the listeners set once in init report the current
         * conversation. It is null when the row was bound with null.
         */
        private var conversation: TConversation? = null

        init {
            binding.container.setOnClickListener { adapterListener?.onItemClick(conversation) }
            binding.container.setOnLongClickListener {
                adapterListener?.onItemLongClick(conversation)
                // A long press reports onItemLongClick and then onItemUpdate, and returning true
                // consumes the event.
                adapterListener?.onItemUpdate(conversation)
                true
            }
        }

        override fun bind(data: TConversation?, position: Int) {
            conversation = data
            val shown = data != null && isShown(data)
            // When layoutParams is still null, the height step is skipped and only visibility
            // hides the row. Assigning the params back requests a new layout.
            itemView.layoutParams = itemView.layoutParams?.apply {
                height = if (shown) ViewGroup.LayoutParams.WRAP_CONTENT else 0
            }
            itemView.visibility = if (shown) View.VISIBLE else View.GONE
            // Fields below are left as they were for a hidden or null row.
            if (data == null || !shown) return
            binding.imgConversationAvatar.loadImage(data.faceUrl)
            // A remark set for the peer is shown in place of its name.
            binding.tvConversationNickname.text = if (TextUtils.isEmpty(data.tag)) data.showName else data.tag
            binding.tvConversationSnippet.text = data.lastMessageText
            val time = data.lastMessageTime ?: 0L
            // lastMessageTime is multiplied by 1000 before formatting. A missing value or 0 shows
            // no time.
            binding.tvConversationTime.text = if (time > 0) BizMsgUtils.formatMessageTime(time * 1000) else ""
            binding.tvConversationUnreadNum.setViewVisible(data.unreadCount > 0)
            // Example: 150 shows "99+" and 5 shows "5". The text is set even while the badge is
            // hidden.
            binding.tvConversationUnreadNum.text = if (data.unreadCount > 99) "99+" else data.unreadCount.toString()
            binding.vOnlineStatus.setViewVisible(data.isConversationKind())
            binding.ivLiving.setViewVisible(data.isGroupKind())
            binding.animLiving.setViewVisible(data.isGroupKind())
            // The notification dot is hidden on every conversation row.
            binding.vNotificationUnreadDot.setViewVisible(false)
        }
    }
}
