/*
 * Shows a bottom dialog with the details of one red packet. initViews reads type to pick the
 * header, wires the close actions and attaches the list adapter. It then requests the packet's
 * details by packetId and, on success, fills the claimed count, the sender's name and avatar, and
 * the receiver rows. setupWindow applies the base class's size, animation and dim settings, and
 * onStart then forces the window to full screen with a 0.75 dim.
 */
package com.melrilia.livo.room.dialog

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.dialog.BaseVBFDialogFragment
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.biz.baseui.widget.main.SexView
import com.melrilia.livo.databinding.DialogRoomRedPacketDetailBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.biz.base.utils.TimeUtils
import com.melrilia.livo.room.create.request.RoomRedPacketDetailRequest
import com.melrilia.livo.room.data.RoomRedPacketDetail
import com.melrilia.livo.room.data.RoomRedPacketDetailReceiveUser

class RoomRedPacketDetailDialog :
    BaseVBFDialogFragment<DialogRoomRedPacketDetailBinding>(DialogRoomRedPacketDetailBinding::inflate) {

    /**
     * Must be set before initViews runs, because the request reads it there; if left unset it is
     * sent as "0".
     */
    var packetId: Long = 0
    /**
     * A value of 1 shows the title and hides the user group; any other value does the reverse.
     */
    var type: Int = 0

    @SuppressLint("NotifyDataSetChanged")
    private val mAdapter = object : BaseQuickAdapter<RoomRedPacketDetailReceiveUser, BaseViewHolder>(
        R.layout.Va, null
    ) {
        override fun convert(holder: BaseViewHolder, item: RoomRedPacketDetailReceiveUser) {
            // The row is highlighted when the receiver's uid text equals BizUtils.uid; a null user
            // gives the text "null", which is compared as is.
            holder.itemView.setBackgroundResource(if (item.user?.uid.toString() == BizUtils.uid) R.drawable.bg_item_red_packet_detail_self else R.color.Xo)
            holder.setText(R.id.gO, TimeUtils.formatTime(item.receiveTime))
            holder.setText(R.id.qa, item.user?.nickname?.toString() ?: "")
            // The amount gets a plus prefix, for example 50 becomes "+50".
            holder.setText(R.id.vz, "+${item.receiveAmount}")
            holder.getView<ImageView>(R.id.Fx).loadImage(item.user?.avatar)
            val sexView = holder.getView<SexView>(R.id.iJ)
            // Only "F" maps to Female; any other value, null included, shows Male.
            sexView.setSex(if (item.user?.gender == "F") SexView.Sex.Female else SexView.Sex.Male)
            sexView.setAge(item.user?.age?.toString() ?: "")
            // The best-luck marker is hidden only when bestLuck is 0; every other value shows it.
            holder.setGone(R.id.g3, item.bestLuck == 0)
        }
    }.apply {
        setOnItemClickListener { _, _, _ ->
        }
    }

    override fun initViews() {
        // Without a context the LayoutManager cannot be built, so the dialog dismisses itself and
        // skips all setup.
        val ctx = context ?: run { dismissAllowingStateLoss(); return }
        EventAgentWrapper.trackEventPairs("red_envelope_detail_expo", Pair("red_envelope_type", "1"))
        binding.mTitleTV.setViewVisible(type == 1)
        binding.userGroup.setViewVisible(type != 1)
        // Tapping the outer container or the close icon dismisses the dialog; the state-loss
        // variant avoids an exception if the state was already saved.
        binding.container.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }
        binding.closeIV.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }
        binding.mList.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
        binding.mList.adapter = mAdapter

        // The request sends packetId as a string, and only the success callback is handled.
        RoomRedPacketDetailRequest.create().withRedEnvelopeId(packetId.toString()).setListener(object : SimpleModelRequestListener<RoomRedPacketDetail>(){
            override fun onSuccess(data: BizInfo<RoomRedPacketDetail>?) {
                // A null response or null data returns early, so the empty-state image stays
                // visible.
                val detailBean = data?.data ?: return
                // The claimed count is num minus remainingNum over num; for example, num 10 and
                // remainingNum 3 give "7/10".
                binding.contentTV.text = StringUtils.getStringRes(R.string.lm, "${detailBean.num - detailBean.remainingNum}/${detailBean.num}")
                binding.nicknameTV.text = StringUtils.getStringRes(R.string.Cl, detailBean.user?.nickname)
                binding.avatarIV.loadImage(detailBean.user?.avatar)
                // Null or empty records leave the list unchanged and keep the empty-state image.
                if (!detailBean.receiveRecords.isNullOrEmpty()) {
                    binding.emptyIV.setViewVisible(false)
                    mAdapter.setList(detailBean.receiveRecords)
                }
            }
        }).createEngine()
    }

    /**
     * Clears the decor padding, anchors the window to the bottom and sets a transparent
     * background. If there is no window, it returns before the cancel flags are set.
     */
    override fun setupWindow() {
        dialog?.window?.run {
            decorView.setPadding(0, 0, 0, 0)
            attributes = attributes.apply {
                width = getWindowWidth()
                height = getWindowHeight()
                gravity = Gravity.BOTTOM
                windowAnimations = getWindowAnimationsRes()
                dimAmount = getDimAmount()
            }
            setBackgroundDrawable(ColorDrawable())
        } ?: return
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
    }

    override fun onStart() {
        super.onStart()
        // The attributes are changed after super.onStart and then assigned back, so the window
        // picks up the full-screen size and the 0.75 dim.
        val attributes = dialog?.window?.attributes!!.apply {
            dimAmount = 0.75f
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        dialog?.window?.attributes = attributes
    }
}
