/*
 * Shows a sent guild invitation as a tinted bubble with a localized title, a localized body with
 * the guild name highlighted, and a status button driven by the invite info in the message's
 * cloudCustomData. bindData first decodes extendsData for the texts. It then reads the invite
 * status and expiry to choose the button's text and style. buildHighlightedText relies on
 * guildName having been set earlier in the same bind. Tapping imageView resends the message stored
 * by the latest bind.
 */
package com.melrilia.livo.biz.im.chatadapter.holder

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.Timber
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.data.CloudCustomData
import com.melrilia.livo.biz.im.data.CustomMessage
import com.melrilia.livo.lib.utils.JSONUtils
import org.json.JSONObject

class ChatRightGuildInviteHolder(itemView: View?) : ChatRightHolder<CustomMessage>(itemView),
    View.OnClickListener {
    private val container: ConstraintLayout = findViewById(R.id.me)
    private val inviteLayout: LinearLayout = findViewById(R.id.Y7)
    private val buttonLayout: LinearLayout = findViewById(R.id.j6)
    private val titleText: TextView = findViewById(R.id.Wl)
    private val contentText: TextView = findViewById(R.id.r5)
    private val actionButton: TextView = findViewById(R.id.Rk)
    /**
     * bindData sets this only when the payload has a guildName key, and buildHighlightedText reads
     * it; without that key, the value from the previous bind stays.
     */
    private var guildName = ""
    init {
        this.imageView?.setOnSingleClickListener {
            this.resendMessage(this.currentMessage)
        }
        this.container.setBackgroundResource(
            R.drawable.biz_im_right_bg
        )
        itemView?.let { item ->
            val color = item.context.getColor(R.color.go)
            // An empty state array matches every state, so the bubble background is tinted with
            // this one colour in all states.
            this.container.backgroundTintList = ColorStateList(arrayOf(intArrayOf()), intArrayOf(color))
        }

        // Both rows start hidden; bindData reveals the button row only for invite status 1 or 2.
        setViewVisible(inviteLayout, false)
        setViewVisible(buttonLayout, false)
    }

    override fun getLayoutResId(): Int {
        return R.layout.y0
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(message: CustomMessage?, position: Int) {
        super.bindData(message, position)
        currentMessage = message
        message?.extendsData?.run {
            try {
                val payload = JSONObject(this)
                if (payload.has("guildName")) {
                    guildName = payload.optString("guildName")
                }
                if (payload.has("fromTitleLanguages")) {
                    val fromTitleLanguages = payload.getJSONObject("fromTitleLanguages")
                    // The current language's entry is used when it is present and non-empty,
                    // otherwise the en entry; if en is also missing, getString throws and the
                    // catch ends the bind.
                    if (fromTitleLanguages.has(BizUtils.getLanguageCode()) && !fromTitleLanguages.getString(
                            BizUtils.getLanguageCode()
                        ).isNullOrEmpty()
                    ) {
                        titleText.text = fromTitleLanguages.getString(BizUtils.getLanguageCode())
                    } else {
                        titleText.text = fromTitleLanguages.getString("en")
                    }
                }
                if (payload.has("fromContentLanguages")) {
                    val fromContentLanguages = payload.getJSONObject("fromContentLanguages")
                    val value = if (fromContentLanguages.has(BizUtils.getLanguageCode()) && !fromContentLanguages.getString(
                            BizUtils.getLanguageCode()
                        ).isNullOrEmpty()
                    ) {
                        fromContentLanguages.getString(BizUtils.getLanguageCode())
                    } else {
                        fromContentLanguages.getString("en")
                    }
                    contentText.text = buildHighlightedText(value)

                }
                // Because run is inline, these returns exit bindData itself, after the button
                // rows have been hidden.
                setViewVisible(inviteLayout, false)
                setViewVisible(buttonLayout, false)
                // When a message has no cloudCustomData, or fromJson returns null for it, the
                // button stays hidden.
                val customData = message.timMessage.cloudCustomData ?: ""
                if (customData.isEmpty()) {
                    return
                }
                val cloudCustomData = JSONUtils.fromJson(CloudCustomData::class.java, customData) ?: return
                // Expiry is compared in whole seconds, so expiresAt has to be a Unix time in
                // seconds.
                val now = System.currentTimeMillis() / 1000
                // A missing invite info or expiry becomes 0, which is earlier than now, so a
                // status-1 invite without an expiry is shown as expired.
                val expiresAt = cloudCustomData.guildInviteInfo?.expiresAt ?: 0L

                setViewVisible(inviteLayout, false)
                setViewVisible(buttonLayout, false)

                // Status 1 chooses by time: with expiresAt 1000 and now 2000 it shows the bj text
                // on the grey drawable, and with expiresAt 3000 it shows the mj text on the other
                // drawable. Status 2 shows the lj text with the same look as an expired invite.
                // Any other status, or null, leaves the button row hidden.
                when (cloudCustomData.guildInviteInfo?.inviteStatus) {
                    1 -> {
                        if (expiresAt < now) {
                            // 已过期
                            setViewVisible(buttonLayout, true)
                            actionButton.text = StringUtils.getStringRes(R.string.bj)
                            actionButton.setTextColor(Color.parseColor("#60505F70"))
                            actionButton.setBackgroundResource(R.drawable.round24_gray_aab7c4_alpha20)
                        } else {
                            // 未过期
                            setViewVisible(buttonLayout, true)
                            actionButton.text = StringUtils.getStringRes(R.string.mj)
                            actionButton.setTextColor(Color.parseColor("#FFFFFFFF"))
                            actionButton.setBackgroundResource(R.drawable.round24_1b94ff_alpha30)
                        }
                    }

                    2 -> {
                        setViewVisible(buttonLayout, true)
                        actionButton.text = StringUtils.getStringRes(R.string.lj)
                        actionButton.setTextColor(Color.parseColor("#60505F70"))
                        actionButton.setBackgroundResource(R.drawable.round24_gray_aab7c4_alpha20)
                    }
                }
            } catch (e: Exception) {
                // Only failures that carry a message are logged; the rest are dropped silently.
                e.message?.run {  Timber.e(this, null) }
            }
        }
    }

    private var currentMessage: CustomMessage? = null


    /**
     * Colours only the first occurrence of guildName; when the text does not contain it, the text
     * is returned without any span.
     */
    private fun buildHighlightedText(content: String): SpannableString {
        val spannable = SpannableString(content)
        if (spannable.indexOf(guildName) < 0) return spannable
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#1B94FF")),
            spannable.indexOf(guildName),
            spannable.indexOf(guildName) + guildName.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

}
