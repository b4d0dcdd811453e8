/*
 * Shows a bottom-sheet dialog listing who received one red packet, fetched by redPacketId. The
 * caller must set redPacketId and rankType before the view is created, because initViews reads
 * both once. initViews logs an exposure event, sets the title from rankType and wires the close
 * actions. It then requests the detail and fills the adapter only when records come back.
 * setupWindow pins the window to the bottom, and onStart then forces full width, content height
 * and a 0.75 dim.
 */
package com.melrilia.livo.room.dialog

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.runSingleClickPerTarget
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.dialog.BaseVBFDialogFragment
import com.melrilia.livo.databinding.DialogRoomHotDetailBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.room.create.request.RoomRedPacketDetailRequest
import com.melrilia.livo.room.data.RoomRedPacketDetail

class RoomHotDetailDialog :
    BaseVBFDialogFragment<DialogRoomHotDetailBinding>(DialogRoomHotDetailBinding::inflate) {

    /**
     * If left at the default, the request is sent with the id "0".
     */
    var redPacketId: Long = 0L
    var dataIndex = 0
    var rankType = ""

    companion object {
        const val TYPE_HEAT = 0
        const val TYPE_OTHER = 1
    }

    override fun initViews() {
        with(binding) {
            // Without a context the title strings and the layout manager cannot be built, so the
            // dialog closes before any setup.
            if (context == null) {
                dismissAllowingStateLoss()
                return
            }

            EventAgentWrapper.trackEventPairs(
                "red_envelope_detail_expo",
                "red_envelope_type" to "2",
            )

            closeIV.setOnSingleClickListener {
                dismissAllowingStateLoss()
            }

            // The heat ranking uses its own title; every other type shares the default one
            topBar.setTitle(
                getString(
                    if (rankType == "roomHeatRanking") {
                        R.string.room_heat_ranking_title
                    } else {
                        R.string.room_hot_detail_title
                    }
                )
            )
            topBar.setTitleTextSize(17f)
            topBar.setTitleBold()
            topBar.setBackClickListener {
                binding.runSingleClickPerTarget {
                    dismissAllowingStateLoss()
                }
            }
            mList.layoutManager = LinearLayoutManager(context)
            mList.adapter = adapter

            RoomRedPacketDetailRequest.create()
                .withRedEnvelopeId(redPacketId.toString())
                .setListener(object : SimpleModelRequestListener<RoomRedPacketDetail>() {
                    override fun onSuccess(response: BizInfo<RoomRedPacketDetail>?) {
                        // A null response, null data or an empty list leaves emptyIV visible and
                        // the adapter unchanged.
                        response?.data?.receiveRecords?.takeIf {
                            it.isNotEmpty()
                        }?.also { receiveRecords ->
                            emptyIV.setViewVisible(false)
                            adapter.setList(receiveRecords)
                        }
                    }
                })
                .createEngine()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private val adapter = RoomHotDetailAdapter().apply {
        setOnItemClickListener { adapter, _, position ->
        }
    }

    override fun setupWindow() {
        // Without a dialog or a window there is nothing to configure, so setup stops silently.
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        window.decorView.setPadding(0, 0, 0, 0)
        val params = window.attributes
        params?.apply {
            width = getWindowWidth()
            height = getWindowHeight()
            gravity = Gravity.BOTTOM
            windowAnimations = getWindowAnimationsRes()
            dimAmount = getDimAmount()
        }
        window.attributes = params
        // A ColorDrawable made with no color is transparent, so only the dialog layout's own
        // background shows.
        window.setBackgroundDrawable(ColorDrawable())
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        setupImmersionBar()
    }

    override fun onStart() {
        super.onStart()
        // The !! throws if the dialog or its window is missing when the fragment starts.
        val params = dialog?.window?.attributes!!
        // These writes replace whatever dim, width and height the window attributes held before
        // onStart ran.
        params.dimAmount = 0.75f
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = params
    }
}
