/*
 * Displays group chat messages in a RecyclerView. Each XMessage gets a view type from its message
 * type and sender side, and a matching holder is inflated for it. Every holder shares one
 * ChatHolderCallback, which opens user profiles, shows images in a photo browser and resends
 * messages, while many of its other hooks are empty. The host Activity comes from the external
 * ChatAdapterCallback, so image browsing does nothing until callback is set.
 */
package com.melrilia.livo.biz.im.chatadapter

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.melrilia.livo.biz.base.jump.UserDetailBuilder
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.baseui.BaseRVAdapter
import com.melrilia.livo.biz.baseui.photobrowse.PhotoBrowseInfo
import com.melrilia.livo.biz.baseui.photobrowse.PhotoBrowseView
import com.melrilia.livo.biz.baseui.photobrowse.dialog.PhotoBrowseDialog
import com.melrilia.livo.biz.im.BizIM
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.chatadapter.holder.ChatGroupLeftImageHolder
import com.melrilia.livo.biz.im.chatadapter.holder.ChatGroupLeftTextHolder
import com.melrilia.livo.biz.im.chatadapter.holder.ChatHolder
import com.melrilia.livo.biz.im.chatadapter.holder.ChatHolderCallback
import com.melrilia.livo.biz.im.chatadapter.holder.ChatRightImageHolder
import com.melrilia.livo.biz.im.chatadapter.holder.ChatRightTextHolder
import com.melrilia.livo.biz.im.chatadapter.holder.ChatTipHolder
import com.melrilia.livo.biz.im.data.BizImIntimacyInfo
import com.melrilia.livo.biz.im.data.BizImUserInfo
import com.melrilia.livo.biz.im.data.CustomMessage
import com.melrilia.livo.biz.im.data.ImageMessage
import com.melrilia.livo.biz.im.data.ProfileCardMessage
import com.melrilia.livo.biz.im.data.XMessage
import com.melrilia.livo.lib.utils.WeakHandler

class BizIMGroupChatAdapter : BaseRVAdapter<XMessage>(), WeakHandler.IHandler {
    var callback: ChatAdapterCallback? = null

    override fun handleMessage(msg: Message?) {

    }

    override fun getItemViewType(position: Int): Int {
        // A position with no item falls back to the left text layout, the same as an unknown
        // message type.
        val item = getItem(position)?: return TYPE_GROUP_LEFT_TEXT

        // 消息类型：1 文本，3 图片，21/23 提示
        return when (item.type) {
            // selfSend picks the right-side layouts. Messages from others use the group left
            // layouts.
            XMessage.TYPE_TEXT -> if (item.selfSend) TYPE_RIGHT_TEXT else TYPE_GROUP_LEFT_TEXT
            XMessage.TYPE_IMAGE -> if (item.selfSend) TYPE_RIGHT_IMAGE else TYPE_GROUP_LEFT_IMAGE
            // Tips ignore the sender, and both tip types share one tip layout.
            XMessage.TYPE_GROUP_TIP, XMessage.TYPE_TIP_ERROR -> TYPE_TIP
            else -> TYPE_GROUP_LEFT_TEXT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatHolder<out XMessage> {
        val inflater = LayoutInflater.from(parent.context)
        // Right-side text and image holders inflate the same item_chat_right layout. Any view type
        // not listed, including TYPE_GROUP_LEFT_TEXT, gets the group left text holder.
        val chatHolder: ChatHolder<out XMessage> = when (viewType) {
            TYPE_TIP -> ChatTipHolder(inflater.inflate(R.layout.item_chat_tip, parent, false))
            TYPE_RIGHT_TEXT -> ChatRightTextHolder(inflater.inflate(R.layout.item_chat_right, parent, false))
            TYPE_GROUP_LEFT_IMAGE -> ChatGroupLeftImageHolder(inflater.inflate(R.layout.item_chat_group_left_image, parent, false))
            TYPE_RIGHT_IMAGE -> ChatRightImageHolder(inflater.inflate(R.layout.item_chat_right, parent, false))
            else -> ChatGroupLeftTextHolder(inflater.inflate(R.layout.item_chat_group_left_text, parent, false))
        }

        // chatHolderCallback is declared further down, but it is initialised when the adapter is
        // built, so it is already set by the time RecyclerView calls this.
        chatHolder.setCallback(chatHolderCallback)
        return chatHolder
    }

    fun onAttach() {
    }

    fun onDetach() {

    }

    private val chatHolderCallback: ChatHolderCallback = object : ChatHolderCallback {
        override fun enterLiveRoom(targetId: String, liveId: String) {
        }

        // These overrides pass straight to the ChatHolderCallback interface's own default
        // implementations.
        override fun deleteMessage(message: XMessage?) {
            super.deleteMessage(message)
        }

        override fun forwardMessage(message: XMessage?, popWin: PopupWindow?) {
            super.forwardMessage(message, popWin)
        }

        override fun onMessageTapped(message: XMessage?) {

        }

        override fun onCustomMessageClick(message: CustomMessage?) {
        }

        override fun showImageZoom(message: XMessage?, drawableBoundsInView: Rect?, loadingBmp: Bitmap?) {
            // Only ImageMessage instances open the browser, and any other message is ignored.
            // showMediaZoom below uses the same path.
            if (message != null && message is ImageMessage) {
                showBrowseDialog(message, drawableBoundsInView, loadingBmp)
            }
        }

        override fun showMediaZoom(message: XMessage?, drawableBoundsInView: Rect?, loadingBmp: Bitmap?) {
           if (message != null && message is ImageMessage) {
                showBrowseDialog(message, drawableBoundsInView, loadingBmp)
            }
        }

        override fun onAvatarClick(uid: String?) {
            // A null or empty uid does not navigate, so UserDetailBuilder never receives one.
            if (TextUtils.isEmpty(uid)) {
                return
            }
            UserDetailBuilder.create(uid).jump()
        }

        // Retrying reuses sendMessage, so the message is set back to SENDING and the whole list is
        // redrawn.
        override fun retrySend(message: XMessage?) {
            sendMessage(message)
        }

        override fun onMessageSelected(message: XMessage?) {
        }

        override fun copyText(message: XMessage?) {
            super.copyText(message)
        }

        override fun revokeMessage(message: XMessage?, popWin: PopupWindow) {
        }

        // The self, peer and intimacy lookups always return null in this adapter.
        override fun getSelfUserInfo(): BizImUserInfo? {
            return null
        }

        override fun getPeerUserInfo(): BizImUserInfo? {
            return null
        }

        override fun getIntimacyInfo(): BizImIntimacyInfo? {
            return null
        }

        // The Activity is read from the outer callback on every access and is null while that
        // callback is unset.
        override val activity: Activity?
            get() = callback?.getActivity()

        override fun onMenuPreparing() {
        }

        override fun showProfileCard(model: ProfileCardMessage?) {
        }
    }

    /**
     * The status is set to SENDING before the message goes to BizIM, so the notifyDataSetChanged
     * refresh shows it as in progress. This refresh rebinds every row, not just the changed one.
     */
    fun sendMessage(message: XMessage?) {
        // A null message skips the status update but is still passed to sendMessage.
        if (message != null) {
            message.sendStatus = XMessage.SendStatus.SENDING
        }

        BizIM.getInstance().sendMessage(message)
        notifyDataSetChanged()
    }

    fun releaseResources() {

    }

    /**
     * 显示大图浏览框
     * @param message
     * @param localRect
     * @param loadingBmp
     */
    private fun showBrowseDialog(message: ImageMessage, localRect: Rect?, loadingBmp: Bitmap?) {
        // No dialog is shown without a live Activity, which prevents attaching a window to one
        // that is finishing. A missing source rect also aborts, because the browser needs an
        // origin rect for the image.
        val activity = callback?.getActivity()
        if (activity == null || activity.isFinishing) {
            return
        }
        if (localRect == null) {
            return
        }

        // 显示加载中的图片bmp
        val loadingCallback = object : PhotoBrowseView.LoadingBitmapCallback {
            // The same placeholder bitmap is returned for any position; only position 0 exists
            // here.
            override fun loadBitmap(position: Int): Bitmap? { return loadingBmp }
        }

        val urlList = ArrayList<String>()
        // The list holds exactly one URL, the message's imageUrl passed through
        // BizUtils.toLocalFileUrl.
        val url = BizUtils.toLocalFileUrl(message.imageUrl)
        urlList.add(url)

        val originRects = ArrayList<Rect>()
        val originRect = localRect
        originRects.add(originRect)

        // The URL and rect lists each hold one entry, and they line up index by index. The start
        // index 0 opens the browser on that single image.
        val info = PhotoBrowseInfo.create(urlList, originRects, 0)
        val dialog = PhotoBrowseDialog.showPhotoBrowse(activity, info, loadingCallback)

        dialog.show()
    }

    /**
     * Implemented by the host screen to give the adapter its Activity and the current group id.
     */
    interface ChatAdapterCallback {
        fun getActivity(): Activity?
        fun getGroupId(): String
    }

    companion object {
        /**
         * These values are what getItemViewType returns and what onCreateViewHolder switches on,
         * so each one must stay distinct.
         */
        const val TYPE_GROUP_LEFT_TEXT = 0
        const val TYPE_RIGHT_TEXT = 1
        const val TYPE_TIP = 2
        const val TYPE_GROUP_LEFT_IMAGE = 3
        const val TYPE_RIGHT_IMAGE = 4
    }
}
