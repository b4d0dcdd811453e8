/*
 * Bottom-sheet dialog that lets the user pick one seat from a given list and invite someone to
 * speak there. The caller sets seats, source and inviteCallback before the views are built.
 * initViews turns the seats into InviteSpeakBean rows, sorts them, preselects the first and hands
 * them to SeatAdapter. A tap moves the single selection flag. The invite button logs an event,
 * passes source and the selected seat to the callback, then dismisses.
 */
package com.melrilia.livo.room.dialog.invite

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.dismissDialogSafely
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setWindowInsetsListener
import com.melrilia.livo.biz.baseui.dialog.BottomShowVBDialogFragment
import com.melrilia.livo.databinding.DialogRoomInviteSpeakBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper

class RoomInviteSpeakDialog :
    BottomShowVBDialogFragment<DialogRoomInviteSpeakBinding>() {

    var inviteCallback: ((source: String, seat: Int) -> Unit)? = null

    var source = ""
    /**
     * Read only in initViews, so changes made after the views are built never reach the grid.
     */
    var seats: List<Int> = arrayListOf()

    private val adapter = SeatAdapter()

    @SuppressLint("NotifyDataSetChanged")
    override fun initViews() {
        dialog?.window?.decorView?.setWindowInsetsListener { insets ->
            binding.clContent.setPadding(0, 0, 0, insets.bottom)
        }
        // An empty list shows the empty-state views in place of the grid and button, but the
        // adapter is still attached below with no rows.
        if (seats.isEmpty()) {
            binding.ivInviteEmpty.visibility = View.VISIBLE
            binding.tvInviteEmptyMsg.visibility = View.VISIBLE
            binding.rvSeatNum.visibility = View.INVISIBLE
            binding.clInviteToSpeak.visibility = View.INVISIBLE
        }
        binding.rvSeatNum.layoutManager = GridLayoutManager(context, 5)
        binding.rvSeatNum.adapter = adapter

        // Seats 99 and 100 come first, the rest follow by seat number
        seats.map {
            InviteSpeakBean().apply {
                seat = it
            }
        }.sortedWith(compareByDescending<InviteSpeakBean> {
            // Example: seats [3, 100, 1, 99] give [99, 100, 1, 3], because descending order puts
            // true first and ties then go by seat.
            it.seat == 99 || it.seat == 100
        }.thenBy { it.seat }).also {
            // Preselecting the first row means selectedSeat has a value even if the user never
            // taps.
            it.getOrNull(0)?.isSelect = true
            adapter.setList(it)
        }

        // Clearing every flag before setting the tapped row keeps at most one cell selected, and
        // the full refresh redraws both the old and the new cell.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.also {
                it.forEach { group ->
                    group.isSelect = false
                }
            }.getOrNull(position)?.isSelect = true
            adapter.notifyDataSetChanged()
        }

        binding.clInviteToSpeak.setOnSingleClickListener {
            EventAgentWrapper.instance.trackEventPairs(
                "invite_mic_secondary_click",
                Pair("mic_number", selectedSeat.toString()),
                Pair("invite_mic_secondary_click", source)
            )
            inviteCallback?.invoke(source, selectedSeat)
            dismissDialogSafely()
        }
    }

    override fun getWindowAnimationsRes(): Int = R.style.Kl

    override fun getDimAmount(): Float = 0.75f

    /**
     * Yields -1 when no row is flagged, such as with an empty list, and that value goes to the
     * event and callback unchanged.
     */
    private val selectedSeat: Int
        get() = adapter.data.firstOrNull {
            it.isSelect
        }?.seat ?: -1

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the ImmersionBar bound to this dialog and its activity, pairing with the setup
        // done in onResume.
        dialog?.run {
            activity?.apply {
                ImmersionBar.destroy(this, this@run)
            }
        }
    }

    /**
     * Reapplies the transparent bar on every resume, before the base class resume runs.
     */
    override fun onResume() {
        ImmersionBar.with(this, true).apply {
            transparentBar()
            init()
        }
        super.onResume()
    }
}
