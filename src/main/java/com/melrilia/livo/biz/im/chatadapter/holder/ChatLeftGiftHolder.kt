/*
 * Shows an incoming gift message as a card. Binding turns extendsData into GiftMsgInfo through
 * JSONUtils and fills in a fixed title. It builds a detail line from the localized gift name (or
 * giftname) and the count. It loads the gift icon with Coil, using a default image as both
 * placeholder and error image, and shows the remark row only when the localized remark has visible
 * text. Tapping the card passes the last bound message to the callback's onCustomMessageClick.
 */
package com.melrilia.livo.biz.im.chatadapter.holder

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import coil.load
import com.melrilia.livo.biz.base.data.gift.GiftMsgInfo
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.getLocalizedValue
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.data.CustomMessage
import com.melrilia.livo.lib.utils.JSONUtils

/**
 * 左侧礼物消息
 */
class ChatLeftGiftHolder(itemView: View?) : ChatLeftHolder<CustomMessage>(itemView),
    View.OnClickListener {

    private val container: ConstraintLayout = findViewById(R.id.i8)
    private val giftIcon: AppCompatImageView = findViewById(R.id.l8)
    private val titleText: TextView = findViewById(R.id.s8)
    private val detailText: TextView = findViewById(R.id.r8)
    private val remarkContainer: ConstraintLayout = findViewById(R.id.b4)
    private val remarkText: AppCompatTextView = findViewById(R.id.`in`)

    /**
     * Set on every bind, including null, and read by onClick.
     */
    private var currentMessage: CustomMessage? = null

    init {
        container.setBackgroundResource(R.drawable.biz_im_left_bg)
        container.setOnClickListener(this)
    }

    override fun getVariableLayout(): Int {
        return R.layout.x0
    }

    @SuppressLint("SetTextI18n")
    override fun layoutVariableViews(message: CustomMessage?, position: Int) {
        super.layoutVariableViews(message, position)
        currentMessage = message
        message ?: return
        val extendsDataRaw = message.extendsData ?: return

        try {
            val gift = JSONUtils.fromJson(GiftMsgInfo::class.java, extendsDataRaw)
            val giftInfo = gift?.giftinfo
            titleText.text = StringUtils.getStringRes(R.string.dI)
            // The localized name wins over giftname when it is non-null, and a missing giftNum
            // counts as 1. For example, a name of "Rose" with no count gives "[ Rose ] x1".
            detailText.text = "[ ${giftInfo?.languages?.getLocalizedValue() ?: giftInfo?.giftname} ] x${gift?.giftNum ?: 1}"
            val imgUrl = giftInfo?.icon
            giftIcon.load(imgUrl) {
                placeholder(R.drawable.register_gift_square_def)
                error(R.drawable.register_gift_square_def)
            }
            // If fromJson returned null, the !! throws into the catch below, so the remark row
            // keeps the visibility it had before.
            val remarkStr = gift!!.remark?.languages?.getLocalizedValue()
            // A remark made only of whitespace, such as "  ", counts as empty and hides the row.
            if (!remarkStr.isNullOrEmpty() && !remarkStr.isNullOrBlank()) {
                remarkContainer.setViewVisible(true)
                remarkText.text = remarkStr
            } else {
                remarkContainer.setViewVisible(false)
            }
        } catch (_: Exception) {
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Fires only for the card container, the one view given this listener in the
            // constructor. A null currentMessage is passed on unchanged.
            R.id.i8 -> {//礼物卡片
                callback?.onCustomMessageClick(currentMessage)
            }
        }
    }
}
