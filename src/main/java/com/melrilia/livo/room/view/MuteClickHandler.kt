/*
 * Toggles mute from the mute button. When selected, it mutes and calls cancelApply; when
 * unselected, it unmutes and calls showMicRingDialog.
 */
package com.melrilia.livo.room.view

import android.view.View
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.databinding.RoomBottomViewBinding

class MuteClickHandler(
    private val binding: RoomBottomViewBinding,
    private val manager: RoomBottomManager,
) : (View) -> Unit {

    override fun invoke(p1: View) {
        if (binding.ivMute.isSelected) {
            manager.setMuteState(true)
            manager.listener?.cancelApply()
        } else {
            // Unmuting is blocked with a toast only when link info exists and its mic is disabled.
            // A null listener or null link info lets it go ahead.
            manager.listener?.getMyLinkInfo()?.let {
                if (it.isMicEnabled.not()) {
                    val toast = StringUtils.getStringRes(R.string.mic_disabled)
                    showToast(toast)
                    return
                }
            }
            manager.setMuteState(false)
            manager.listener?.showMicRingDialog()
        }
    }
}
