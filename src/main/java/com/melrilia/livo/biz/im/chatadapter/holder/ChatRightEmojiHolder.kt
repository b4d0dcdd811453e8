/*
 * Shows a sent animated emoji whose image address comes from the img_content field of the
 * message's extendsData JSON. Clicks on the item and on imageView go to onClick, which resends the
 * stored message for one view id. A long press on the container opens the more-actions popup for
 * that message.
 */
package com.melrilia.livo.biz.im.chatadapter.holder

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.melrilia.livo.biz.baseui.kt.loadGif
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.data.CustomMessage
import org.json.JSONObject

class ChatRightEmojiHolder(itemView: View?) : ChatRightHolder<CustomMessage>(itemView),
    View.OnClickListener {
    private val container: ConstraintLayout = findViewById(R.id.i5)
    private val emojiImage: AppCompatImageView = findViewById(R.id.Q6)

    init {
        itemView?.setOnClickListener(this)
        this.imageView?.setOnClickListener(this)
        this.container.setBackgroundResource(R.color.Zn)

        this.container.setOnLongClickListener {

            // Returning true marks the long press as consumed, so the view does not also deliver a
            // click for it.
            this.showMorePopup(true, currentMessage)
            true
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.w0
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(message: CustomMessage?, position: Int) {
        super.bindData(message, position)
        currentMessage = message
        message?.extendsData?.run {
            // Malformed JSON or a missing img_content key throws before loadGif runs, and the
            // empty catch leaves the image as it was.
            try {
                val payload = JSONObject(this)
                this@ChatRightEmojiHolder.emojiImage.loadGif(payload.getString("img_content"))
            } catch (e: Exception) {

            }
        }
    }

    private var currentMessage: CustomMessage? = null

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.va -> {
                this.resendMessage(this.currentMessage)
            }
        }

    }
}
