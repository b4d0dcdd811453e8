/*
 * Renders the room invite card sent by the current user. Child views are looked up once in init.
 * bindModel parses extendsData into a BizImRoomInviteInfo and fills in the cover, the name, the
 * localized description and the first tag. A null parse result or any thrown exception falls into
 * the catch, which clears those views. A click on the container resolves a dispatch service
 * through ARouter and reports the invite's goto URL.
 */
package com.melrilia.livo.biz.im.chatadapter.holder

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.melrilia.livo.biz.base.utils.getLocalizedValue
import com.melrilia.livo.biz.base.utils.parseColorOrDefault
import com.melrilia.livo.biz.baseui.kt.loadCoverImage
import com.melrilia.livo.biz.baseui.kt.loadTagIcon
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.data.BizImRoomInviteInfo
import com.melrilia.livo.biz.im.data.CustomMessage
import com.melrilia.livo.lib.utils.JSONUtils
import com.melrilia.livo.service.DispatchBuriedService

/**
 * 我（自己）主播房間邀請卡片訊息
 */
class ChatRightRoomInviteHolder(itemView: View?) :
    ChatRightHolder<CustomMessage>(itemView), View.OnClickListener {
    private val container: ConstraintLayout
    private val coverImage: AppCompatImageView
    private val titleText: AppCompatTextView
    private val tagIcon: AppCompatImageView
    private val tagText: AppCompatTextView
    private val descText: AppCompatTextView
    private val bottomText: AppCompatTextView

    init {
        container = findViewById(R.id.ti)
        coverImage = findViewById(R.id.Fc)
        titleText = findViewById(R.id.Gc)

        tagIcon = findViewById(R.id.Sc)
        tagText = findViewById(R.id.ho)
        descText = findViewById(R.id.tn)
        bottomText = findViewById(R.id.Xm)

        // The whole item and the container both route to onClick, but only the container's id
        // leads to a report.
        itemView?.setOnClickListener(this)
        container.setOnClickListener(this)
    }

    /**
     * Invite data from the latest bind, read by onClick. It is reset at the start of each bind, so
     * a recycled card cannot report a previous message's URL.
     */
    private var inviteInfo: BizImRoomInviteInfo? = null

    override fun getLayoutResId(): Int {
        return R.layout.F0
    }

    @SuppressLint("SetTextI18n")
    override fun bindModel(message: CustomMessage?, position: Int) {
        super.bindModel(message, position)
        // Cleared before the early returns, so a missing message or missing data leaves nothing to
        // report.
        inviteInfo = null
        message ?: return
        val extendsData = message.extendsData ?: return
        try {
            // Unparsable data gives null, which clears the views below as an error does.
            inviteInfo = JSONUtils.fromJson(BizImRoomInviteInfo::class.java, extendsData)
                ?: throw IllegalArgumentException("extendsData is not a room invite")
            inviteInfo?.let { info ->
                coverImage.loadCoverImage(info.cover)
                titleText.text = info.prName
                descText.text = info.desc?.getLocalizedValue() ?: ""
                // Only the first tag is shown; with no tags the tag views are cleared.
                info.tags?.getOrNull(0)?.let { tag ->
                    tagIcon.loadTagIcon(tag.icon)
                    tagText.text = tag.nameLang?.getLocalizedValue()
                    // The tag's text color string is parsed, and parseColorOrDefault decides what
                    // happens when it is absent or malformed.
                    tagText.setTextColor(tag.textColor.parseColorOrDefault())
                } ?: run {
                    tagIcon.setImageDrawable(null)
                    tagText.text = ""
                }
            }

        } catch (e: Exception) {
            inviteInfo = null
            coverImage.setImageDrawable(null)
            titleText.text = ""
            descText.text = ""
            tagIcon.setImageDrawable(null)
            tagText.text = ""
        }
    }

    override fun onClick(v: View?) {
        // The base holder handles the click first; the report below runs after it.
        super.onClick(v)
        if (v?.id == R.id.ti) {
            // If the route does not resolve to a DispatchBuriedService, the safe cast yields null
            // and nothing is reported. A missing invite reports an empty URL.
            val service = ARouter.getInstance().build("/app/service/dispatch").navigation()
            (service as? DispatchBuriedService)?.apply {
                val url = inviteInfo?.goto ?: ""
                reportUrl(url)
            }
        }
    }

}
