/*
 * Shows an incoming emoji message as an animated image. Binding parses the message's extendsData
 * JSON and loads its "img_content" value as a GIF into the emoji view. The holder keeps the last
 * bound message so that a long press on the container opens the more-actions popup for that
 * message.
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

/**
 * 左侧表情消息
 */
class ChatLeftEmojiHolder(itemView: View?) : ChatLeftHolder<CustomMessage>(itemView),
    View.OnClickListener {

    private val container: ConstraintLayout = findViewById(R.id.i5)
    private val emojiView: AppCompatImageView = findViewById(R.id.Q6)
    private var currentMessage: CustomMessage? = null

    init {
        itemView?.setOnClickListener(this)
        imageView?.setOnClickListener(this)
        container.setBackgroundResource(R.color.Zn)
        container.setOnLongClickListener {
            // currentMessage is read when the press happens, so the popup acts on the message most
            // recently bound to this holder. Returning true consumes the long press.
            showMorePopup(true, currentMessage)
            return@setOnLongClickListener true
        }
    }

    override fun getVariableLayout(): Int {
        return R.layout.w0
    }

    @SuppressLint("SetTextI18n")
    override fun layoutVariableViews(message: CustomMessage?, position: Int) {
        super.layoutVariableViews(message, position)
        // This is assigned before the null check, so binding a null message clears the stored
        // reference.
        currentMessage = message
        message ?: return
        val extendsDataRaw = message.extendsData ?: return

        // If extendsData is not valid JSON or has no "img_content" key, the exception is ignored
        // and no load starts.
        try {
            val obj = JSONObject(extendsDataRaw)
            emojiView.loadGif(obj.getString("img_content"))
        } catch (_: Exception) {
        }

    }
}
