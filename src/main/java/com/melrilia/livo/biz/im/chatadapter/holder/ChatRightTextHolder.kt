/*
 * Binds an outgoing text message into a bubble that is either a default drawable background or a
 * nine-patch image loaded from a URL. setModel first decides where the bubble settings come from:
 * a FAILED send reads them from BizUtils, and any other message reads them from the JSON in its
 * cloudCustomData. showChatBubble adds a density suffix to the bubble id, swaps which image view
 * is visible and sizes the text to the loaded image. resetBubble restores the default look and is
 * passed as the load's first callback. Long-pressing the text opens the more popup, and a tap on a
 * view with id va resends.
 */
package com.melrilia.livo.biz.im.chatadapter.holder

import android.content.Context
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.SizeUtils
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.kt.appendBeforeExtension
import com.melrilia.livo.biz.baseui.kt.loadNinePatchFromUrl
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.data.CloudCustomData
import com.melrilia.livo.biz.im.data.TextMessage
import com.melrilia.livo.biz.im.data.XMessage
import com.melrilia.livo.lib.utils.JSONUtils

class ChatRightTextHolder(itemView: View?) : ChatRightHolder<TextMessage>(itemView), View.OnLongClickListener {
    private val textView: TextView
    private var message: TextMessage? = null
    private val statusImage: ImageView
    private val bubbleImage: ImageView

    init {
        textView = findView(R.id.Im)
        statusImage = findView(R.id.Ab)
        bubbleImage = findView(R.id.Bb)

        getBubbleView()?.setOnClickListener(this)
        textView.setOnLongClickListener(this)
        textView.maxWidth = getMaxBubbleWidth()

        statusImage.setImageResource(R.drawable.biz_im_right_bg)
        textView.setTextColor(ContextCompat.getColor(view.context, R.color.go))
    }

    override fun getLayoutResId(): Int {
        return R.layout.I0
    }

    fun showChatBubble(id: String, haveTag: Boolean) {
        var id = id
        val scale = getDensityScale(view.context)
        // mdpi and hdpi screens take the _1x asset and xhdpi screens the _2x asset; scales 3 and 4
        // keep the id unchanged.
        if (scale == 1f || scale == 1.5f) {
            id = id.appendBeforeExtension("_1x")
        } else if (scale == 2f) {
            id = id.appendBeforeExtension("_2x")
        }
        setViewVisible(bubbleImage, true)
        setViewVisible(statusImage, false)

        bubbleImage.loadNinePatchFromUrl(id, {
            resetBubble()
        }, object : Function2<Int, Int, Unit> {
            // The text view is made at least as large as the loaded image, so the bubble is not
            // drawn smaller than it.
            override fun invoke(width: Int, height: Int) {
                textView.minimumWidth = width
                textView.minimumHeight = height
            }
        })
        // Without a tag, the padding stays as it was before; on the normal path that is
        // resetBubble's 20/10/20/10 dp.
        if (haveTag) {
            textView.setPadding(
                SizeUtils.dpToPx(20f),
                SizeUtils.dpToPx(13f),
                SizeUtils.dpToPx(20f),
                SizeUtils.dpToPx(15f)
            )
        }
    }

    /**
     * Restores the default bubble. Padding, minimum size and white text are all reset, so values
     * from a previous bind or a custom bubble do not carry over.
     */
    fun resetBubble() {
        statusImage.setImageResource(R.drawable.biz_im_right_bg)
        setViewVisible(statusImage, true)
        setViewVisible(bubbleImage, false)
        textView.setPadding(
            SizeUtils.dpToPx(20f),
            SizeUtils.dpToPx(10f),
            SizeUtils.dpToPx(20f),
            SizeUtils.dpToPx(10f)
        )
        textView.minimumWidth = 0
        textView.minimumHeight = 0
        textView.setTextColor(Color.WHITE)
    }

    override fun setModel(msg: TextMessage?, pos: Int) {
        super.setModel(msg, pos)
        message = msg
        if (msg == null) return
        textView.text = msg.content
        // For a FAILED send, the bubble, tag and text color come from BizUtils rather than from the
        // message's cloudCustomData.
        if (msg.sendStatus == XMessage.SendStatus.FAILED) {
            // A blank stored bubble id falls back to the default bubble.
            val cloudCustomData = BizUtils.getChatBubble()
            if (cloudCustomData.isBlank()) {
                resetBubble()
            } else {
                showChatBubble(cloudCustomData, BizUtils.getBubbleTag() == 1)
            }
            try {
                // Color.parseColor throws IllegalArgumentException on a string it cannot read, and
                // the text then falls back to white.
                setTextColor(Color.parseColor(BizUtils.getBubbleTextColor()))
            } catch (e: Exception) {
                setTextColor(Color.parseColor("#FFFFFF"))
            }
            return
        }
        // A null cloudCustomData is treated as empty, which keeps the default bubble set by
        // resetBubble.
        val cloudCustomData = msg.timMessage.cloudCustomData ?: ""
        // 重置样式
        resetBubble()
        if (cloudCustomData.isNotEmpty()) {
            // JSON that parses to null returns early and leaves the default bubble.
            val data = JSONUtils.fromJson(CloudCustomData::class.java, cloudCustomData) ?: return
            val chatBubble = data.chatBubble
            // The text color is applied only together with a custom bubble; a blank chatBubble
            // keeps the default bubble and white text.
            if (!chatBubble.isNullOrBlank()) {
                showChatBubble(chatBubble, data.haveTag())
                data.textColor?.let {
                    try {
                        setTextColor(Color.parseColor(it))
                    } catch (e: Exception) {
                        setTextColor(Color.parseColor("#FFFFFF"))
                    }
                }
            }
        }
    }

    fun setTextColor(color: Int) {
        textView.setTextColor(color)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        v?.let {
            when (it.id) {
                R.id.va -> resendMessage(message)
            }
        }
    }

    override fun onLongClick(v: View?): Boolean {
        v?.let {
            when (v.id) {
                R.id.Im -> showMorePopup(true, message)
            }
            // Any non-null view is consumed, even one whose id is not Im; only a null view returns
            // false.
            return true
        }
        return false
    }

    /**
     * Maps densityDpi onto asset scales: for example, 240 dpi gives 1.5, 320 dpi gives 2, and
     * anything above 480 dpi gives 4. A null context returns 3, so showChatBubble then adds no
     * suffix.
     */
    private fun getDensityScale(context: Context?): Float {
        if (context == null) return 3f
        val density = context.resources.displayMetrics.densityDpi
        return if (density <= DisplayMetrics.DENSITY_MEDIUM) {
            1f
        } else if (density <= DisplayMetrics.DENSITY_HIGH) {
            1.5f
        } else if (density <= DisplayMetrics.DENSITY_XHIGH) {
            2f
        } else if (density <= DisplayMetrics.DENSITY_XXHIGH) {
            3f
        } else {
            4f
        }
    }
}
