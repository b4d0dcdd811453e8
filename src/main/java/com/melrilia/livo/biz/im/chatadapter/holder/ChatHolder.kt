/*
 * Base view holder for one chat message row. bind stores the message, wires the avatar click and
 * then runs the chain bindModel, setModel, bindData, layoutVariableViews, so a subclass can hook
 * in at any stage. boundMessage and holderCallback are the shared state: the popup menu, the
 * bottom sheet, resend and read receipts all read the bound message and hand the user's choice to
 * the callback. setCallback must run before any interaction, because every callback call goes
 * through ?. and does nothing while it is null. showMorePopup delays its popup and checks that the
 * holder still shows the same message, since a row can be recycled during the wait.
 */
package com.melrilia.livo.biz.im.chatadapter.holder

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.SizeUtils
import com.melrilia.livo.biz.base.utils.BizMsgUtils
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.DisplayUtils
import com.melrilia.livo.biz.base.utils.NetworkUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.BaseRVAdapter
import com.melrilia.livo.biz.baseui.dialog.BottomActionDialogBuilder
import com.melrilia.livo.biz.baseui.dialog.SimpleBottomActionOnClickListener
import com.melrilia.livo.biz.baseui.dialog.bean.BottomActionBean
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.biz.baseui.round.CircleImageView
import com.melrilia.livo.biz.im.BizIM
import com.melrilia.livo.biz.im.BizNotify
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.data.CloudCustomData
import com.melrilia.livo.biz.im.data.CustomMessage
import com.melrilia.livo.biz.im.data.ImageMessage
import com.melrilia.livo.biz.im.data.SoundMessage
import com.melrilia.livo.biz.im.data.TextMessage
import com.melrilia.livo.biz.im.data.XMessage
import com.melrilia.livo.lib.utils.JSONUtils
import com.melrilia.livo.payment.ui.BalanceDialog
import com.opensource.svgaplayer.SVGAImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class ChatHolder<T : XMessage> : BaseRVAdapter.BaseViewHolder<T>, ChatBaseHolder,
    View.OnClickListener {
    /**
     * A receipt is sent only when needReadReceipt is exactly true and peerRead is exactly false,
     * so a null in either field skips it, as does an unbound holder.
     */
    fun markMessageRead() {
        val x = boundMessage ?: return
        if (x.needReadReceipt != true || x.peerRead != false) return
        BizIM.getInstance().sendReadReceipts(mutableListOf(x))
    }

    /**
     * These views start null and are assigned by subclasses for the ones their layout has; every
     * use goes through ?., so a view that is never assigned is simply skipped.
     */
    var timeText: TextView? = null
    var avatarView: CircleImageView? = null
    var svgaView: SVGAImageView? = null
    var progressBar: ProgressBar? = null
    var imageView: ImageView? = null
    var extraImageView: ImageView? = null
    /**
     * Holds the message last passed to bind. It is read by the avatar click, markMessageRead and
     * loadAvatar, and compared by identity in showMorePopup to detect rebinding.
     */
    var boundMessage: XMessage? = null
    var holderCallback: ChatHolderCallback? = null

    constructor(itemView: View?) : super(itemView)

    override fun bind(
        message: T?,
        position: Int
    ) {
        this.boundMessage = message
        // The listener reads this.boundMessage when the click happens, so after the row is rebound
        // a click reports the current sender rather than the one from the earlier bind.
        avatarView?.setOnSingleClickListener {
            val xMessage = this.boundMessage ?: return@setOnSingleClickListener
            val timMessage = xMessage.timMessage ?: return@setOnSingleClickListener
            val sender = timMessage.sender ?: return@setOnSingleClickListener
            // Senders listed in BizNotify.ADMIN_IDS never reach onAvatarClick.
            if (BizNotify.ADMIN_IDS.contains(sender)) return@setOnSingleClickListener
            holderCallback?.onAvatarClick(sender)
        }
        bindModel(message, position)
    }

    /**
     * Each stage only forwards to the next, so a subclass that overrides one stage replaces every
     * later stage unless it calls super.
     */
    open fun bindModel(model: T?, position: Int) = setModel(model, position)

    open fun setModel(model: T?, position: Int) = bindData(model, position)

    open fun bindData(model: T?, position: Int) = layoutVariableViews(model, position)

    open fun layoutVariableViews(model: T?, position: Int) {}

    fun setViewVisible(view: View?, visible: Boolean) = view?.setViewVisible(visible)

    fun <V : View> findViewById(id: Int): V = findView(id)

    val callback: ChatHolderCallback?
        get() = holderCallback

    override fun setCallback(callback: ChatHolderCallback?) {
        this.holderCallback = callback
    }

    override fun onClick(v: View?) {
        when(v?.getId()) {

        }
    }


    /**
     * Builds a new PopupWindow on each call. Copy shows only for a TextMessage that is not an
     * ImageMessage, delete only for peer messages, and forward's visibility is never changed.
     * Revoke is shown only when the type rule holds, the send has not failed and the cloud custom
     * data permits it.
     */
    fun showPopupMenu(isSelf: Boolean, message: XMessage?) {
        var itemView = View.inflate(this.itemView.context, R.layout.Z5, null)
        val popupWindow = PopupWindow(itemView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val ivTrangle = itemView.findViewById<ImageView>(R.id.y1)
        val tvCopy = itemView.findViewById<TextView>(R.id.y5)
        val tvRevoke = itemView.findViewById<TextView>(R.id.ei)
        val tvForward = itemView.findViewById<TextView>(R.id.S5)
        val tvDelete = itemView.findViewById<TextView>(R.id.Zh)
        val params: LinearLayout.LayoutParams = ivTrangle.layoutParams as LinearLayout.LayoutParams
        // The pointer triangle sits at the end for own messages and at the start for peer
        // messages, on the same side as the bubble.
        params.gravity = (if (isSelf) GravityCompat.END else GravityCompat.START)
        val isTextMessage = message is TextMessage
        tvCopy.setViewVisible(isTextMessage && message !is ImageMessage)
        // custom message types 263 and 516 can also be revoked by the sender
        val canRevoke = isSelf && (isTextMessage || message is SoundMessage || message is CustomMessage && (message.type == XMessage.TYPE_CUSTOM_263 || message.type == XMessage.TYPE_CUSTOM_516))
        tvRevoke.setViewVisible(canRevoke)
        // A FAILED send status hides revoke even when the type rules allow it.
        if (message != null && message.sendStatus == XMessage.SendStatus.FAILED) {
            tvRevoke.setViewVisible(false)
        }
        // Cloud custom data is parsed only when it is non-empty. If parsing returns null, the
        // revoke visibility from the type rules stands; only an explicit canRevoke() of false
        // hides it.
        var customStr: String? = ""
        if (message != null) {
            customStr = message.timMessage?.cloudCustomData
        }
        if (!customStr.isNullOrEmpty()) {
            val customData: CloudCustomData? = JSONUtils.fromJson(CloudCustomData::class.java, customStr)
            if (customData != null) {
                if (!customData.canRevoke()) {
                    tvRevoke.setViewVisible(false)
                }
            }
        }
        tvDelete.setViewVisible(!isSelf)
        // Revoke and forward receive the popup so the callback can close it, delete dismisses it
        // here, and copy leaves it open.
        tvCopy.setOnSingleClickListener { holderCallback?.copyText(message) }
        tvRevoke.setOnSingleClickListener { holderCallback?.revokeMessage(message, popupWindow) }
        tvForward.setOnSingleClickListener { holderCallback?.forwardMessage(message, popupWindow) }
        tvDelete.setOnSingleClickListener {
            holderCallback?.deleteMessage(message)
            popupWindow.dismiss()
        }
        // With both flags set, a tap outside the popup dismisses it.
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        // With no avatarView the popup is never shown. In LTR an own message places it
        // SizeUtils.dp2px(82f) plus two avatar widths left of the avatar, and a peer message places it
        // SizeUtils.dp2px(62f) to the right. RTL swaps the two. It always sits two avatar heights
        // above the avatar's top.
        avatarView?.let { btn ->
            val positions = IntArray(2)
            // Example in LTR for an own message: with the avatar at x=900, 100 px wide and 100 px
            // tall, top at 1500, and dp2px(82f)=246, the popup goes to x=900−246−200=454 and
            // y=1500−200=1300.
            btn.getLocationOnScreen(positions)
            if (BizUtils.isRtl()) {
                popupWindow.showAtLocation(btn, Gravity.NO_GRAVITY, if (isSelf) positions[0] + SizeUtils.dp2px(
                    62f
                ) else positions[0] - SizeUtils.dp2px(
                    82f
                ) - 2 * btn.width, positions[1] - 2 * btn.height)
            } else {
                popupWindow.showAtLocation(btn, Gravity.NO_GRAVITY, if (isSelf) positions[0] - SizeUtils.dp2px(
                    82f
                ) - 2 * btn.width else positions[0] + SizeUtils.dp2px(
                    62f
                ), positions[1] - 2 * btn.height)
            }
        }
    }

    /**
     * Returns early when the callback has no activity or the activity is finishing. Copy is added
     * only for a text message that is not an image; forward and delete are always added. A click
     * is routed by BottomActionBean.position to the matching ACTION_ITEM constant.
     */
    fun showBottomActions(message: XMessage?) {
        var activity = holderCallback?.activity ?: return
        if (activity.isFinishing) return
        val builder = BottomActionDialogBuilder.create(activity)
        if (message is TextMessage && message !is ImageMessage) {
            builder?.addAction(ACTION_ITEM_0, StringUtils.getStringRes(R.string.fI),
                DisplayUtils.getColor(R.color.o2)
            )
        }
        builder?.addAction(ACTION_ITEM_1, StringUtils.getStringRes(R.string.hI),
            DisplayUtils.getColor(R.color.o2)
        )
        builder?.addAction(ACTION_ITEM_3, StringUtils.getStringRes(R.string.gI),
            DisplayUtils.getColor(R.color.o2)
        )
        builder?.setOnClickListener(object : SimpleBottomActionOnClickListener() {
            public override fun onActionClick(
                actionModel: BottomActionBean?,
                dialog: DialogFragment?
            ) {
                // The sheet is dismissed before the null check, so every click closes it.
                dialog?.dismissAllowingStateLoss()
                if (actionModel == null) {
                    return
                }
                when (actionModel.position) {
                    ACTION_ITEM_0 -> {
                        holderCallback?.copyText(message)
                    }

                    ACTION_ITEM_1 -> {
                        // Passes null for the popup because this path shows a bottom sheet, not a
                        // PopupWindow.
                        holderCallback?.forwardMessage(message, null)
                    }

                    ACTION_ITEM_2 -> {}
                    ACTION_ITEM_3 -> {
                        holderCallback?.deleteMessage(message)
                    }

                    else -> {}
                }
            }
        })
        builder?.addCancelAndShow()
    }

    fun showMorePopup(isSelf: Boolean, message: XMessage?) {
        // The popup opens 300 ms after onMenuPreparing, on the main thread, if the holder is still
        // attached and bound to the same message.
        val bound = boundMessage
        // Runs on the main thread, so the delay does not block and the popup is shown from the UI
        // thread.
        CoroutineScope(Dispatchers.Main).launch {
            holderCallback?.onMenuPreparing()
            delay(300)
            // The check uses !==, so rebinding to any other object cancels the popup, even one
            // equal to the first; a detached row also cancels it.
            if (!itemView.isAttachedToWindow || boundMessage !== bound) return@launch
            showPopupMenu(isSelf, message)
        }
    }

    /**
     * The checks run in order: an activity must exist and not be finishing, then the network must
     * be connected, in which case a toast is shown and nothing is resent. Only after that is the
     * error code checked.
     */
    fun resendMessage(message: XMessage?) {
        var fragmentActivity: FragmentActivity

        holderCallback?.let { callback ->
            var activity = callback.activity ?: return
            if (activity.isFinishing) return
            if (!NetworkUtils.isNetworkConnected(activity)) {
                ToastUtils.showToastByResId(R.string.bI)
                return
            }
            // this error code opens the balance dialog instead of resending
            if (message != null && message.errorCode == 120006) {
                // The dialog needs supportFragmentManager, so when the activity is not a
                // FragmentActivity nothing happens.
                if (callback.activity is FragmentActivity) {
                    fragmentActivity = callback.activity as FragmentActivity
                } else {
                    return
                }
                BalanceDialog().apply {
                    content = StringUtils.getStringRes(R.string.ZH)
                }.showDialog(fragmentActivity.supportFragmentManager, null)
            } else {
                callback.retrySend(message)
            }
        }
    }

    /**
     * Uses 63% of the shorter screen side, so the result is the same in either orientation.
     * Example: 1080×2340 gives 1080×0.63=680.4, which is truncated to 680.
     */
    open fun getMaxBubbleWidth(): Int {
        val dm = BizUtils.getContext().resources.displayMetrics
        val screenWidth = dm.widthPixels
        val screenHeight = dm.heightPixels
        return ((if (screenWidth > screenHeight) screenHeight.toDouble() else screenWidth.toDouble()) * 0.63).toInt()
    }

    fun loadAvatar() {
        var url = boundMessage?.timMessage?.faceUrl
        // A null faceUrl leaves avatarView untouched.
        if (url != null) {
            avatarView?.loadImage(url)
        }
    }

    /**
     * A null message leaves timeText unchanged. Otherwise showTime decides between VISIBLE with
     * the formatted time and GONE, which frees the row's space.
     */
    fun updateTimeText(message: XMessage?) {
        if (message == null) return
        if (message.showTime) {
            timeText?.visibility = View.VISIBLE
            timeText?.text = BizMsgUtils.formatMessageTime(message.timeMillis)
        } else {
            timeText?.visibility = View.GONE
        }
    }

    companion object {
        /**
         * These values are the BottomActionBean positions that showBottomActions assigns and
         * switches on.
         */
        const val ACTION_ITEM_0 = 0

        const val ACTION_ITEM_1 = 1

        const val ACTION_ITEM_2 = 2

        const val ACTION_ITEM_3 = 3
    }
}
