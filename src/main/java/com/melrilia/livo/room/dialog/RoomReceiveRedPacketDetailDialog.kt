/*
 * Bottom dialog listing who has received a red packet. It sets up a bottom-anchored window and
 * logs an exposure event. It then requests the packet detail by id and fills the header and record
 * list when the result arrives. The id must be set through setRedPacketId before initViews runs,
 * since the request reads it once there; otherwise 0 is sent. onStart then forces full width,
 * wrap-content height and a 0.75 dim.
 */
package com.melrilia.livo.room.dialog

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.dialog.BaseVBFDialogFragment
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.databinding.DialogRoomRedPacketReceiveDetailBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.room.create.request.RoomRedPacketDetailRequest
import com.melrilia.livo.room.data.RoomRedPacketDetail

class RoomReceiveRedPacketDetailDialog : BaseVBFDialogFragment<DialogRoomRedPacketReceiveDetailBinding>(
	DialogRoomRedPacketReceiveDetailBinding::inflate
) {

	@SuppressLint("NotifyDataSetChanged")
	private val adapter = RedPacketDetailAdapter().apply {
		// An empty listener is attached, so tapping a row does nothing.
		setOnItemClickListener { _, _, _ -> }
	}

	private var redPacketId: Long = 0

	override fun setupWindow() {
		val window = dialog?.window ?: return
		window.decorView.setPadding(0,0,0,0)
		val attributes = window.attributes
		attributes.width = getWindowWidth()
		attributes.height = getWindowHeight()
		attributes.gravity = Gravity.BOTTOM
		attributes.windowAnimations = getWindowAnimationsRes()
		attributes.dimAmount = getDimAmount()
		window.attributes = attributes
		// An empty ColorDrawable replaces the default window background.
		window.setBackgroundDrawable(ColorDrawable())
		dialog?.setCanceledOnTouchOutside(true)
		dialog?.setCancelable(true)
	}

	override fun initViews() {
		val binding = binding
		// Without a context, the dialog dismisses itself before any listener or request is set up.
		if (context == null) {
			dismissAllowingStateLoss()
			return
		}
		EventAgentWrapper.instance.trackEventPairs("red_envelope_detail_expo", Pair("red_envelope_type", "1"))

		// Tapping the outer container or the close icon both dismiss the dialog.
		binding.container.setOnSingleClickListener { dismissAllowingStateLoss() }
		binding.closeIV.setOnSingleClickListener { dismissAllowingStateLoss() }
		binding.mList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
		binding.mList.adapter = adapter

		RoomRedPacketDetailRequest.create().withRedEnvelopeId("$redPacketId").setListener(object : SimpleModelRequestListener<RoomRedPacketDetail>() {
			override fun onSuccess(data: BizInfo<RoomRedPacketDetail>?) {
				// A null response or null detail leaves the header, empty image and list as they
				// are.
				val self = data ?: return
				val detail = self.data ?: return
				// Progress is received over total; for example, num 10 with remainingNum 3 gives
				// 7/10.
				this@RoomReceiveRedPacketDetailDialog.binding.contentTV.text = StringUtils.getStringRes(R.string.red_packet_received_progress, "${detail.num - detail.remainingNum}/${detail.num}")
				this@RoomReceiveRedPacketDetailDialog.binding.nicknameTV.text = StringUtils.getStringRes(R.string.red_packet_sender_nickname, detail.user?.nickname)
				this@RoomReceiveRedPacketDetailDialog.binding.avatarIV.loadImage(detail.user?.avatar)
				// With no records, the empty image stays visible and the adapter is not filled.
				if (detail.receiveRecords.isNullOrEmpty()) {
					return
				}
				this@RoomReceiveRedPacketDetailDialog.binding.emptyIV.setViewVisible(false)
				adapter.setList(detail.receiveRecords)
			}
		}).createEngine()
	}

	fun getRedPacketId(): Long {
		return redPacketId
	}

	fun setRedPacketId(packetId: Long) {
		this.redPacketId = packetId
	}

	override fun onStart() {
		super.onStart()
		// The !! throws if the dialog or its window is absent when the dialog starts.
		val lp = dialog?.window?.attributes!!
		// These values overwrite the width, height and dim that setupWindow set from
		// getWindowWidth, getWindowHeight and getDimAmount, whenever that ran earlier.
		lp.dimAmount = 0.75f
		lp.width = WindowManager.LayoutParams.MATCH_PARENT
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT
		dialog?.window?.attributes = lp
	}

}
