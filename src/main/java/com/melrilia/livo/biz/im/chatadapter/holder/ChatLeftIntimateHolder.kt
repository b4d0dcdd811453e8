/*
 * Renders a custom message as a card whose background depends on invite info parsed from the
 * message's extendsData JSON. bind parses and stores that info. The confess button later opens a
 * confession dialog with whatever info the last bind stored.
 */
package com.melrilia.livo.biz.im.chatadapter.holder

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.melrilia.livo.biz.base.utils.Timber
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.im.data.BizImIntimateInviteInfo
import com.melrilia.livo.biz.im.data.CustomMessage
import com.melrilia.livo.biz.im.dialog.BizIMConfessionDialog
import com.melrilia.livo.lib.utils.JSONUtils
import com.melrilia.livo.biz.im.R

class ChatLeftIntimateHolder(itemView: View?) :
    ChatLeftHolder<CustomMessage>(itemView),
    View.OnClickListener {

    private var inviteInfo: BizImIntimateInviteInfo? = null

    private var titleView: TextView = findViewById(R.id.Wl)
    private var confessButton: TextView = findViewById(R.id.X4)
    private var cardLayout: ConstraintLayout = findViewById(R.id.me)

    init {
        // Reads inviteInfo when clicked, not when the listener is set, so it matches the latest
        // bind. The dialog is shown on the callback's activity, cast to FragmentActivity.
        confessButton.setOnSingleClickListener {
            val reportDialog = BizIMConfessionDialog()
            reportDialog.inviteInfo = inviteInfo
            reportDialog.showDialog((callback?.activity as FragmentActivity).supportFragmentManager, null)
        }
    }

    override fun getLayoutResId(): Int = R.layout.A0

    @SuppressLint("SetTextI18n")
    override fun bind(data: CustomMessage?, position: Int) {
        super.bind(data, position)
        data ?: return
        // On this early return, inviteInfo is cleared and the default background is set.
        val extendInfo = data.extendsData ?: run {
            inviteInfo = null
            cardLayout.setBackgroundResource(R.drawable.biz_im_confession_msg_bg)
            return
        }
        try {
            inviteInfo = JSONUtils.fromJson(BizImIntimateInviteInfo::class.java, extendInfo)
            // An applyGender of "F" selects the invite background, and any other value or a null
            // parse result selects the default one.
            cardLayout.setBackgroundResource(
                if (inviteInfo?.applyGender == "F") {
                    R.drawable.biz_im_confession_invite_msg_bg
                } else {
                    R.drawable.biz_im_confession_msg_bg
                }
            )
        } catch (e: Exception) {
            e.message?.let { Timber.e(it.toString(), null) }
        }

    }
}
