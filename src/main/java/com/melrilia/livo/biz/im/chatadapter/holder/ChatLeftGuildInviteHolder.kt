/*
 * Renders a received guild-invite chat message and lets the user answer it. setModel reads the
 * message's extendsData JSON for the guild name and the localized title and content. It then reads
 * the cloud custom data for the invite id, expiry and status, and shows either the button row or a
 * fixed status label. The accept button opens a confirmation dialog; its positive button, like the
 * reject button, calls answerInvite, which sends the answer for the inviteId stored by the latest
 * setModel call. guildName is shared by the content highlighting and the dialog hint, so both rely
 * on setModel having filled it first.
 */
package com.melrilia.livo.biz.im.chatadapter.holder

import android.app.Dialog
import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.event.GuildEvent
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.Timber
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.dialog.TipDialogListener
import com.melrilia.livo.biz.baseui.dialog.builder.TipDialogBuilder
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.data.CloudCustomData
import com.melrilia.livo.biz.im.data.CustomMessage
import com.melrilia.livo.biz.im.request.BizIMGuildAnswerInviteRequest
import com.melrilia.livo.lib.utils.JSONUtils
import com.melrilia.livo.manager.EventBusManager

import org.json.JSONObject

class ChatLeftGuildInviteHolder(itemView: View?) : ChatLeftHolder<CustomMessage>(itemView), View.OnClickListener {
    private var currentMessage: CustomMessage? = null
    private val rootLayout: ConstraintLayout
    private val buttonLayout: LinearLayout
    private val statusLayout: LinearLayout
    private val titleView: TextView
    private val contentView: TextView
    private val statusView: TextView
    private val rejectView: TextView
    private val acceptView: TextView
    /**
     * Both are cleared on every bind and filled from the message JSON. The click handlers read
     * these fields at click time, so they always answer the invite this holder shows at that
     * moment.
     */
    private var inviteId = ""
    private var guildName = ""

    init {
        rootLayout = findViewById(R.id.me)
        buttonLayout = findViewById(R.id.Y7)
        statusLayout = findViewById(R.id.j6)
        titleView = findViewById(R.id.Wl)
        contentView = findViewById(R.id.r5)
        statusView = findViewById(R.id.Rk)
        rejectView = findViewById(R.id.Vh)
        acceptView = findViewById(R.id.j1)

        inviteId = ""
        guildName = ""

        rootLayout.setBackgroundResource(R.drawable.biz_im_left_bg)
        // Both rows start hidden; setModel decides which one, if any, becomes visible.
        setViewVisible(buttonLayout, false)
        setViewVisible(statusLayout, false)
    }

    override fun getLayoutResId(): Int {
        return R.layout.y0
    }

    /**
     * Answers the invite with action 1 (from the confirmed accept dialog) or action 2 (from the
     * reject button), using the inviteId read by the last setModel call. Failures show the server
     * message as a toast. A GuildEvent is posted on the default event bus only after a successful
     * action 1.
     */
    private fun answerInvite(action: Int) {
        BizIMGuildAnswerInviteRequest.create()
            .withInviteId(inviteId)
            .withAction(action)
            .setListener(object : SimpleModelRequestListener<String>() {
                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: BizInfo<String>?
                ) {
                    super.onFailure(errCode, errMsg, response)

                    // A null errMsg gives no toast; the parent onFailure still runs first.
                    if (errMsg != null) {
                        showToast(errMsg)
                    }

                }

                override fun onSuccess(response: BizInfo<String>?) {
                    if (action == 1) {
                        EventBusManager.instance.defaultBus.post(GuildEvent())
                    }

                }

            })
            .createFileEngine()
    }

    @SuppressLint("SetTextI18n")
    override fun setModel(message: CustomMessage?, position: Int) {
        super.setModel(message, position)

        currentMessage = message

        if (message == null) {
            return
        }

        // These are reset on each bind because a recycled holder keeps the previous message's
        // state. A message without usable cloud data ends with both rows hidden and an empty
        // inviteId.
        guildName = ""
        inviteId = ""
        setViewVisible(buttonLayout, false)
        setViewVisible(statusLayout, false)

        val extendsDataStr = message.extendsData

        if (extendsDataStr != null) {
            try {
                val jsonObject = JSONObject(extendsDataStr)

                if (jsonObject.has("guildName")) {
                    guildName = jsonObject.optString("guildName")
                }

                if (jsonObject.has("toTitleLanguages")) {
                    val toTitleLanguages = jsonObject.getJSONObject("toTitleLanguages")
                    // The title uses the entry for BizUtils.getLanguageCode() when it exists and
                    // is non-empty, otherwise the "en" entry; for example, a missing "fr" entry
                    // gives the English title. A missing "en" entry makes getString throw, which
                    // the catch below logs, and the rest of the binding is skipped.
                    if (toTitleLanguages.has(BizUtils.getLanguageCode()) && !toTitleLanguages.getString(
                            BizUtils.getLanguageCode()
                        )
                            .isNullOrEmpty()
                    ) {
                        titleView.text = toTitleLanguages.getString(BizUtils.getLanguageCode())
                    } else {
                        titleView.text = toTitleLanguages.getString("en")
                    }
                }

                if (jsonObject.has("toContentLanguages")) {
                    val toContentLanguages = jsonObject.getJSONObject("toContentLanguages")

                    var content = if (toContentLanguages.has(BizUtils.getLanguageCode())) {
                        toContentLanguages.getString(BizUtils.getLanguageCode())
                    } else {
                        null
                    }

                    // Same fallback as the title: an absent or empty entry for the current
                    // language code falls back to "en". The non-empty branch reads the same entry
                    // again.
                    if (content.isNullOrEmpty()) {
                        content = toContentLanguages.getString("en")
                    } else {
                        content = toContentLanguages.getString(BizUtils.getLanguageCode())
                    }

                    // The guild name inside the content is colored by highlightGuildName.
                    contentView.text = highlightGuildName(content)

                }

                val cloudCustomDataStr = message.timMessage.cloudCustomData ?: ""

                // Without cloud data no invite state is set, and buttons and status stay hidden.
                if (cloudCustomDataStr.isEmpty()) return

                val cloudCustomData =
                    JSONUtils.fromJson(CloudCustomData::class.java, cloudCustomDataStr)
                        ?: return

                inviteId = cloudCustomData.guildInviteInfo?.inviteId?:""

                // This is the current time in seconds, compared against expiresAt, which is
                // treated as seconds. Example: expiresAt 1700 with now 1701 counts as expired. A
                // missing expiresAt defaults to 0, so a pending invite without it always shows as
                // expired.
                val timeExpiresAt = System.currentTimeMillis() / 1000

                val expiresAt = cloudCustomData.guildInviteInfo?.expiresAt?:0L

                val status = cloudCustomData.guildInviteInfo?.inviteStatus

                // Status 0 shows either the expired label or the buttons. Statuses 1 and 2 each
                // show a fixed label with their own text and colors. Any other value, including
                // null, leaves both rows hidden.
                when (status) {
                    0 -> {
                        // 邀请未处理但已过期
                        if (expiresAt < timeExpiresAt) {
                            setViewVisible(buttonLayout, false)
                            setViewVisible(statusLayout, true)
                            statusView.text = StringUtils.getStringRes(R.string.bj)
                            statusView.setTextColor(Color.parseColor("#60505F70"))
                            statusView.setBackgroundResource(R.drawable.round24_gray_aab7c4_alpha20)
                        } else {
                            setViewVisible(buttonLayout, true)
                            setViewVisible(statusLayout, false)

                            // The listeners are set again on each bind, replacing those from the
                            // previous message. Accepting needs a confirmation in the dialog,
                            // while rejecting answers at once.
                            setOnSingleClickListener(acceptView) {
                                TipDialogBuilder.create(callback?.activity)
                                    .setSpannableContent(buildInviteHint())
                                    .setSureText(StringUtils.getStringRes(R.string.KI))
                                    .setButtonStyle(R.drawable.round24_gray_aab7c4_alpha20,
                                        ContextCompat.getColor(BizUtils.getContext(), R.color.y2)
                                    )
                                    .setStyle(
                                        R.drawable.round24_1b94ff,
                                        ContextCompat.getColor(BizUtils.getContext(), R.color.go)
                                    )
                                    .setListener(object : TipDialogListener {
                                        override fun onPositiveClick(dialog: Dialog) {
                                            answerInvite(1)
                                        }

                                        // Closing through the negative button sends no answer.
                                        override fun onNegativeClick(dialog: Dialog) {

                                        }
                                    })
                                    .show()
                            }

                            setOnSingleClickListener(rejectView) {
                                answerInvite(2)
                            }
                        }
                    }

                    1 -> {
                        setViewVisible(buttonLayout, false)
                        setViewVisible(statusLayout, true)
                        statusView.text = StringUtils.getStringRes(R.string.mj)
                        statusView.setTextColor(Color.parseColor("#FFFFFFFF"))
                        statusView.setBackgroundResource(R.drawable.round24_1b94ff_alpha30)
                    }

                    2 -> {
                        setViewVisible(buttonLayout, false)
                        setViewVisible(statusLayout, true)
                        statusView.text = StringUtils.getStringRes(R.string.lj)
                        statusView.setTextColor(Color.parseColor("#60505F70"))
                        statusView.setBackgroundResource(R.drawable.round24_gray_aab7c4_alpha20)
                    }

                    else -> {

                    }
                }

            } catch (e: java.lang.Exception) {
                // Any JSON or lookup error is only logged. Views already updated before the error
                // keep their new values, and the remaining steps are skipped.
                e.message?.let { Timber.w(it, null) }
            }

        }

    }

    /**
     * Colors the first case-sensitive occurrence of guildName in text. Example: guildName "Stars"
     * in "Join Stars now" spans indices 5 to 10. An empty name, or one that does not occur, leaves
     * the text uncolored.
     */
    private fun highlightGuildName(text: String): SpannableString {
        val spannableString = SpannableString(text)

        val greenColor = ForegroundColorSpan(
            Color.parseColor("#1B94FF")
        )


        val start = spannableString.indexOf(guildName, 0, false)
        if (guildName.isNotEmpty() && start >= 0) {
            spannableString.setSpan(
                greenColor,
                start,
                start + guildName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannableString
    }

    /**
     * Builds the dialog text by passing the guild name, wrapped in quotes, into a string resource.
     * It then colors the first occurrence of the name, so the quotes themselves stay uncolored.
     */
    private fun buildInviteHint(): SpannableString {

        val content = StringUtils.getStringRes(R.string.cj, "\"$guildName\"")

        val spannableString = SpannableString(content)

        val greenColor = ForegroundColorSpan(
            Color.parseColor("#1B94FF")
        )


        spannableString.setSpan(
            greenColor,
            spannableString.indexOf(guildName, 0, false),
            spannableString.indexOf(guildName, 0, false) + guildName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannableString
    }


}
