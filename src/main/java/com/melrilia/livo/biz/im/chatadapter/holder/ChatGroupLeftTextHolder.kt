/*
 * Binds a text message into a left-side row that shows a name, time, avatar and content. A long
 * press on the content opens bottom actions for the bound message.
 */
package com.melrilia.livo.biz.im.chatadapter.holder

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.melrilia.livo.biz.baseui.round.CircleImageView
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.data.TextMessage

open class ChatGroupLeftTextHolder(itemView: View?) : ChatLeftHolder<TextMessage>(itemView), View.OnLongClickListener {
    var message: TextMessage? = null
    var nameView: TextView? = null
    var contentView: TextView? = null

    init {
        timeText = itemView?.findViewById(R.id.Nm)
        avatarView = itemView?.findViewById(R.id.ua)
        nameView = itemView?.findViewById(R.id.Mm)
        contentView = itemView?.findViewById(R.id.Im)
        contentView?.setOnLongClickListener(this)
        // The width cap from getMaxBubbleWidth is applied once, at construction, not on each bind.
        contentView?.maxWidth = getMaxBubbleWidth()
    }

    override fun getLayoutResId(): Int = 0

    override fun setModel(model: TextMessage?, position: Int) {
        super.setModel(model, position)
        this.message = model
        if (model == null) return
        updateTimeText(model)
        loadAvatar()
        // Name card first, then nickname, then an empty string.
        var name = model.timMessage?.nameCard
        if (TextUtils.isEmpty(name)){
            name = model.timMessage?.nickName ?:""
        }
        nameView?.text = name
        contentView?.text = model.content
    }

    /**
     * Returns false only for a null view. Every other view counts as consumed, including the
     * content view after its actions are shown.
     */
    override fun onLongClick(v: View?): Boolean {
        when(v?.id){
            R.id.Im -> {
                showBottomActions(message)
            }
            null -> return false
        }
        return true
    }
}
