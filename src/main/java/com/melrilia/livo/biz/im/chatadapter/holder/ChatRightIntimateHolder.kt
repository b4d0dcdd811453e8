/*
 * Outgoing intimacy invite card. Each bind parses the message's extendsData JSON into invite info,
 * which picks the card background and is passed to the confession dialog when its button is
 * clicked. The click listener reads inviteInfo at click time, so the dialog gets whatever the
 * latest bind parsed.
 */
package com.melrilia.livo.biz.im.chatadapter.holder

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.melrilia.livo.biz.base.utils.Timber
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.data.BizImIntimateInviteInfo
import com.melrilia.livo.biz.im.data.CustomMessage
import com.melrilia.livo.biz.im.dialog.BizIMConfessionDialog
import com.melrilia.livo.lib.utils.JSONUtils

class ChatRightIntimateHolder(itemView: View?) : ChatRightHolder<CustomMessage>(itemView),
    View.OnClickListener {

    private var currentMessage: CustomMessage? = null
    private lateinit var titleView: TextView
    private lateinit var confessionButton: TextView
    private lateinit var cardLayout: ConstraintLayout
    private var inviteInfo: BizImIntimateInviteInfo? = null

    init {
        titleView = findViewById(R.id.Wl)
        confessionButton = findViewById(R.id.X4)
        cardLayout = findViewById(R.id.me)
        // The single-click listener passes the holder's inviteInfo to the dialog, and that value
        // is null when extendsData was absent or parsing failed.
        confessionButton.setOnSingleClickListener {
            BizIMConfessionDialog()
                .apply {
                    this.inviteInfo = this@ChatRightIntimateHolder.inviteInfo
                }
                .showDialog((callback?.activity as FragmentActivity).supportFragmentManager, null)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.A0
    }

    @SuppressLint("SetTextI18n")
    override fun bindModel(message: CustomMessage?, position: Int) {
        super.bindModel(message, position)
        currentMessage = message
        // Reset before parsing so a recycled holder never keeps the previous card's invite info or
        // background; a message without extendsData ends up with both defaults.
        inviteInfo = null
        cardLayout.setBackgroundResource(R.drawable.biz_im_confession_msg_bg)
        message?.also {
            val extendsData = message.extendsData
            extendsData?.also {
                // A parse exception is only logged. inviteInfo then stays null and the
                // background stays plain.
                try {
                    inviteInfo = JSONUtils.fromJson(
                        BizImIntimateInviteInfo::class.java,
                        extendsData
                    )
                    // Only an applyGender of "F" selects the invite background, and a null parse
                    // result also gets the plain one.
                    cardLayout.setBackgroundResource(
                        if (inviteInfo?.applyGender == "F") R.drawable.biz_im_confession_invite_msg_bg
                        else R.drawable.biz_im_confession_msg_bg
                    )
                } catch (e: Exception) {
                    e.message?.let { Timber.e(it.toString(), null) }
                }
            }

        }

    }

}
