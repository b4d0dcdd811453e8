/*
 * Shows a chat prompt that suggests a video call with the peer. The peer's avatar is shown, and
 * the top image, button image and label are chosen from the current user's remark: "M" gets one
 * set and any other value gets the other. Tapping the button records an analytics event and starts
 * a video call to the peer.
 */
package com.melrilia.livo.biz.im.chatadapter.holder

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.biz.baseui.round.CircleImageView
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.data.CustomMessage
import com.melrilia.livo.lib.analyze.EventAgentWrapper

class ChatRecommendVideoHolder(itemView: View?):ChatEmptyHolder<CustomMessage>(itemView),View.OnClickListener {
    private lateinit var avatarCircle  : CircleImageView
    private lateinit var topIconView :ImageView
    private lateinit var btnIconView :ImageView
    private lateinit var labelText: TextView

    init {
        avatarCircle = findViewById(R.id.L1)
        topIconView = findViewById(R.id.am)
        btnIconView = findViewById(R.id.D2)
        labelText = findViewById(R.id.r5)
        // The event is tracked before the user id is checked. If the callback, the peer info or
        // its userId is null, the listener returns without starting a call, but the click has
        // still been tracked.
        btnIconView.setOnSingleClickListener {
            EventAgentWrapper.trackEventPairs("chat_video_guide_click")
            // Passes videoSource "1" as the source of this call; the single-click wrapper guards
            // against repeated taps.
            RouterConfig.Video.startVideoCall(callback?.getPeerUserInfo()?.userId?:return@setOnSingleClickListener, videoSource = "1")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindModel(message: CustomMessage?, position: Int) {
        super.bindModel(message, position)
        // Any exception while binding is swallowed. Views set before the failure keep their new
        // values, and the rest keep their earlier ones.
        try {
            avatarCircle.loadImage(callback?.getPeerUserInfo()?.avatar)
            // the recommended side is the opposite gender of the current user
            topIconView.setImageResource(when(callback?.getSelfUserInfo()?.remark){
               "M" -> R.drawable.biz_im_recommend_video_top_f
                else -> R.drawable.biz_im_recommend_video_top_m
            })
            // A null callback or null self info counts as "not M", so the second set of resources
            // is used.
            btnIconView.setImageResource(when(callback?.getSelfUserInfo()?.remark){
               "M" -> R.drawable.biz_im_recommend_video_btn_f
                else -> R.drawable.biz_im_recommend_video_btn_m
            })
            labelText.text = when(callback?.getSelfUserInfo()?.remark){
                "M"->StringUtils.getStringRes(R.string.pt)
                else->StringUtils.getStringRes(R.string.Lt)
            }
        } catch (e: Exception) {
        }
    }

}
