/*
 * Shows the room-wide level upgrade popup. It first reports a "party_upgrade_expo" exposure event
 * with exp_from "2". It then fills the title, message, old and new level icons and an optional
 * animation from levelUpgradeInfo, and paints the title with a vertical gradient. levelUpgradeInfo
 * and roomInfo are plain mutable fields that afterViews reads, so they must be assigned before it
 * runs. Any field left unset becomes an empty string in the event or a null passed to the views.
 */
package com.melrilia.livo.room.dialog.like

import android.text.TextUtils
import androidx.core.content.ContextCompat
import coil.load
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.dismissDialogSafely
import com.melrilia.livo.biz.base.utils.getLocalizedValue
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.biz.baseui.utils.decodeFromURL
import com.melrilia.livo.biz.baseui.views.text.GradientTextView
import com.melrilia.livo.databinding.DialogRoomAllLevelUpgradeBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.room.data.RoomInfo
import com.melrilia.livo.room.data.RoomLevelUpgradeInfo

class RoomAllLevelUpgradeDialog : BaseVBDialog20PerFragment<DialogRoomAllLevelUpgradeBinding>() {

    var levelUpgradeInfo: RoomLevelUpgradeInfo? = null

    var roomInfo: RoomInfo? = null

    override fun afterViews() {
        val feed = roomInfo?.feed
        // Only the first room tag is reported; a missing list or tag gives "".
        val labelId = feed?.roomTags?.getOrNull(0)?.id ?: ""
        val isFollow = feed?.followStatus ?: false
        val liveId = feed?.liveid ?: ""
        EventAgentWrapper.trackEventPairs(
            "party_upgrade_expo",
            "party_id" to liveId,
            "tag_info" to labelId,
            "party_level" to (levelUpgradeInfo?.newLevel?.toString() ?: ""),
            "exp_from" to "2",
            "if_follow" to if (isFollow || isOwner()) "1" else "0"
        )

        binding.ivClose.setOnSingleClickListener {
            dismissDialogSafely()
        }
        binding.tvLevelUpTitle.text = StringUtils.getStringRes(R.string.room_level_upgrade_title)
        binding.tvLevelUpMsg.text = levelUpgradeInfo?.title?.getLocalizedValue()
        binding.ivLevelIcon.load(levelUpgradeInfo?.upgradePic)
        binding.ivLevelUpIcon.load(levelUpgradeInfo?.newLevelIcon)
        val animationUrl = levelUpgradeInfo?.upgradeAnimation ?: ""
        // An absent or blank URL skips the decode, leaving svgaLevelIcon as it was.
        if (animationUrl.isNotBlank()) {
            binding.svgaLevelIcon.decodeFromURL(animationUrl, true, null, null)
        }
        // With no context the method stops here, after text and images are already set, so only
        // the gradient is skipped.
        val context = context ?: return
        binding.tvLevelUpTitle.setColors(
            intArrayOf(
                ContextCompat.getColor(context, R.color.level_up_title_start),
                ContextCompat.getColor(context, R.color.level_up_title_end)
            ),
            GradientTextView.GradientDirection.Vertical
        )
    }

    /**
     * TextUtils.equals is also true when both ids are null.
     */
    private fun isOwner() =
        TextUtils.equals(BizUtils.getUid(), roomInfo?.feed?.owner_uid)
}
