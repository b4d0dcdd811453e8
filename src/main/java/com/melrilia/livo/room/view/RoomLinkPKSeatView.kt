/*
 * Seat view for a PK link session, built on RoomLinkSeatView. It picks a red or blue empty-seat
 * image by seat position and hides the anchor gift counter unless setGiftContentShowOrHide(true)
 * was called. It shows PK counts in place of gift counts.
 */
package com.melrilia.livo.room.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.melrilia.livo.R
import com.melrilia.livo.biz.link.data.BizMsgLinkInfo
import com.melrilia.livo.biz.link.data.RoomGiftCount

open class RoomLinkPKSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RoomLinkSeatView(context, attrs, defStyleAttr), ISpeakChange, AbsLinkSeatView {

    /**
     * Starts false, so the anchor gift counter is hidden by default.
     */
    private var giftContentShowOrHide = false

    override fun showAnchorGiftReceived() {
        if (giftContentShowOrHide) {
            // When enabled, the base class decides what is shown.
            super.showAnchorGiftReceived()
            return
        }
        val layout = binding ?: return
        // INVISIBLE keeps the container's layout space. Without a binding, nothing changes.
        layout.anchorGiftReceivedContainer.visibility = View.INVISIBLE
    }

    override fun updateEmptySeat(model: BizMsgLinkInfo.ContentsBean?) {
        val layout = binding ?: return
        // A closed seat shows the lock image and leaves the audio status icon as it was.
        if (model != null && model.isClosed) {
            layout.ivEmptySeat.setImageResource(R.drawable.icon_room_lock_seat)
        } else {
            // Positions 1, 2, 5 and 6 get the red image. Position 3, for example, gets blue.
            val contain = (getSeatPosition() == 1)||(getSeatPosition()==2)||(getSeatPosition()==5)||(getSeatPosition()==6)
            layout.ivEmptySeat.setImageResource(if (contain) R.drawable.icon_room_pk_red_seat_empty else R.drawable.icon_room_pk_blue_seat_empty)
            // A null model counts as mic enabled, so the audio icon is hidden.
            layout.imgAudioStatus.visibility = if (model?.isMicEnabled ?: true) View.GONE else View.VISIBLE
        }
    }

    override fun onLayoutInflated() {
        super.onLayoutInflated()
        val layout = binding ?: return
        layout.micRipple.setAnimation(R.raw.o)
    }

    fun setGiftContentShowOrHide(isShow: Boolean) {
        giftContentShowOrHide = isShow
    }

    override fun setGiftCount(linkContent: BizMsgLinkInfo.ContentBean?) {
        // A null content or pkCount shows 0.
        setGiftStarCount(linkContent?.pkCount ?: 0L)
    }

    override fun setGiftStarCountByBean(info: RoomGiftCount.GiftItem) {
        // A null pkCount returns early and leaves the shown count unchanged.
        setGiftStarCount(info.pkCount?.toLong() ?: return)
    }

}
