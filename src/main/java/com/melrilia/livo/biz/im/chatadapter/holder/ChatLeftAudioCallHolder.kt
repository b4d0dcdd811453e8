/*
 * Draws the incoming-side bubble for a call record message, with localized text and a tap that
 * starts a call to the peer. setModel picks the label from extendsData's "languages_to" object by
 * the app language code, falling back to English. The init block wires the tap, sets the
 * background and the width limit, and sets the icon visibility.
 */
package com.melrilia.livo.biz.im.chatadapter.holder

import android.annotation.SuppressLint
import android.util.DisplayMetrics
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

class ChatLeftAudioCallHolder(itemView: View?) : ChatLeftHolder<CustomMessage>(itemView), View.OnClickListener {

    override fun getLayoutResId(): Int {
        return R.layout.u0
    }

    private var contentLayout: ConstraintLayout = findViewById(R.id.V2)
    private var callIcon: ImageView = findViewById(R.id.ld)
    private var statusIcon: ImageView = findViewById(R.id.pi)
    private var contentText: TextView = findViewById(R.id.r5)
    private var currentMessage: CustomMessage? = null

    /**
     * The limit is 53% of the shorter screen side, so it stays the same when the screen rotates.
     * For example, 1080x2340 pixels gives 1080 * 0.53 = 572.4, truncated to 572.
     */
    override fun getMaxBubbleWidth(): Int {
        val dm: DisplayMetrics = BizUtils.getContext().resources.displayMetrics
        val screenWidth = dm.widthPixels
        val screenHeight = dm.heightPixels
        return (min(screenWidth, screenHeight) * 0.53).toInt()
    }

    @SuppressLint("SetTextI18n")
    override fun setModel(model: CustomMessage?, position: Int) {
        super.setModel(model, position)
        // This is assigned before the null check, so binding a null model also clears it.
        currentMessage = model
        model ?: return
        val extendsData = model.extendsData ?: return
        try {
            // The label is set first so that if parsing throws, the bubble shows this text instead
            // of the previous message's label.
            contentText.text = "callMessage"
            // 将字符串解析为JSONObject
            val jsonObject = JSONObject(extendsData)
            // 通过语言代码获取国际化文本
            val languagesTo = jsonObject.getJSONObject("languages_to")
            // A language entry is used only if it exists and is non-empty; for example, a missing
            // or empty entry for "fr" falls back to "en". If "en" is also absent, getString throws
            // and the placeholder stays.
            if (languagesTo.has(BizUtils.getLanguageCode()) && languagesTo.getString(BizUtils.getLanguageCode()).isNotEmpty()) {
                contentText.text = languagesTo.getString(BizUtils.getLanguageCode())
            } else {
                contentText.text = languagesTo.getString("en")
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in source order, so the views above are
     * already looked up here. Moving this block above them would touch uninitialized views.
     */
    init {
        contentLayout.setOnSingleClickListener {
            // With no peer userId the tap does nothing; otherwise the call is started with
            // callType 3 and videoSource "1".
            this.callback?.getPeerUserInfo()?.userId?.let { peerUserId ->
                RouterConfig
                    .Video
                    .startVideoCall(
                        targetUid = peerUserId,
                        callType = 3,
                        videoSource = "1"
                    )
            }
        }
        contentLayout.setBackgroundResource(R.drawable.biz_im_left_bg)
        contentText.maxWidth = getMaxBubbleWidth()
        callIcon.setViewVisible(true)
        statusIcon.setViewVisible(false)
    }
}
