/*
 * Shows a sent gift bubble with an icon, a fixed label, the gift name with its count and an
 * optional remark row, all decoded from the GiftMsgInfo JSON in the message's extendsData. The
 * constructor routes clicks on the item, imageView and container to onClick. onClick either
 * resends the stored message or hands it to the callback as a custom-message click, so bindData
 * must run first to set currentMessage.
 */
package com.melrilia.livo.biz.im.chatadapter.holder

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import coil.Coil
import coil.request.ImageRequest
import com.melrilia.livo.biz.base.data.gift.GiftMsgInfo
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.getLocalizedValue
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.data.CustomMessage
import com.melrilia.livo.lib.utils.JSONUtils

class ChatRightGiftHolder(itemView: View?) : ChatRightHolder<CustomMessage>(itemView),
    View.OnClickListener {
    private val container: ConstraintLayout = findViewById(R.id.i8)
    private val giftIcon: AppCompatImageView = findViewById(R.id.l8)
    private val giftLabel: TextView = findViewById(R.id.s8)
    private val giftNameText: TextView = findViewById(R.id.r8)
    private val remarkContainer: ConstraintLayout = findViewById(R.id.b4)
    private val remarkText: AppCompatTextView = findViewById(R.id.`in`)
    init {
        itemView?.setOnClickListener(this)
        this.imageView?.setOnClickListener(this)
        this.container.setBackgroundResource(
            R.drawable.biz_im_right_bg
        )
        this.giftLabel.setTextColor(ContextCompat.getColor(this.itemView.context, R.color.go))
        this.giftNameText.setTextColor(ContextCompat.getColor(this.itemView.context, R.color.go))
        this.container.setOnClickListener(this)
        remarkText.setTextColor(ContextCompat.getColor(this.itemView.context, R.color.b0))
    }
    override fun getLayoutResId(): Int {
        return R.layout.x0
    }


    @SuppressLint("SetTextI18n")
    override fun bindData(message: CustomMessage?, position: Int) {
        super.bindData(message, position)
        currentMessage = message
        message?.extendsData?.run {
            try {
                val gift = JSONUtils.fromJson(GiftMsgInfo::class.java, this)
                val giftInfo = gift?.giftinfo
                this@ChatRightGiftHolder.giftLabel.text = StringUtils.getStringRes(R.string.dI)
                // The localized name is preferred over giftname, and a missing count shows as 1;
                // for example, giftname Rose with no giftNum gives "[ Rose ] x1".
                this@ChatRightGiftHolder.giftNameText.text = "[ ${giftInfo?.languages?.getLocalizedValue() ?: giftInfo?.giftname} ] x${gift?.giftNum ?: 1}"
                val iconView = this@ChatRightGiftHolder.giftIcon
                val imageLoader = Coil.imageLoader(iconView.context)
                // Coil loads the icon asynchronously into the view and shows the same default gift
                // drawable both while loading and when the load fails.
                val request = ImageRequest.Builder(iconView.context)
                    .data(giftInfo?.icon)
                    .target(iconView)
                    .placeholder(R.drawable.register_gift_square_def)
                    .error(R.drawable.register_gift_square_def)
                    .build()
                imageLoader.enqueue(request)

                // If parsing gave null, !! throws here after the name and icon are set, and the
                // catch ends the bind without updating the remark row.
                val remark = gift!!.remark?.languages?.getLocalizedValue()
                // Blank remarks count as absent, so whitespace-only text hides the row instead of
                // showing an empty box.
                if (!remark.isNullOrBlank()) {
                    setViewVisible(remarkContainer, true)
                    remarkText.text = remark
                } else {
                    setViewVisible(remarkContainer, false)
                }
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

            // This is the id the container was looked up with, so tapping the bubble body reports
            // the current message to the callback.
            R.id.i8 -> {
                this.callback?.onCustomMessageClick(currentMessage)
            }
        }
    }
}
