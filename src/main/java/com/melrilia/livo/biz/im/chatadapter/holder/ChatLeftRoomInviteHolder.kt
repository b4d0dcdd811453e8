/*
 * Shows a custom message whose extendsData holds a room invite as JSON: cover, title, localized
 * description and first tag. Views are looked up once by id from the layout returned by
 * getLayoutResId. bindModel keeps the parsed invite in roomInviteInfo, and onClick passes its goto
 * value to the dispatch service obtained through ARouter. Any exception during binding blanks the
 * views and clears the stored invite.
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
import com.melrilia.livo.biz.baseui.kt.loadCircleWithBuilder
import com.melrilia.livo.biz.baseui.kt.loadWithRegisterPlaceholder
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.data.BizImRoomInviteInfo
import com.melrilia.livo.biz.im.data.CustomMessage
import com.melrilia.livo.lib.utils.JSONUtils
import com.melrilia.livo.service.DispatchBuriedService

class ChatLeftRoomInviteHolder(itemView: View?) : ChatLeftHolder<CustomMessage>(itemView),
        View.OnClickListener {
    /**
     * Read by onClick. It becomes null when binding throws, but a null message returns before
     * touching it, so the earlier invite is kept.
     */
    private var roomInviteInfo: BizImRoomInviteInfo? = null
    private val container: ConstraintLayout =
        findViewById(R.id.ti)
    private val ivCover: AppCompatImageView =
        findViewById(R.id.Fc)
    private val tvTitle: AppCompatTextView = findViewById(R.id.Gc)
    private val ivTag: AppCompatImageView = findViewById(R.id.Sc)
    private val tvTagName: AppCompatTextView = findViewById(R.id.ho)
    private val tvDesc: AppCompatTextView = findViewById(R.id.tn)
    private val tvLabel: AppCompatTextView = findViewById(R.id.Xm)

    init {
        // Both the whole item and the container route clicks here, but onClick acts only on the id
        // R.id.ti.
        itemView?.setOnClickListener(this)
        container.setOnClickListener(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.F0
    }

    @SuppressLint("SetTextI18n")
    override fun bindModel(message: CustomMessage?, position: Int) {
        super.bindModel(message, position)
        // On this early return the views keep whatever the previous bind put in them.
        if (message == null || message.extendsData == null) {
            return
        }
        try {
            // Unparsable data gives null, which clears the views below as an error does.
            roomInviteInfo =
                JSONUtils.fromJson(BizImRoomInviteInfo::class.java, message.extendsData)
                    ?: throw IllegalArgumentException("extendsData is not a room invite")
            roomInviteInfo?.run {
                // The cover loads through loadWithRegisterPlaceholder with the cover field as its
                // source.
                ivCover.loadWithRegisterPlaceholder(cover)
                tvTitle.text = prName
                val description =
                    desc?.getLocalizedValue()
                        ?: ""
                tvDesc.text = description
                // Only the first tag is shown
                tags?.getOrNull(0)?.run {
                    ivTag.loadCircleWithBuilder(icon)
                    // A tag without nameLang leaves the tag name text null.
                    tvTagName.text = nameLang?.getLocalizedValue()
                    // textColor goes through parseColorOrDefault, so a missing or bad colour
                    // string still yields a colour.
                    tvTagName.setTextColor(textColor.parseColorOrDefault())
                } ?: run {
                    ivTag.setImageDrawable(null)
                    tvTagName.text = ""
                }
            }
        } catch (ex: Exception) {
            // Every view set in the try block is reset here, so a half-finished bind leaves no
            // mixed content.
            roomInviteInfo = null
            ivCover.setImageDrawable(null)
            tvTitle.text = ""
            tvDesc.text = ""
            tvTagName.text = ""
            ivTag.setImageDrawable(null)
        }
    }

    override fun onClick(v: View?) {
        // The base class handles the click first; this holder then adds its own handling for the
        // container id.
        super.onClick(v)
        when (v?.id) {
            R.id.ti -> {
                (ARouter.getInstance().build("/app/service/dispatch")
                    .navigation() as? DispatchBuriedService)?.reportUrl(roomInviteInfo?.`goto` ?: "")
            }
        }
    }
}
