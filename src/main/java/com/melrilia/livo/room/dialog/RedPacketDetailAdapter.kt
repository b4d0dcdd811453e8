/*
 * Binds one red-packet receive record to each list row. The row is highlighted when the record's
 * user id, as a string, equals the current uid. It then fills in the receive time, nickname,
 * signed amount, avatar, the gender and age badge, and the best-luck marker. When user data is
 * missing, the row falls back to empty text and the male badge.
 */
package com.melrilia.livo.room.dialog

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.biz.baseui.widget.main.SexView
import com.melrilia.livo.biz.base.utils.TimeUtils
import com.melrilia.livo.room.data.RoomRedPacketDetailReceiveUser

class RedPacketDetailAdapter : BaseQuickAdapter<RoomRedPacketDetailReceiveUser, BaseViewHolder>(R.layout.item_red_packet_detail) {

	override fun convert(holder: BaseViewHolder, item: RoomRedPacketDetailReceiveUser) {
		// The current user's own record gets a highlighted background
		holder.itemView.setBackgroundResource(
				if (item.user?.uid.toString() == BizUtils.getUid()) {
					R.drawable.bg_item_red_packet_detail_self
				} else {
					R.color.red_packet_detail_item_bg
				}
		)
		holder.setText(R.id.receiveTimeTV, TimeUtils.formatTime(item.receiveTime))
		holder.setText(R.id.itemNicknameTV, item.user?.nickname?.toString() ?: "")
		// The amount gets a literal plus prefix, so a receiveAmount of 5 shows as +5.
		holder.setText(R.id.receiveAmountTV, "+${item.receiveAmount}")
		holder.getView<ImageView>(R.id.itemAvatarIV).loadImage(item.user?.avatar)
		holder.getView<SexView>(R.id.sexView).apply {
			// Only gender "F" selects Female; any other value, including a null user, shows Male.
			setSex(SexView.Sex.Female.takeIf { item.user?.gender == "F" } ?: SexView.Sex.Male)
			setAge(item.user?.age?.toString() ?: "")
		}
		// The best-luck view is hidden only when bestLuck is exactly 0; any other value shows it.
		holder.setGone(R.id.bestLuckView, item.bestLuck == 0)
	}

}
