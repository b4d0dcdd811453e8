/*
 * Asks the user to allow the floating window overlay, showing a title and message set by the
 * caller. Cancel logs the choice and dismisses. Open logs the choice, requests overlay permission
 * from the host activity with request code 1001, then dismisses. Both texts are forced
 * right-to-left when the layout is RTL.
 */
package com.melrilia.livo.room.dialog

import android.view.View
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialogPerFragment
import com.melrilia.livo.databinding.DialogRoomFloatingBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.video.service.CallFloatingWindow

class RoomFloatingDialog : BaseVBDialogPerFragment<DialogRoomFloatingBinding>() {

    /**
     * Both are read once in afterViews, so set them before the dialog is shown; if left empty, the
     * views show no text.
     */
    var title = ""
    var message = ""

    override fun afterViews() {
        EventAgentWrapper.trackEventPairs("float_authority_expo")

        binding.tvRoomFloatingTitle.text = title
        binding.tvRoomFloatingMsg.text = message
        if (BizUtils.isRtl()) {
            binding.tvRoomFloatingMsg.textDirection = View.TEXT_DIRECTION_RTL
            binding.tvRoomFloatingTitle.textDirection = View.TEXT_DIRECTION_RTL
        }

        binding.tvRoomFloatingOpen.text = StringUtils.getStringRes(R.string.Fg)
        binding.tvRoomFloatingCancel.text = StringUtils.getStringRes(R.string.Eg)

        binding.tvRoomFloatingCancel.setOnSingleClickListener {
            EventAgentWrapper.trackEventPairs("float_authority_off_click")
            dismissAllowingStateLoss()
        }

        binding.tvRoomFloatingOpen.setOnSingleClickListener {
            EventAgentWrapper.trackEventPairs("float_authority_on_click")

            // With no attached activity, the click is logged but the dialog neither requests
            // permission nor dismisses.
            activity?.let {
                CallFloatingWindow.requestOverlayPermission(it, 1001)
                dismissAllowingStateLoss()
            }
        }

    }

    override val verticalRatio: Float
        get() = 0.35f
}
