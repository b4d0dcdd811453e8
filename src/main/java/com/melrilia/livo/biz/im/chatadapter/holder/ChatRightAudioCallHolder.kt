/*
 * Shows an outgoing call record as a right-side chat bubble. The constructor sets up the fixed
 * look: background, tint colour, the visible status icon and a bubble width cap taken from the
 * screen's shorter side. bindModel then picks the caption from a languages_from JSON map in
 * extendsData, preferring the device language over English. Tapping the bubble starts a call with
 * callType 3, and tapping imageView resends the last bound message.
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

class ChatRightAudioCallHolder(itemView: View?):ChatRightHolder<CustomMessage>(itemView),View.OnClickListener {
    private lateinit var containerLayout :ConstraintLayout
    private lateinit var callIcon: ImageView
    private lateinit var statusIcon :ImageView
    private lateinit var callText: TextView
    private var customMessage: CustomMessage? = null
    init {
        containerLayout = findViewById(R.id.V2)
        callIcon = findViewById(R.id.ld)
        statusIcon = findViewById(R.id.pi)
        callText = findViewById(R.id.r5)
        // If the callback, the peer info or its userId is null, the listener returns without
        // starting a call.
        containerLayout.setOnSingleClickListener {
            RouterConfig.Video.startVideoCall(callback?.getPeerUserInfo()?.userId?:return@setOnSingleClickListener, callType = 3)
        }
        // imageView comes from the parent holder; customMessage is refreshed on every bind, so a
        // resend always uses the message currently shown.
        imageView?.setOnSingleClickListener {
            resendMessage(customMessage)
        }
        containerLayout.setBackgroundResource(R.drawable.biz_im_right_bg)
        // A single empty state set matches every view state, so the colour applies whether the
        // view is pressed, disabled or neither.
        callIcon.imageTintList =
            ColorStateList(arrayOf(intArrayOf()), intArrayOf(ContextCompat.getColor(this.itemView.context,R.color.go)))
        statusIcon.imageTintList =
            ColorStateList(arrayOf(intArrayOf()), intArrayOf(ContextCompat.getColor(this.itemView.context,R.color.go)))
        callText.setTextColor(ContextCompat.getColor(this.itemView.context,R.color.go))
        callText.maxWidth = getMaxBubbleWidth()
        setViewVisible(callIcon, false)
        setViewVisible(statusIcon, true)
    }

    override fun getLayoutResId() = R.layout.u0

    /**
     * Uses the shorter screen side so rotation does not change the cap. For example, a 1080×2340
     * screen gives 1080 × 0.53 = 572.4, which truncates to 572 px.
     */
    override fun getMaxBubbleWidth(): Int {
        val displayMetrics = BizUtils.getContext().resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels
        val min = if(screenWidth > screenHeight) screenHeight else screenWidth
        return (min * 0.53).toInt()
    }

    @SuppressLint("SetTextI18n")
    override fun bindModel(message: CustomMessage?, position: Int) {
        super.bindModel(message, position)
        customMessage = message
        // With null extendsData, the caption keeps whatever text the view already held.
        message?.extendsData?.let {
            try {
                // This placeholder remains if the JSON cannot be parsed, has no languages_from
                // object, or has no "en" entry when English is needed.
                callText.text = "callMessage"
                val languagesFrom = JSONObject(it).getJSONObject("languages_from")
                // A missing or empty entry for the current language falls through to the English
                // entry.
                if(languagesFrom.has(BizUtils.getLanguageCode())){
                    val curLangFrom = languagesFrom.getString(BizUtils.getLanguageCode())
                    if(curLangFrom.isNotEmpty() == true){
                        callText.text = languagesFrom.getString(BizUtils.getLanguageCode())
                        // This return exits bindModel itself, not just the let block, so the
                        // English fallback below is skipped.
                        return
                    }
                }
                callText.text = languagesFrom.getString("en")

            } catch (e: Exception){}
        }
    }

}
