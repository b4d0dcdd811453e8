/*
 * Shows the owner's level upgrade popup. It reports the same exposure event with exp_from "1",
 * shows ownerTitle, and lists the new privileges in a four-column grid through LevelAdapter. The
 * check button opens a full-ratio H5 page inside a dialog. Its URL comes from a string resource, a
 * fallback one when BizUtils.isFeatureDisabled() is true, and buildUrlWithParams appends the
 * tracking pairs as a query. levelUpgradeInfo and roomInfo must be assigned before afterViews
 * reads them.
 */
package com.melrilia.livo.room.dialog.like

import android.text.TextUtils
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.JumpUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.dismissDialogSafely
import com.melrilia.livo.biz.base.utils.getLocalizedValue
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.databinding.DialogRoomHomeownerLevelUpgradeBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.room.data.RoomInfo
import com.melrilia.livo.room.data.RoomLevelUpgradeInfo

class RoomHomeownerLevelUpgradeDialog : BaseVBDialog20PerFragment<DialogRoomHomeownerLevelUpgradeBinding>() {

    var levelUpgradeInfo: RoomLevelUpgradeInfo? = null

    var roomInfo: RoomInfo? = null

    override fun afterViews() {
        val feed = roomInfo?.feed
        val labelId = feed?.roomTags?.getOrNull(0)?.id ?: ""
        val isFollow = feed?.followStatus ?: false
        val liveId = feed?.liveid ?: ""
        EventAgentWrapper.trackEventPairs(
            "party_upgrade_expo",
            "party_id" to liveId,
            "tag_info" to labelId,
            "party_level" to (levelUpgradeInfo?.newLevel?.toString() ?: ""),
            "exp_from" to "1",
            "if_follow" to if (isFollow || checkIsOwner()) "1" else "0"
        )

        binding.ivClose.setOnSingleClickListener {
            dismissDialogSafely()
        }
        // Uses ownerTitle, not the title shown in the room-wide dialog.
        binding.contentTV.text = levelUpgradeInfo?.ownerTitle?.getLocalizedValue()
        binding.tvCheck.text = StringUtils.getStringRes(R.string.room_level_check)
        binding.tvCheck.setOnSingleClickListener {
            // liveId, labelId and isFollow were captured when afterViews ran, while checkIsOwner
            // is called again on each click. The !! throws if the chosen string resource resolves
            // to null.
            JumpUtils.SubscriptH5Inner.createSubscript(
                buildUrlWithParams(
                    (if (BizUtils.isFeatureDisabled()) {
                        StringUtils.getStringRes(R.string.room_level_h5_url_fallback)
                    } else {
                        StringUtils.getStringRes(R.string.room_level_h5_url)
                    })!!,
                    mapOf(
                        "party_id" to liveId,
                        "tag_info" to labelId,
                        "party_level" to (feed?.roomLevel?.toString() ?: ""),
                        "if_follow" to if (isFollow || checkIsOwner()) "1" else "0",
                        "exp_from" to "1"
                    )
                )
            )
                .setDialogRatio(1f)
                .setBgColorRes(R.color.level_h5_bg)
                .setHideTopbar(true)
                .setInDialogSeq(true)
                .open(context)
        }

        // Four privilege items per row.
        binding.rvContent.layoutManager = GridLayoutManager(context, 4)
        val adapter = LevelAdapter()
        binding.rvContent.adapter = adapter
        // A null privilegeList is passed straight to the adapter.
        adapter.setList(levelUpgradeInfo?.privilegeList)

    }

    private fun checkIsOwner() =
        TextUtils.equals(BizUtils.getUid(), roomInfo?.feed?.owner_uid)

    // Appends the params as a query string, using '&' when the url already has one.
    private fun buildUrlWithParams(url: String, paramMap: Map<String, String>): String {
        // An empty URL returns "" instead of a bare query such as "?party_id=42".
        if (TextUtils.isEmpty(url)) {
            return ""
        }
        // Entries are joined in the map's order, e.g. {party_id=42, exp_from=1} becomes
        // "party_id=42&exp_from=1".
        val paramString = paramMap.entries.joinToString("&") { (key, value) -> "$key=$value" }
        // A "?" anywhere counts: "page?a=1" becomes "page?a=1&party_id=42", and "page" becomes
        // "page?party_id=42".
        val hasParams = url.contains("?")
        return if (hasParams) "$url&$paramString" else "$url?$paramString"
    }

    /**
     * Each row inflates item_room_level_privilege and binds one PrivilegeInfo.
     */
    class LevelAdapter :
        BaseQuickAdapter<RoomLevelUpgradeInfo.PrivilegeInfo, BaseViewHolder>(
            R.layout.item_room_level_privilege
        ) {

        override fun convert(
            holder: BaseViewHolder,
            item: RoomLevelUpgradeInfo.PrivilegeInfo
        ) {
            // The icon is loaded from item.icon, and the title uses the localized value of
            // item.title, or null if it has none.
            holder.getView<ImageView>(R.id.ivPrivilegeIcon).load(item.icon)
            holder.getView<AppCompatTextView>(R.id.tvPrivilegeTitle).text =
                item.title?.getLocalizedValue()
        }

    }
}
