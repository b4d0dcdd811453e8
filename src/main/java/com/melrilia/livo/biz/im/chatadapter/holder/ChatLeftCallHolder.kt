/*
 * Renders an incoming call-record bubble in the chat list. The constructor runs once per holder:
 * it makes a tap on the bubble start a video call to the peer that the callback reports, and it
 * sets the background, the text width cap and which icon is visible. On each bind,
 * layoutVariableViews runs the parent binding and remembers the message. It then takes the caption
 * from the "languages_to" object in the message's extendsData JSON, using the device language code
 * first and "en" otherwise.
 */
package com.melrilia.livo.biz.im.chatadapter.holder

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.data.CustomMessage
import org.json.JSONObject
import kotlin.math.min

/**
 * 左侧音视频通话记录消息
 */
class ChatLeftCallHolder(itemView: View?) : ChatLeftHolder<CustomMessage>(itemView),
    View.OnClickListener {

    private val container: ConstraintLayout = findViewById(R.id.V2)
    private val leftIcon: ImageView = findViewById(R.id.ld)
    private val rightIcon: ImageView = findViewById(R.id.pi)
    private val callText: TextView = findViewById(R.id.r5)
    private var currentMessage: CustomMessage? = null

    init {
        container.setOnSingleClickListener {
            // If the callback, the peer info or its userId is null, the tap does nothing.
            callback?.getPeerUserInfo()?.userId?.let { userId ->
                RouterConfig.Video.startVideoCall(userId)
            }
        }
        container.setBackgroundResource(R.drawable.biz_im_left_bg)
        callText.maxWidth = getMaxBubbleWidth()
        leftIcon.setViewVisible(true)
        rightIcon.setViewVisible(false)
    }

    override fun getVariableLayout(): Int {
        return R.layout.v0
    }

    @SuppressLint("SetTextI18n")
    override fun layoutVariableViews(message: CustomMessage?, position: Int) {
        super.layoutVariableViews(message, position)
        currentMessage = message
        message ?: return
        val extendsDataRaw = message.extendsData ?: return
        try {
            // This text is set before parsing, so it stays visible when the JSON is malformed,
            // "languages_to" is missing, or there is no "en" entry, because the catch below
            // ignores the error.
            callText.text = "callMessage"
            val language = JSONObject(extendsDataRaw).getJSONObject("languages_to")
            // A language entry that is present but empty counts as missing, so "en" is used
            // instead.
            if (language.has(BizUtils.getLanguageCode()) && language.getString(BizUtils.getLanguageCode()).isNotEmpty()) {
                callText.text = language.getString(BizUtils.getLanguageCode())
            } else {
                callText.text = language.getString("en")
            }
        } catch (_: Exception) {
        }

    }

    override fun getMaxBubbleWidth(): Int {
        val dm = BizUtils.getContext().resources.displayMetrics
        // Using the shorter screen side keeps the width the same in portrait and landscape. For
        // example, 1080x2400 pixels gives 1080 * 0.53 = 572.4, which becomes 572.
        val screenWidth = min(dm.widthPixels, dm.heightPixels)
        return (screenWidth * 0.53).toInt()
    }
}
