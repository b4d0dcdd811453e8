/*
 * Shows an emoticon picker dialog for a live room and sends the picked emoticon to the room as a
 * comment. The manager works only while a listener is set. The listener supplies the fragment
 * manager, the room id and whether the host can close the dialog. Picking an item calls
 * sendEmoticon, which sends a request only when the item's owned quantity is above zero. A success
 * dismisses the dialog, and a failure shows a toast. After onDestroy or detachContext clear the
 * listener, showDialog does nothing.
 */
package com.melrilia.livo.room.manager

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.dismissDialogSafely
import com.melrilia.livo.biz.base.utils.showDialogSafely
import com.melrilia.livo.biz.gift.emoticons.EmoticonsDialog
import com.melrilia.livo.biz.gift.emoticons.data.EmoticonItem
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.room.data.RoomSendCommentResultInfo
import com.melrilia.livo.room.request.RoomSendCommentRequest

class RoomEmoticonManager(ctx: Context) : RoomBaseManager(ctx) {

    /**
     * Holds the latest dialog instance; every showDialog call replaces it, and dismissDialog acts
     * on whichever instance is current.
     */
    private var dialog: EmoticonsDialog? = null
    /**
     * Null before create assigns it and after onDestroy; showDialog returns early while it is
     * null.
     */
    var listener: EmoticonListener? = null

    /**
     * 展示贴纸
     */
    fun showDialog() {
        if (listener == null) {
            return
        }
        // A new dialog is built on every call instead of reusing the previous one.
        dialog = EmoticonsDialog.newInstance(false)
        dialog?.listener = (object : EmoticonsDialog.EmoticonDialogListener {
            override fun onShow() {
                if (listener?.canCloseDialog() == true) {
                    dialog?.dismissAllowingStateLoss()
                } else {
                    ToastUtils.showToastByResId(R.string.Lf)
                }
            }

            override fun onEmoticonSelected(emoticonItem: EmoticonItem) {
                sendEmoticon(emoticonItem)
            }

            override fun onHide() {
                dismissDialog()
            }

            // Uses the room id as the dialog tag, or an empty string once the listener is cleared.
            override fun getTag(): String {
                return listener?.getRoomId() ?: ""
            }
        })
        // Uses the safe show extension with the fragment manager obtained from the listener at
        // this moment.
        dialog?.showDialogSafely(listener?.getFragmentManager(), "EmoticonsDialog")
    }

    /**
     * 关闭窗口
     */
    private fun dismissDialog() {
        dialog?.dismissDialogSafely()
    }

    /**
     * 发送贴纸信息
     * @param emoticonItem 选中贴纸对象
     */
    private fun sendEmoticon(emoticonItem: EmoticonItem) {
        // Falls back to an empty string if the listener was cleared after the dialog opened.
        val roomId = listener?.getRoomId() ?: ""
        // The comment content is the item id as decimal text, so id 15 is sent as "15".
        val content = emoticonItem.id.toString()
        // This local val shadows the listener property, so inside this block the name refers to
        // the request callback.
        val listener = object : SimpleModelRequestListener<RoomSendCommentResultInfo?>() {
            override fun onSuccess(response: BizInfo<RoomSendCommentResultInfo?>?) {
                HLog.logInfo(
                    "RoomEmoctionsDialog",
                    "doSendComment:onResponse:data:" + response?.data
                )
                // The dialog is dismissed only on success, so after a failure the user can still
                // pick another item.
                dismissDialog()
            }

            override fun onFailure(
                errCode: Int,
                errMsg: String?,
                response: BizInfo<RoomSendCommentResultInfo?>?
            ) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.logInfo(
                        "RoomEmoctionsDialog",
                        "doSendComment:onFailure:errCode:" + errCode + " errMsg:" + errMsg
                    )
                }
                // A null or empty errMsg falls back to a string resource; otherwise the server
                // message is shown as given.
                ToastUtils.showToastByText(
                    if (errMsg.isNullOrEmpty()) StringUtils.getStringRes(R.string.IM)
                    else errMsg
                )
            }
        }
        val ownStatus = emoticonItem.ownStatus
        // A null ownStatus or a quantity of 0 sends nothing and shows a toast; a quantity of 3,
        // for example, sends the request.
        if (ownStatus != null && ownStatus.quantity > 0) {
            RoomSendCommentRequest.create()
                .withLiveId(roomId)
                .withType("2")
                .withContent(content)
                .withAppointUid()
                .setListener(listener)
                .createSimpleEngine()
        } else {
            ToastUtils.showToastByResId(R.string.Nf)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // With the listener gone, a later showDialog returns at once and getRoomId lookups fall
        // back to an empty string.
        listener = null
    }

    override fun detachContext() {
        // Detaching runs the same cleanup as destroying.
        onDestroy()
    }

    /**
     * Implemented by the hosting screen, which owns the fragment manager and the room identity.
     */
    interface EmoticonListener {
        /**
         * 上层界面是否可关闭
         * @return
         */
        fun canCloseDialog(): Boolean

        /**
         * 弹窗对应Fragmentmanager
         * @return
         */
        fun getFragmentManager(): FragmentManager?

        /**
         * 直播对应房间标识
         * @return
         */
        fun getRoomId(): String
    }

    companion object {
        const val TAG = "RoomEmoticonManager"

        /**
         * Returns null when no context is given; otherwise the manager is returned with the
         * listener already set, which showDialog needs.
         */
        fun create(ctx: Context?, listener: EmoticonListener): RoomEmoticonManager? {
            if (ctx == null) {
                return null
            }
            return RoomEmoticonManager(ctx).apply {
                this.listener = listener
            }
        }
    }
}
