/*
 * Renders an outgoing call-record bubble in the chat list, and tapping the bubble opens a video
 * call with the chat peer. The constructor wires the clicks and sets the colours, icon visibility
 * and width cap once for each holder. bindData then runs on every bind: it stores the message for
 * the click handlers and fills the label from a per-language JSON map in the message's
 * extendsData.
 */
package com.melrilia.livo.biz.im.chatadapter.holder

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.data.CustomMessage
import org.json.JSONObject
import kotlin.math.min

class ChatRightCallHolder(itemView: View?) : ChatRightHolder<CustomMessage>(itemView),
    View.OnClickListener {
    private val container: ConstraintLayout = findViewById(R.id.V2)
    private val leftIcon: ImageView = findViewById(R.id.ld)
    private val rightIcon: ImageView = findViewById(R.id.pi)
    private val callText: TextView = findViewById(R.id.r5)
    init {
        // Nothing happens when the callback, the peer info or its userId is null; otherwise the
        // peer's userId is passed to startVideoCall.
        this.container.setOnSingleClickListener {
            this.callback?.getPeerUserInfo()?.userId?.run {
                RouterConfig.Video.startVideoCall(this)
            }
        }
        this.imageView?.setOnSingleClickListener {
            this.resendMessage(this.currentMessage)
        }
        this.container.setBackgroundResource(
            R.drawable.biz_im_right_bg
        )
        // An empty state set matches every view state, so this one-entry list tints the icon the
        // same colour whether it is pressed, focused or idle.
        this.leftIcon.imageTintList = ColorStateList(
            arrayOf(IntArray(0)), intArrayOf(
                ContextCompat.getColor(
                    this.itemView.context,
                    R.color.go
                )
            )
        )
        this.rightIcon.imageTintList = ColorStateList(
            arrayOf(IntArray(0)), intArrayOf(
                ContextCompat.getColor(
                    this.itemView.context,
                    R.color.go
                )
            )
        )
        callText.setTextColor(ContextCompat.getColor(this.itemView.context, R.color.go))

        // 限制文本最大宽度
        callText.maxWidth = getMaxBubbleWidth()

        setViewVisible(this.leftIcon, false)
        setViewVisible(this.rightIcon, true)
    }

    override fun getLayoutResId(): Int {
        return R.layout.v0
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(message: CustomMessage?, position: Int) {
        super.bindData(message, position)
        currentMessage = message
        message?.extendsData?.run {
            try {
                // The literal is set first so that it stays as the text when the JSON is
                // malformed, lacks languages_from, or has neither a usable entry for the current
                // language nor an en key; each of these throws, and the empty catch swallows it.
                callText.text = "callMessage"
                val payload = JSONObject(this).getJSONObject("languages_from")
                if (payload.has(BizUtils.getLanguageCode()) && !payload.getString(BizUtils.getLanguageCode()).isNullOrEmpty()) {
                    callText.text = payload.getString(BizUtils.getLanguageCode())
                } else {
                    callText.text = payload.getString("en")
                }
            } catch (e: Exception) {

            }
        }
    }

    private var currentMessage: CustomMessage? = null

    /**
     * 计算最大bubble宽度：屏幕较短边的53%
     */
    override fun getMaxBubbleWidth(): Int {
        val metrics = BizUtils.getContext().resources.displayMetrics
        val screenWidth = min(metrics.widthPixels, metrics.heightPixels)
        // Using the shorter side keeps the cap the same in both orientations; on a 1080x2400
        // display, min gives 1080, and 1080 * 0.53 = 572.4 truncates to 572 pixels.
        return (screenWidth * 0.53).toInt()
    }
}
