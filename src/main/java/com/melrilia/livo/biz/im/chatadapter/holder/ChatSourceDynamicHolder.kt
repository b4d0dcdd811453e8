/*
 * Renders a chat item that previews a shared dynamic post: an avatar and a name taken from the
 * chat callback, the post text with optional topic links, and up to three rounded thumbnails.
 * bindData stores the message in sourceMessage before anything else, because resolveUserInfo reads
 * the sender from it. The post fields are parsed from JSON in the message's extendsData, and a
 * parse failure hides the text and all image views. Views are not reset on rebind, so a null
 * extendsData or a null image list leaves them as the previous bind left them.
 */
package com.melrilia.livo.biz.im.chatadapter.holder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.biz.baseui.kt.loadRoundedImage
import com.melrilia.livo.biz.baseui.round.CircleImageView
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.data.BizImSourceData
import com.melrilia.livo.biz.im.data.BizImUserInfo
import com.melrilia.livo.biz.im.data.CustomMessage
import com.melrilia.livo.lib.utils.JSONUtils
import com.shuyu.textutillib.RichTextView
import com.shuyu.textutillib.model.TopicModel

class ChatSourceDynamicHolder(itemView: View?) : ChatHolder<CustomMessage>(itemView), View.OnClickListener {
    var userAvatarView: CircleImageView? = null
    var nameView: TextView? = null
    var contentView: RichTextView? = null
    var firstImage: ImageView? = null
    var secondImage: ImageView? = null
    var thirdImage: ImageView? = null
    var sourceMessage: CustomMessage? = null

    init {
        // A click anywhere on the item goes to onClick, which only passes it to the parent holder.
        itemView?.setOnClickListener(this)
        userAvatarView = findView(R.id.Na)
        nameView = findView(R.id.Kn)
        contentView = findView(R.id.C6)
        firstImage = findView(R.id.qb)
        secondImage = findView(R.id.rb)
        thirdImage = findView(R.id.sb)
    }

    /**
     * Compares the message sender with the local uid. A match yields the callback's peer info and
     * any other sender yields the self info. The result is null when no callback is set.
     */
    fun resolveUserInfo(): BizImUserInfo? {
        val selfId = BizUtils.getUid()
        val senderId = sourceMessage?.timMessage?.sender
        return if (TextUtils.equals(selfId, senderId)) callback?.getPeerUserInfo() else callback?.getSelfUserInfo()
    }

    override fun bindData(message: CustomMessage?, position: Int) {
        super.bindData(message, position)
        sourceMessage = message
        userAvatarView?.let {
            // The lookup runs separately for the avatar and the name, so the callback is queried
            // twice per bind.
            val user = resolveUserInfo()
            it.loadImage(user?.avatar)
        }
        nameView?.let {
            val user = resolveUserInfo()
            it.text = user?.userName
        }
        message?.extendsData?.let {
            try {
                val data = JSONUtils.fromJson(BizImSourceData::class.java, it)
                // Null or empty content clears the text, and the visibility check after this block
                // hides the view using the same test.
                if (data.dynamic_content?.isNotEmpty() == true) {
                    val topics = data.dynamic_topics
                    if (topics != null && topics.size > 0) {
                        val items = mutableListOf<TopicModel>()
                        topics.forEach {
                            // A null topic name or id becomes an empty string, so every topic
                            // still yields a model.
                            items.add(TopicModel(it.name ?: "", it.id?: ""))
                        }
                        // A trailing space is appended to the content before the topic rich text
                        // is applied.
                        contentView?.setRichTextTopic("${data.dynamic_content} ", items)
                    } else {
                        contentView?.text =  data.dynamic_content
                    }
                } else {
                    contentView?.text = ""
                }
                contentView?.setViewVisible(!data.dynamic_content.isNullOrEmpty())
                // When the list is null this block is skipped, and the three image views keep
                // their state from an earlier bind.
                data.dynamic_imgs?.let {
                    // Only the views with a matching entry are shown. Slots past its size
                    // get null from getOrNull; with two images, the third loads null.
                    firstImage?.setViewVisible(it.size > 0)
                    secondImage?.setViewVisible(it.size > 1)
                    thirdImage?.setViewVisible(it.size > 2)
                    firstImage?.loadRoundedImage(it.getOrNull(0), 8f)
                    secondImage?.loadRoundedImage(it.getOrNull(1), 8f)
                    thirdImage?.loadRoundedImage(it.getOrNull(2), 8f)
                }
            } catch (e: Exception) {
                contentView?.text = ""
                contentView?.setViewVisible(false)
                firstImage?.setViewVisible(false)
                secondImage?.setViewVisible(false)
                thirdImage?.setViewVisible(false)
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
    }
}
