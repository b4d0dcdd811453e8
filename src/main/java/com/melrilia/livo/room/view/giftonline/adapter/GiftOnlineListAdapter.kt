/*
 * Binds each RoomGiftOnlineUIState row into an ItemRoomGiftOnlineListBinding-backed item, in one
 * of two modes fixed by the constructor's type. convert first fills the parts both modes share:
 * avatar, nickname, sex/age badge, level icons, divider and row click. It then branches on type.
 * Ranking mode shows a rank number and gift count; mic mode hides the rank and shows mic position,
 * ride, new-user tag and identity badge. onCreateDefViewHolder creates the binding that Holder
 * exposes to convert.
 */
package com.melrilia.livo.room.view.giftonline.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.biz.baseui.widget.main.SexView
import com.melrilia.livo.databinding.ItemRoomGiftOnlineListBinding
import com.melrilia.livo.room.view.giftonline.data.RoomGiftOnlineUIState

/**
 * type must be one of the companion constants; any other value leaves only the shared fields
 * bound. onItemClick receives the tapped row's uid.
 */
class GiftOnlineListAdapter(
    val type: Int,
    val onItemClick: (uid: String) -> Unit
) :
    BaseQuickAdapter<RoomGiftOnlineUIState, GiftOnlineListAdapter.Holder>(0, null) {

    companion object{
        const val TYPE_RANKING = 0
        const val TYPE_MIC = 1
    }

    override fun convert(holder: Holder, item: RoomGiftOnlineUIState) {
        val ui = holder.binding
        val user = item.userInfo
        ui.ivAvatar.loadImage(user.avatar)
        ui.tvNickname.text = user.nickname

        // The sex badge is hidden when gender is null or blank, but its age and sex are still set
        // below.
        if (user.gender.isNullOrBlank()) {
            ui.vSex.setViewVisible(false)
        } else {
            ui.vSex.setViewVisible(true)
        }
        ui.vSex.setAge("${user.age}")
        ui.vSex.setSex(if (user.isMale()) SexView.Sex.Male else SexView.Sex.Female)

        ui.ivLevelCharm.load(user.charmLevelPic)
        ui.ivLevelWealth.load(user.wealthLevelPic)
        ui.ivSvip.load(user.vipLevelPic)
        ui.ivLevelCharm.setViewVisible(!TextUtils.isEmpty(user.charmLevelPic))
        ui.ivLevelWealth.setViewVisible(!TextUtils.isEmpty(user.wealthLevelPic))
        ui.ivSvip.setViewVisible(!TextUtils.isEmpty(user.vipLevelPic))
        // The divider is hidden only when every item after it is absent: no gender, no charm,
        // wealth or vip picture, and no first medal.
        val isHideSpaceLine = (user.gender.isNullOrBlank() &&
                TextUtils.isEmpty(user.charmLevelPic) &&
                TextUtils.isEmpty(user.wealthLevelPic) &&
                TextUtils.isEmpty(user.vipLevelPic) && user.userMedal?.getOrNull(0) == null)
        ui.spaceLine1.setViewVisible(!isHideSpaceLine)

        ui.root.setOnSingleClickListener {
            onItemClick(user.uid)
        }

        when(type) {
            TYPE_RANKING -> {
                // Rank is zero-padded to two digits, so 3 shows as "03".
                ui.tvNum.text = "%02d".format(user.ranking)
                ui.tvGiftCount.visibility = View.VISIBLE
                ui.ivGiftIcon.visibility = View.VISIBLE

                val giftCount = user.giftCount
                // Counts of 1000 or more are shown in thousands with one decimal, e.g. 1500
                // becomes "1.5k"; 999 stays "999".
                val giftValue = if (giftCount >= 1000) {
                    "%.1f".format(giftCount / 1000f) + "k"
                } else {
                    giftCount.toString()
                }
                ui.tvGiftCount.text = giftValue
            }

            TYPE_MIC -> {
                ui.tvNum.visibility = View.GONE
                (ui.ivAvatar.layoutParams as ConstraintLayout.LayoutParams).apply {
                    marginStart = BizUtils.dpToPx(20f)
                    ui.ivAvatar.layoutParams = this
                }

                // A null micPos hides the mic icon, mic number and their spacer together.
                val isHasMicNum = item.micPos != null
                val micVisi = if (isHasMicNum) View.VISIBLE else View.GONE
                ui.ivMicIcon.visibility = micVisi
                ui.tvMicNum.visibility = micVisi
                ui.space10.visibility = micVisi
                // Positions 100 and 99 show string resources instead of a number; others are
                // zero-padded, so 7 becomes "07".
                val micNum = when (item.micPos) {
                    100 -> StringUtils.getStringRes(R.string.To)
                    99 -> StringUtils.getStringRes(R.string.Lw)
                    else -> {
                        "%02d".format(item.micPos)
                    }
                }
                ui.tvMicNum.text = micNum

                if (user.ride == null) {
                    ui.ivRideIcon.visibility = View.GONE
                } else {
                    ui.ivRideIcon.visibility = View.VISIBLE
                    ui.ivRideIcon.load(user.ride?.icon)
                }
                // The new-user tag is never shown on the row whose uid equals BizUtils.uid.
                ui.tvNewTag.visibility = if (user.displayNewUserLabel() && user.uid != BizUtils.uid) View.VISIBLE else View.GONE

                // Room master is checked first, so a user who is also a personal admin gets the
                // master badge; with neither role the whole identity block is hidden.
                if (user.isRoomMaster()) {
                    // Room Manager
                    ui.clIdentity.visibility = View.VISIBLE
                    ui.tvIdentity.text = StringUtils.getStringRes(R.string.Ew)
                    ui.ivIdentity.setImageResource(R.drawable.icon_room_online_room_manager)
                    ui.vIdentity.setBackgroundResource(R.drawable.round8_1affcd39)
                }else if (user.isRoomPersonalAdmin()) {
                    ui.clIdentity.visibility = View.VISIBLE
                    ui.tvIdentity.text = StringUtils.getStringRes(R.string.Fw)
                    ui.ivIdentity.setImageResource(R.drawable.icon_room_online_manager)
                    ui.vIdentity.setBackgroundResource(R.drawable.round4_1a44aaff)
                }else {
                    ui.clIdentity.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val bindding = ItemRoomGiftOnlineListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(bindding)
    }

    class Holder(val binding: ItemRoomGiftOnlineListBinding) :
        BaseViewHolder(binding.root)

}
