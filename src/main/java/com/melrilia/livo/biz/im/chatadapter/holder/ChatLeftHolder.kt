/*
 * Base holder for left-side messages that adds a deduction badge to the bubble. After the parent
 * binds, setModel hides both badge views. It shows the container only when the message carries
 * cloud custom data with deductionInfo and AppConfig.isEnabled is false. The amount text with its
 * icon appears only for the "diamond" type and after a gender check on message types 501 and 511.
 * Subclasses such as the guild invite holder call super.setModel first, so the badge is settled
 * before their own views are bound.
 */
package com.melrilia.livo.biz.im.chatadapter.holder

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SizeUtils
import com.melrilia.livo.biz.base.AppConfig
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.data.CloudCustomData
import com.melrilia.livo.biz.im.data.XMessage
import com.melrilia.livo.lib.utils.JSONUtils

/**
 * 文件描述：左侧消息的展示ViewHolder
 */
abstract class ChatLeftHolder<T : XMessage>(itemView: View?) : ChatContentHolder<T>(itemView) {
    /**
     * These are the outer container and the amount text. Both are hidden at the start of every
     * bind and are turned on only by the checks in setModel.
     */
    var deductionLayout: LinearLayout
    var deductionView: TextView

    init {
        deductionLayout = findViewById(R.id.u4)
        deductionView = findViewById(R.id.i6)
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    override fun setModel(message: T?, position: Int) {
        super.setModel(message, position)

        // A null message keeps whatever the parent set and leaves both views untouched.
        if (message == null) return

        val cloudCustomDataStr = message.timMessage.cloudCustomData ?: ""
        // Hiding both views before any check matters for recycled holders. A message that fails to
        // parse or has no deductionInfo ends with the badge hidden.
        setViewVisible(deductionLayout, false)
        setViewVisible(deductionView, false)

        // The badge is never shown while AppConfig.isEnabled is true.
        if (cloudCustomDataStr.isNotEmpty() && !AppConfig.isEnabled) {
            val cloudCustomData =
                JSONUtils.fromJson(CloudCustomData::class.java, cloudCustomDataStr) ?: return
            val deductionInfo = cloudCustomData.deductionInfo
            if (deductionInfo != null) {
                // The container becomes visible as soon as deductionInfo exists, even when a later
                // return keeps the amount text hidden.
                setViewVisible(deductionLayout, true)

                if (deductionInfo.receiverDeductionInfo.deductionType != "diamond") {
                    return
                }

                // 性别不为"F"时，501、511类型的消息不展示钻石收益
                if ("F" != BizUtils.gender &&
                    (message.type == XMessage.TYPE_CUSTOM_501 || message.type == XMessage.TYPE_CUSTOM_511)
                ) {
                    return
                } else {
                    setViewVisible(deductionView, true)
                }

                var icon: Int? = null

                var finalIcon: Int

                val context = itemView.context

                // Status 2 picks the light diamond icon and the fallback text color. Any other
                // status picks the normal icon and the other color.
                if(deductionInfo.deductionStatus != 2) {
                    icon = R.drawable.biz_im_icon_diamond_normal
                }

                finalIcon = icon ?: R.drawable.biz_im_icon_diamond_light

                val drawable = context.getDrawable(finalIcon)

                // A drawable passed to setCompoundDrawablesRelative needs explicit bounds; here it
                // is 20dp square with a 4dp gap before the text.
                drawable?.setBounds(0, 0, SizeUtils.dp2px(20f), SizeUtils.dp2px(20f))
                deductionView.compoundDrawablePadding = SizeUtils.dp2px(4f)
                deductionView.setCompoundDrawablesRelative(drawable, null, null, null)

                var colorRes: Int?= null

                if (deductionInfo.deductionStatus != 2) {
                    colorRes = R.color.f6
                }

            deductionView.setTextColor(ContextCompat.getColor(context, colorRes ?: R.color.M4))

                // Example: nums 12 shows "+12".
                deductionView.text = "+${deductionInfo.receiverDeductionInfo.nums}"
            }
        }
    }
}
