/*
 * Binds each record of a red packet's receivers to one row of item_room_hot_detail: the row
 * background marks whether the receiver is the current user, and the row shows the receive time,
 * the receiver's profile, a best-luck badge and the received content. The row shows either a coins
 * view or an icon image, depending on isCoins.
 */
package com.melrilia.livo.room.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.getLocalizedValue
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.biz.baseui.kt.loadWithRegisterPlaceholder
import com.melrilia.livo.biz.baseui.widget.main.SexView
import com.melrilia.livo.biz.base.utils.TimeUtils
import com.melrilia.livo.room.data.RoomRedPacketDetailReceiveUser

class RoomHotDetailAdapter :
    BaseQuickAdapter<RoomRedPacketDetailReceiveUser, BaseViewHolder>(R.layout.item_room_hot_detail) {

    override fun convert(holder: BaseViewHolder, item: RoomRedPacketDetailReceiveUser) {
        // Highlight the row of the current user
        holder.itemView.setBackgroundResource(
            if (item.user?.uid.toString() == BizUtils.uid) {
                R.color.room_hot_detail_self_bg
            } else {
                R.color.room_hot_detail_item_bg
            }
        )

        holder.setText(R.id.timeTV, TimeUtils.formatTime(item.receiveTime))
        holder.setText(R.id.nameTV, item.user?.nickname?.toString() ?: "")
        holder.getView<ImageView>(R.id.avatarIV).loadImage(item.user?.avatar)
        holder.getView<SexView>(R.id.sexView).apply {
            // Only the exact value "F" selects Female; any other gender, including a missing user
            // or null gender, falls through to Male.
            setSex(if (item.user?.gender == "F") {
                SexView.Sex.Female
            } else {
                SexView.Sex.Male
            })

            // A missing user or null age shows an empty age rather than the text "null".
            setAge(item.user?.age?.toString() ?: "")
        }
        // Any nonzero bestLuck shows the badge; only 0 hides it.
        holder.setGone(R.id.bestLuckView, item.bestLuck == 0)
        holder.setText(R.id.contentTV, item.receiveContent?.getLocalizedValue())
        // The two views swap on isCoins: true hides the icon and shows coinsView; false hides
        // coinsView with setVisible, so it keeps its space in the layout.
        holder.setGone(R.id.iconIV, item.isCoins)
        holder.setVisible(R.id.coinsView, item.isCoins)
        // The icon is loaded even when isCoins has hidden it.
        holder.getView<ImageView>(R.id.iconIV).loadWithRegisterPlaceholder(item.receiveIcon)
    }
}
