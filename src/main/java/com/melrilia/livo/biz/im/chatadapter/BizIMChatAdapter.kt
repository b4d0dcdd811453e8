/*
 * Turns a list of XMessage items into chat rows for a RecyclerView and routes row actions back
 * out. getItemViewType maps each message's type and selfSend flag to one of the integer view types
 * in the companion, and onCreateViewHolder maps that integer to a holder class and its layout
 * binding. Every created holder gets the single chatHolderCallback. That callback answers holders'
 * questions from the adapter's user and intimacy fields and handles actions either locally
 * (confirm dialogs, photo zoom, profile jumps, resend) or by forwarding them to the host's
 * ChatAdapterCallback. The host should set callback and the info fields early, because holders
 * read them through chatHolderCallback rather than getting copies.
 */
package com.melrilia.livo.biz.im.chatadapter

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.melrilia.livo.biz.base.jump.UserDetailBuilder
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.BaseRVAdapter
import com.melrilia.livo.biz.baseui.dialog.SimpleTipDialogListener
import com.melrilia.livo.biz.baseui.dialog.builder.TipDialogBuilder
import com.melrilia.livo.biz.baseui.photobrowse.PhotoBrowseInfo
import com.melrilia.livo.biz.baseui.photobrowse.PhotoBrowseView
import com.melrilia.livo.biz.baseui.photobrowse.dialog.PhotoBrowseDialog
import com.melrilia.livo.biz.im.BizIM
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.chatadapter.holder.ChatAudioCallBackHolder
import com.melrilia.livo.biz.im.chatadapter.holder.ChatCallBackHolder
import com.melrilia.livo.biz.im.chatadapter.holder.ChatGiveCoinsHolder
import com.melrilia.livo.biz.im.chatadapter.holder.ChatHolder
import com.melrilia.livo.biz.im.chatadapter.holder.ChatHolderCallback
import com.melrilia.livo.biz.im.chatadapter.holder.ChatIntimateGuideHolder
import com.melrilia.livo.biz.im.chatadapter.holder.ChatIntimateSuccessHolder
import com.melrilia.livo.biz.im.chatadapter.holder.ChatLeftAudioCallHolder
import com.melrilia.livo.biz.im.chatadapter.holder.ChatLeftCallHolder
import com.melrilia.livo.biz.im.chatadapter.holder.ChatLeftEmojiHolder
import com.melrilia.livo.biz.im.chatadapter.holder.ChatLeftGiftHolder
import com.melrilia.livo.biz.im.chatadapter.holder.ChatLeftGuildInviteHolder
import com.melrilia.livo.biz.im.chatadapter.holder.ChatLeftImageHolder
import com.melrilia.livo.biz.im.chatadapter.holder.ChatLeftIntimateHolder
import com.melrilia.livo.biz.im.chatadapter.holder.ChatLeftMomentHolder
import com.melrilia.livo.biz.im.chatadapter.holder.ChatLeftRoomInviteHolder
import com.melrilia.livo.biz.im.chatadapter.holder.ChatLeftSnapshotHolder
import com.melrilia.livo.biz.im.chatadapter.holder.ChatLeftSoundHolder
import com.melrilia.livo.biz.im.chatadapter.holder.ChatLeftTextHolder
import com.melrilia.livo.biz.im.chatadapter.holder.ChatLoveMatchHolder
import com.melrilia.livo.biz.im.chatadapter.holder.ChatProfileCardHolder
import com.melrilia.livo.biz.im.chatadapter.holder.ChatRecommendVideoHolder
import com.melrilia.livo.biz.im.chatadapter.holder.ChatRightAudioCallHolder
import com.melrilia.livo.biz.im.chatadapter.holder.ChatRightCallHolder
import com.melrilia.livo.biz.im.chatadapter.holder.ChatRightEmojiHolder
import com.melrilia.livo.biz.im.chatadapter.holder.ChatRightGiftHolder
import com.melrilia.livo.biz.im.chatadapter.holder.ChatRightGuildInviteHolder
import com.melrilia.livo.biz.im.chatadapter.holder.ChatRightImageHolder
import com.melrilia.livo.biz.im.chatadapter.holder.ChatRightIntimateHolder
import com.melrilia.livo.biz.im.chatadapter.holder.ChatRightRoomInviteHolder
import com.melrilia.livo.biz.im.chatadapter.holder.ChatRightSnapshotHolder
import com.melrilia.livo.biz.im.chatadapter.holder.ChatRightSoundHolder
import com.melrilia.livo.biz.im.chatadapter.holder.ChatRightTextHolder
import com.melrilia.livo.biz.im.chatadapter.holder.ChatSourceDynamicHolder
import com.melrilia.livo.biz.im.chatadapter.holder.ChatTipHolder
import com.melrilia.livo.biz.im.chatadapter.holder.ChatTipLInkHolder
import com.melrilia.livo.biz.im.chatadapter.holder.ChatTipRevokeHolder
import com.melrilia.livo.biz.im.chatadapter.holder.ChatTipWeakHolder
import com.melrilia.livo.biz.im.chatadapter.holder.ChatUnKnownHolder
import com.melrilia.livo.biz.im.data.BizImIntimacyInfo
import com.melrilia.livo.biz.im.data.BizImUserInfo
import com.melrilia.livo.biz.im.data.CustomMessage
import com.melrilia.livo.biz.im.data.ImageMessage
import com.melrilia.livo.biz.im.data.ProfileCardMessage
import com.melrilia.livo.biz.im.data.TextMessage
import com.melrilia.livo.biz.im.data.XMessage
import com.melrilia.livo.biz.im.databinding.BizImContentLeftBinding
import com.melrilia.livo.biz.im.databinding.BizImContentRightBinding
import com.melrilia.livo.biz.im.databinding.BizImHolderIntimateGuideBinding
import com.melrilia.livo.biz.im.databinding.BizImHolderIntimateSuccessBinding
import com.melrilia.livo.biz.im.databinding.BizImHolderRecommendVideoBinding
import com.melrilia.livo.biz.im.databinding.BizImProfileCardBinding
import com.melrilia.livo.biz.im.databinding.BizImSourceDynamicBinding
import com.melrilia.livo.biz.im.databinding.BizImTipBinding
import com.melrilia.livo.biz.im.databinding.BizImTipErrorBinding
import com.melrilia.livo.biz.im.databinding.BizImUnknownBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.service.DispatchBuriedService

/**
 * Reads its message list through data and getItem, inherited from BaseRVAdapter. On top of that it
 * adds the type mapping, holder creation, the visible-range lookup and the callback wiring.
 */
class BizIMChatAdapter : BaseRVAdapter<XMessage>() {

    /**
     * The numbers only matter as keys. RecyclerView recycles holders per view type, so each layout
     * and holder pair needs its own value, and the same value must be used in both getItemViewType
     * and onCreateViewHolder. Gaps and ordering carry no meaning in this code.
     */
    companion object {
        /**
         * Also the fallback type when getItem returns null for a position.
         */
        const val VIEW_TYPE_LEFT_TEXT = 0

        const val VIEW_TYPE_TIP_LINK = 111

        const val VIEW_TYPE_RIGHT_TEXT = 1

        const val VIEW_TYPE_TIP_WEAK = 112

        /**
         * Shared by group tips and error tips. Its holder is inflated from the error tip layout,
         * not the plain tip layout used by the link, weak, revoke, callback and give-coins types.
         */
        const val VIEW_TYPE_TIP = 2

        const val VIEW_TYPE_TIP_REVOKE = 113

        const val VIEW_TYPE_LEFT_IMAGE = 3

        /**
         * Has no left or right variant; its holder is built on the left content layout whoever
         * sent the message.
         */
        const val VIEW_TYPE_LOVE_MATCH = 23

        /**
         * Returned for any message type not listed in getItemViewType. onCreateViewHolder has no
         * branch for it, so it lands in the else branch and gets ChatUnKnownHolder.
         */
        const val VIEW_TYPE_UNKNOWN = 10086

        const val VIEW_TYPE_RIGHT_IMAGE = 4

        /**
         * Same value as VIEW_TYPE_MOMENT_DEFAULT, so both names select ChatLeftMomentHolder.
         */
        const val VIEW_TYPE_LEFT_MOMENT = 51

        const val VIEW_TYPE_PROFILE_CARD = 5

        /**
         * Equal to VIEW_TYPE_LEFT_MOMENT, so a self-sent moment message resolves to the same view
         * type, and therefore the same left-side holder, as a received one.
         */
        const val VIEW_TYPE_MOMENT_DEFAULT = 51

        const val VIEW_TYPE_SOURCE_DYNAMIC = 7

        const val VIEW_TYPE_LEFT_SNAPSHOT = 61

        const val VIEW_TYPE_LEFT_GIFT = 10

        const val VIEW_TYPE_RIGHT_SNAPSHOT = 62

        const val VIEW_TYPE_RIGHT_GIFT = 11

        const val VIEW_TYPE_LEFT_EMOJI = 12

        const val VIEW_TYPE_RIGHT_EMOJI = 13

        const val VIEW_TYPE_LEFT_SOUND = 14

        const val VIEW_TYPE_RIGHT_SOUND = 15

        const val VIEW_TYPE_LEFT_GUILD_INVITE = 16

        const val VIEW_TYPE_RIGHT_GUILD_INVITE = 17

        const val VIEW_TYPE_LEFT_ROOM_INVITE = 18

        const val VIEW_TYPE_RIGHT_ROOM_INVITE = 19

        const val VIEW_TYPE_LEFT_CALL = 21

        const val VIEW_TYPE_LEFT_INTIMATE = 25

        const val VIEW_TYPE_RIGHT_CALL = 22

        const val VIEW_TYPE_RIGHT_INTIMATE = 26

        const val VIEW_TYPE_INTIMATE_SUCCESS = 27

        const val VIEW_TYPE_INTIMATE_GUIDE = 28

        const val VIEW_TYPE_RECOMMEND_VIDEO = 29

        const val VIEW_TYPE_CALLBACK = 30

        const val VIEW_TYPE_LEFT_AUDIO_CALL = 41

        const val VIEW_TYPE_RIGHT_AUDIO_CALL = 42

        const val VIEW_TYPE_AUDIO_CALLBACK = 50

        /**
         * Like the callback types, drawn on the plain tip layout with no sender split.
         */
        const val VIEW_TYPE_GIVE_COINS = 24
    }

    /**
     * Read by holders through chatHolderCallback.getPeerUserInfo each time they ask. Reassigning
     * it reaches a row only when that row next queries it, because nothing here triggers a rebind.
     */
    var peerUserInfo: BizImUserInfo? = null

    /**
     * Read the same way as the user info fields, through getIntimacyInfo.
     */
    var intimacyInfo: BizImIntimacyInfo? = null

    /**
     * Returned as-is from getSelfUserInfo; a null value is passed through to holders unchanged.
     */
    var selfUserInfo: BizImUserInfo? = null

    /**
     * Host hook. While it is null, every forwarded action is dropped, and showBrowseDialog returns
     * early because no activity is available.
     */
    var callback: ChatAdapterCallback? = null

    /**
     * One instance is shared by every holder this adapter creates, so it keeps no per-row state.
     * The message a holder acts on is always passed in as an argument.
     */
    private val chatHolderCallback = object : ChatHolderCallback {
        // Evaluated on each access, so it follows whatever callback is set at that moment. The
        // confirm dialogs below pass this value to TipDialogBuilder.create.
        override val activity: Activity?
            get() = callback?.activity

        // Forwards to the host's onEmptyAction; this adapter does nothing else when a menu is
        // being prepared.
        override fun onMenuPreparing() {
            callback?.onEmptyAction()
        }

        override fun getSelfUserInfo(): BizImUserInfo? {
            return selfUserInfo
        }

        override fun getPeerUserInfo(): BizImUserInfo? {
            return peerUserInfo
        }

        override fun onAvatarClick(uid: String?) {
            // TextUtils.isEmpty returns true for both null and an empty string, so the !! below
            // only runs on a non-empty uid.
            if (TextUtils.isEmpty(uid)) {
                return
            }

            UserDetailBuilder.create(uid!!).jump()
        }

        override fun showProfileCard(message: ProfileCardMessage?) {
            // Either a null message or a null profileCard yields a null uid, which the emptiness
            // check then rejects.
            val uid = message?.profileCard?.uid
            if (TextUtils.isEmpty(uid)) {
                return
            }

            UserDetailBuilder.create(uid!!).jump()
        }

        override fun copyText(message: XMessage?) {
            // Only text messages can be copied; other types are ignored without feedback. The
            // second argument is a string resource passed to the clipboard helper along with the
            // content.
            if (message != null && message is TextMessage) {
                BizUtils.copyToClipboard(
                    message.content,
                    StringUtils.getStringRes(R.string.iI)
                )
            }
        }

        // Asks for confirmation first; nothing is deleted until the user presses the dialog's
        // negative button.
        override fun deleteMessage(message: XMessage?, popWin: PopupWindow?) {
            TipDialogBuilder.create(activity)
                .setContent(StringUtils.getStringRes(R.string.iM))
                .setStyle(
                    R.drawable.stroke1_round24_ff3d7e,
                    ContextCompat.getColor(BizUtils.getContext(), R.color.O8)
                )
                .setListener(object : SimpleTipDialogListener() {
                    // The confirming action is wired to the negative button, so any change to the
                    // dialog's button roles must move this logic with it.
                    override fun onNegativeClick(dialog: Dialog) {
                        super.onNegativeClick(dialog)
                        // Deletion goes straight to the BizIM singleton; the adapter neither
                        // removes the row itself nor calls notify here.
                        BizIM.getInstance().deleteMessage(message)
                        // popWin is nullable here, unlike in revokeMessage, so deletion also works
                        // when no popup menu is open.
                        popWin?.dismiss()
                    }
                })
                .show()
        }

        // Resending reuses the adapter's sendMessage, which marks the message as sending and
        // refreshes all rows.
        override fun retrySend(message: XMessage?) {
            sendMessage(message)
        }

        // Same confirm pattern as deleteMessage, but the revoke itself is delegated to the host
        // rather than to BizIM.
        override fun revokeMessage(message: XMessage?, popWin: PopupWindow) {
            TipDialogBuilder.create(activity)
                .setContent(StringUtils.getStringRes(R.string.VL))
                .setStyle(
                    R.drawable.stroke1_round24_ff3d7e,
                    ContextCompat.getColor(BizUtils.getContext(), R.color.O8)
                )
                .setListener(object : SimpleTipDialogListener() {
                    override fun onNegativeClick(dialog: Dialog) {
                        super.onNegativeClick(dialog)
                        // If callback was cleared while the dialog was open, the popup is still
                        // dismissed but no revoke happens.
                        callback?.revokeMessage(message)
                        popWin.dismiss()
                    }
                })
                .show()
        }

        override fun onMessageClick(message: XMessage?) {
            callback?.onMessageClick(message)
        }

        // Forwards a tap to the host's onMessageLongPress, not onMessageClick, so the two host
        // methods receive different holder events.
        override fun onMessageTapped(message: XMessage?) {
            callback?.onMessageLongPress(message)
        }

        // Opens a single-image browser that starts from the tapped image's on-screen bounds.
        override fun showImageZoom(
            message: XMessage?,
            drawableBoundsInView: Rect?,
            loadingBmp: Bitmap?
        ) {
            // Non-image messages are ignored. After this check, message is smart-cast to
            // ImageMessage for showBrowseDialog.
            if (message == null || message !is ImageMessage) {
                return
            }

            showBrowseDialog(message, drawableBoundsInView, loadingBmp)
        }

        // Behaves exactly like showImageZoom: only ImageMessage is accepted, so any other message
        // type reaching this path opens nothing.
        override fun showMediaZoom(
            message: XMessage?,
            drawableBoundsInView: Rect?,
            loadingBmp: Bitmap?
        ) {
            if (message == null || message !is ImageMessage) {
                return
            }

            showBrowseDialog(message, drawableBoundsInView, loadingBmp)
        }

        override fun getIntimacyInfo(): BizImIntimacyInfo? {
            return intimacyInfo
        }

        // Shows an explanatory dialog for the intimacy limit; it acts only when the negative
        // button is pressed.
        override fun errorLimitIntimacy(message: XMessage?) {
            TipDialogBuilder.create(activity)
                .setTitle(StringUtils.getStringRes(R.string.uM))
                .setContent(StringUtils.getStringRes(R.string.vM))
                .setSureText(StringUtils.getStringRes(R.string.TO))
                .setListener(object : SimpleTipDialogListener() {
                    override fun onNegativeClick(dialog: Dialog) {
                        super.onNegativeClick(dialog)
                        // The event is tracked before the service lookup, so it is recorded even
                        // when no dispatch service is found.
                        EventAgentWrapper.trackEventPairs("new_friend_limit_click")
                        // ARouter resolves the service by route path at runtime. navigation() can
                        // return any object or null, hence the type check below.
                        val service = ARouter.getInstance().build("/app/service/dispatch")
                            .navigation()
                        // If the route does not resolve to a DispatchBuriedService, the click only
                        // records the event and does nothing else.
                        if (service is DispatchBuriedService) {
                            service.reportUrl("demo://app.example/goto/main_message_intimacy")
                        }
                    }
                })
                .show()
        }

        // Pure pass-through to the host; no filtering happens here.
        override fun onCustomMessageClick(message: CustomMessage?) {
            callback?.onCustomMessageClick(message)
        }

        override fun enterLiveRoom(targetId: String, liveId: String) {
            callback?.enterLiveRoom(targetId, liveId)
        }
    }

    /**
     * Builds a one-item photo browse request from a single image URL, its matching bounds and
     * start index 0.
     */
    private fun showBrowseDialog(
        message: ImageMessage,
        drawableBoundsInView: Rect?,
        loadingBmp: Bitmap?
    ) {
        val activity = callback?.activity
        // Avoids attaching a dialog to an activity that is missing or already finishing.
        if (activity == null || activity.isFinishing) {
            return
        }

        // Bounds are required because the browse info pairs each image with its starting
        // rectangle. Without them no dialog is shown at all.
        if (drawableBoundsInView == null) {
            return
        }

        // The lambda captures loadingBmp, so the browser gets back exactly the bitmap the holder
        // passed in, which may be null.
        val loadingCallback = PhotoBrowseView.LoadingBitmapCallback {
            loadingBmp
        }

        // images and boundsArray are parallel lists: index 0 in one matches index 0 in the other,
        // and the 0 passed to create selects that entry.
        val images = ArrayList<String>()
        images.add(BizUtils.toLocalFileUrl(message.imageUrl))
        val boundsArray = ArrayList<Rect>()
        boundsArray.add(drawableBoundsInView)
        val photoInfo = PhotoBrowseInfo.create(images, boundsArray, 0)
        val dialog: Dialog = PhotoBrowseDialog.showPhotoBrowse(
            activity,
            photoInfo,
            loadingCallback
        )
        dialog.show()
    }

    private fun sendMessage(message: XMessage?) {
        // The status is changed before the send call, so the refresh at the end shows the message
        // as sending. With a null message, the safe call skips the assignment.
        message?.sendStatus = XMessage.SendStatus.SENDING

        BizIM.getInstance().sendMessage(message)

        // Rebinds every row rather than only this message's row, since the method has no position
        // for it.
        notifyDataSetChanged()
    }

    /**
     * Maps a message to a view type from two inputs: message.type picks the kind, and selfSend
     * picks left (received) or right (sent) where a kind has both. For example, a TYPE_SOUND
     * message with selfSend true returns VIEW_TYPE_RIGHT_SOUND (15), while a TYPE_CUSTOM_505
     * message returns VIEW_TYPE_TIP_WEAK whatever selfSend is.
     */
    override fun getItemViewType(position: Int): Int {
        // A null item is shown as received text rather than as unknown.
        val message = getItem(position) ?: return VIEW_TYPE_LEFT_TEXT

        // Each branch returns directly; only a type matched by no branch reaches the fallback at
        // the end.
        when (message.type) {
            XMessage.TYPE_IMAGE -> {
                return if (!message.selfSend) {
                    VIEW_TYPE_LEFT_IMAGE
                } else {
                    return VIEW_TYPE_RIGHT_IMAGE
                }
            }

            XMessage.TYPE_TEXT -> {
                return if (!message.selfSend) {
                    VIEW_TYPE_LEFT_TEXT
                } else {
                    return VIEW_TYPE_RIGHT_TEXT
                }
            }

            XMessage.TYPE_CUSTOM_102 -> {
                return VIEW_TYPE_PROFILE_CARD
            }

            XMessage.TYPE_CUSTOM_702 -> {
                return VIEW_TYPE_SOURCE_DYNAMIC
            }

            XMessage.TYPE_CUSTOM_516 -> {
                return if (!message.selfSend) {
                    VIEW_TYPE_LEFT_SNAPSHOT
                } else {
                    VIEW_TYPE_RIGHT_SNAPSHOT
                }
            }

            XMessage.TYPE_CUSTOM_194 -> {
                return if (!message.selfSend) {
                    VIEW_TYPE_LEFT_GIFT
                } else {
                    VIEW_TYPE_RIGHT_GIFT
                }
            }

            XMessage.TYPE_CUSTOM_263 -> {
                return if (!message.selfSend) {
                    VIEW_TYPE_LEFT_EMOJI
                } else {
                    VIEW_TYPE_RIGHT_EMOJI
                }
            }

            XMessage.TYPE_SOUND -> {
                return if (!message.selfSend) {
                    VIEW_TYPE_LEFT_SOUND
                } else {
                    VIEW_TYPE_RIGHT_SOUND
                }
            }

            XMessage.TYPE_CUSTOM_507 -> {
                return if (!message.selfSend) {
                    VIEW_TYPE_LEFT_GUILD_INVITE
                } else {
                    VIEW_TYPE_RIGHT_GUILD_INVITE
                }
            }

            XMessage.TYPE_CUSTOM_508 -> {
                return if (!message.selfSend) {
                    VIEW_TYPE_LEFT_ROOM_INVITE
                } else {
                    VIEW_TYPE_RIGHT_ROOM_INVITE
                }
            }

            XMessage.TYPE_TIP_LINK -> {
                return VIEW_TYPE_TIP_LINK
            }

            // Both tip types share one tip layout with no left/right split.
            XMessage.TYPE_GROUP_TIP, XMessage.TYPE_TIP_ERROR -> {
                return VIEW_TYPE_TIP
            }

            // Three custom types share one call layout and differ only by sender side.
            XMessage.TYPE_CUSTOM_500, XMessage.TYPE_CUSTOM_501, XMessage.TYPE_CUSTOM_502 -> {
                return if (!message.selfSend) VIEW_TYPE_LEFT_CALL else VIEW_TYPE_RIGHT_CALL
            }

            XMessage.TYPE_CUSTOM_505 -> {
                return VIEW_TYPE_TIP_WEAK
            }

            XMessage.TYPE_CUSTOM_506 -> {
                return VIEW_TYPE_GIVE_COINS
            }

            XMessage.TYPE_CUSTOM_513 -> {
                return VIEW_TYPE_AUDIO_CALLBACK
            }

            XMessage.TYPE_CUSTOM_503 -> {
                return VIEW_TYPE_CALLBACK
            }

            // Same grouping as the call types: three custom types share the audio call layout,
            // split only by sender.
            XMessage.TYPE_CUSTOM_510, XMessage.TYPE_CUSTOM_511, XMessage.TYPE_CUSTOM_512 -> {
                return if (!message.selfSend) VIEW_TYPE_LEFT_AUDIO_CALL else VIEW_TYPE_RIGHT_AUDIO_CALL
            }

            XMessage.TYPE_CUSTOM_515 -> {
                return VIEW_TYPE_TIP_REVOKE
            }

            XMessage.TYPE_CUSTOM_509 -> {
                return VIEW_TYPE_RECOMMEND_VIDEO
            }

            XMessage.TYPE_CUSTOM_520 -> {
                return VIEW_TYPE_INTIMATE_SUCCESS
            }

            XMessage.TYPE_CUSTOM_522 -> {
                return VIEW_TYPE_INTIMATE_GUIDE
            }

            XMessage.TYPE_CUSTOM_521 -> {
                return if (!message.selfSend) {
                    VIEW_TYPE_LEFT_INTIMATE
                } else {
                    VIEW_TYPE_RIGHT_INTIMATE
                }
            }

            XMessage.TYPE_CUSTOM_1000003 -> {
                return VIEW_TYPE_LOVE_MATCH
            }

            // Self-sent moments return VIEW_TYPE_MOMENT_DEFAULT, which has the same value as
            // VIEW_TYPE_LEFT_MOMENT.
            XMessage.TYPE_CUSTOM_257 -> {
                return if (!message.selfSend) {
                    VIEW_TYPE_LEFT_MOMENT
                } else {
                    VIEW_TYPE_MOMENT_DEFAULT
                }
            }
        }

        // Any type not matched above ends up with ChatUnKnownHolder via onCreateViewHolder's else
        // branch.
        return VIEW_TYPE_UNKNOWN
    }

    /**
     * 获取屏幕可见区域的所有消息
     * @param firstVisibleItemPos 开始位置
     * @param lastVisibleItemPos  结束位置
     * @return 消息集合
     */
    fun getVisibleMessages(
        firstVisibleItemPos: Int,
        lastVisibleItemPos: Int
    ): List<XMessage> {
        // Returns an empty list instead of throwing when the range is unusable: a negative bound,
        // no data, a reversed range, or a start past the last item. For example, with 5 messages
        // and first = 5, first >= size triggers the early return.
        if (firstVisibleItemPos < 0 || lastVisibleItemPos < 0 || data == null || data!!.size == 0 || firstVisibleItemPos > lastVisibleItemPos || firstVisibleItemPos >= data!!.size) {
            return ArrayList()
        }
        // The range is inclusive: for first = 2 and last = 5 the result holds data[2] to data[5].
        val messages: List<XMessage>? = data?.subList(
            firstVisibleItemPos,
            minOf(lastVisibleItemPos, data!!.size - 1) + 1
        )
        // The end is clamped to the last index, so with 4 messages, first = 2 and last = 10 the
        // slice is subList(2, 4), which holds items 2 and 3. subList is a view backed by data, so
        // copying it into a new ArrayList keeps later structural changes to data out of the
        // returned list.
        return ArrayList(
            messages ?: ArrayList()
        )
    }

    /**
     * Picks both the holder class and the layout binding for each view type. Received and sent
     * bubble messages use the left and right content layouts, tip-style rows use a tip layout, and
     * a few kinds have their own dedicated bindings.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatHolder<out XMessage> {
        // Inflating with parent and attachToParent false gives the root the RecyclerView's layout
        // params without adding it; RecyclerView attaches the view itself.
        val inflater = LayoutInflater.from(parent.context)
        // Declared without a value. Every when branch, including else, assigns it, so it is
        // definitely set before setCallback.
        val result: ChatHolder<out XMessage>

        when (viewType) {
            // Audio call rows reuse the same left and right content layouts as text; only the
            // holder class tells them apart.
            VIEW_TYPE_LEFT_AUDIO_CALL -> {
                result = ChatLeftAudioCallHolder(
                    BizImContentLeftBinding.inflate(inflater, parent, false).root
                )
            }

            VIEW_TYPE_LEFT_TEXT -> {
                result = ChatLeftTextHolder(
                    BizImContentLeftBinding.inflate(inflater, parent, false).root
                )
            }

            VIEW_TYPE_TIP_LINK -> {
                result = ChatTipLInkHolder(
                    BizImTipBinding.inflate(inflater, parent, false).root
                )
            }

            VIEW_TYPE_RIGHT_AUDIO_CALL -> {
                result = ChatRightAudioCallHolder(
                    BizImContentRightBinding.inflate(inflater, parent, false).root
                )
            }

            VIEW_TYPE_RIGHT_TEXT -> {
                result = ChatRightTextHolder(
                    BizImContentRightBinding.inflate(inflater, parent, false).root
                )
            }

            VIEW_TYPE_TIP_WEAK -> {
                result = ChatTipWeakHolder(
                    BizImTipBinding.inflate(inflater, parent, false).root
                )
            }

            // Uses the error tip binding, unlike the other tip-style holders.
            VIEW_TYPE_TIP -> {
                result = ChatTipHolder(
                    BizImTipErrorBinding.inflate(inflater, parent, false).root
                )
            }

            VIEW_TYPE_TIP_REVOKE -> {
                result = ChatTipRevokeHolder(
                    BizImTipBinding.inflate(inflater, parent, false).root
                )
            }

            VIEW_TYPE_LEFT_IMAGE -> {
                result = ChatLeftImageHolder(
                    BizImContentLeftBinding.inflate(inflater, parent, false).root
                )
            }

            VIEW_TYPE_LEFT_MOMENT -> {
                result = ChatLeftMomentHolder(
                    BizImContentLeftBinding.inflate(inflater, parent, false).root
                )
            }

            VIEW_TYPE_CALLBACK -> {
                result = ChatCallBackHolder(
                    BizImTipBinding.inflate(inflater, parent, false).root
                )
            }

            VIEW_TYPE_AUDIO_CALLBACK -> {
                result = ChatAudioCallBackHolder(
                    BizImTipBinding.inflate(inflater, parent, false).root
                )
            }

            VIEW_TYPE_RIGHT_IMAGE -> {
                result = ChatRightImageHolder(
                    BizImContentRightBinding.inflate(inflater, parent, false).root
                )
            }

            VIEW_TYPE_PROFILE_CARD -> {
                result = ChatProfileCardHolder(
                    BizImProfileCardBinding.inflate(inflater, parent, false).root
                )
            }

            VIEW_TYPE_SOURCE_DYNAMIC -> {
                result = ChatSourceDynamicHolder(
                    BizImSourceDynamicBinding.inflate(inflater, parent, false).root
                )
            }

            VIEW_TYPE_LEFT_SNAPSHOT -> {
                result = ChatLeftSnapshotHolder(
                    BizImContentLeftBinding.inflate(inflater, parent, false).root
                )
            }

            VIEW_TYPE_RIGHT_SNAPSHOT -> {
                result = ChatRightSnapshotHolder(
                    BizImContentRightBinding.inflate(inflater, parent, false).root
                )
            }

            VIEW_TYPE_LEFT_GIFT -> {
                result = ChatLeftGiftHolder(
                    BizImContentLeftBinding.inflate(inflater, parent, false).root
                )
            }

            VIEW_TYPE_RIGHT_GIFT -> {
                result = ChatRightGiftHolder(
                    BizImContentRightBinding.inflate(inflater, parent, false).root
                )
            }

            VIEW_TYPE_LEFT_EMOJI -> {
                result = ChatLeftEmojiHolder(
                    BizImContentLeftBinding.inflate(inflater, parent, false).root
                )
            }

            VIEW_TYPE_RIGHT_EMOJI -> {
                result = ChatRightEmojiHolder(
                    BizImContentRightBinding.inflate(inflater, parent, false).root
                )
            }

            VIEW_TYPE_LEFT_SOUND -> {
                result = ChatLeftSoundHolder(
                    BizImContentLeftBinding.inflate(inflater, parent, false).root
                )
            }

            VIEW_TYPE_RIGHT_SOUND -> {
                result = ChatRightSoundHolder(
                    BizImContentRightBinding.inflate(inflater, parent, false).root
                )
            }

            VIEW_TYPE_LEFT_GUILD_INVITE -> {
                result = ChatLeftGuildInviteHolder(
                    BizImContentLeftBinding.inflate(inflater, parent, false).root
                )
            }

            VIEW_TYPE_RIGHT_GUILD_INVITE -> {
                result = ChatRightGuildInviteHolder(
                    BizImContentRightBinding.inflate(inflater, parent, false).root
                )
            }

            VIEW_TYPE_LEFT_ROOM_INVITE -> {
                result = ChatLeftRoomInviteHolder(
                    BizImContentLeftBinding.inflate(inflater, parent, false).root
                )
            }

            VIEW_TYPE_RIGHT_ROOM_INVITE -> {
                result = ChatRightRoomInviteHolder(
                    BizImContentRightBinding.inflate(inflater, parent, false).root
                )
            }

            VIEW_TYPE_LEFT_CALL -> {
                result = ChatLeftCallHolder(
                    BizImContentLeftBinding.inflate(inflater, parent, false).root
                )
            }

            // Built on the left content layout, so love-match rows always render on the received
            // side.
            VIEW_TYPE_LOVE_MATCH -> {
                result = ChatLoveMatchHolder(
                    BizImContentLeftBinding.inflate(inflater, parent, false).root
                )
            }

            VIEW_TYPE_LEFT_INTIMATE -> {
                result = ChatLeftIntimateHolder(
                    BizImContentLeftBinding.inflate(inflater, parent, false).root
                )
            }

            VIEW_TYPE_RIGHT_CALL -> {
                result = ChatRightCallHolder(
                    BizImContentRightBinding.inflate(inflater, parent, false).root
                )
            }

            VIEW_TYPE_RIGHT_INTIMATE -> {
                result = ChatRightIntimateHolder(
                    BizImContentRightBinding.inflate(inflater, parent, false).root
                )
            }

            VIEW_TYPE_GIVE_COINS -> {
                result = ChatGiveCoinsHolder(
                    BizImTipBinding.inflate(inflater, parent, false).root
                )
            }

            VIEW_TYPE_INTIMATE_SUCCESS -> {
                result = ChatIntimateSuccessHolder(
                    BizImHolderIntimateSuccessBinding.inflate(inflater, parent, false).root
                )
            }

            VIEW_TYPE_INTIMATE_GUIDE -> {
                result = ChatIntimateGuideHolder(
                    BizImHolderIntimateGuideBinding.inflate(inflater, parent, false).root
                )
            }

            VIEW_TYPE_RECOMMEND_VIDEO -> {
                result = ChatRecommendVideoHolder(
                    BizImHolderRecommendVideoBinding.inflate(inflater, parent, false).root
                )
            }

            else -> {
                // Catches VIEW_TYPE_UNKNOWN and any value without its own branch.
                result = ChatUnKnownHolder(
                    BizImUnknownBinding.inflate(inflater, parent, false).root
                )
            }
        }

        // Every holder, whichever branch created it, gets the same shared chatHolderCallback here,
        // before RecyclerView binds it.
        result.setCallback(chatHolderCallback)

        return result
    }


    /**
     * Implemented by the host screen. activity supplies the context for the confirm dialogs and
     * the photo browser, and the other methods receive the actions the adapter does not handle
     * itself.
     */
    interface ChatAdapterCallback {

        /**
         * May be null, in which case showBrowseDialog returns without showing anything.
         */
        val activity: Activity?

        fun onEmptyAction()

        fun onMessageClick(message: XMessage?)

        /**
         * Called from chatHolderCallback.onMessageTapped.
         */
        fun onMessageLongPress(message: XMessage?)

        fun onCustomMessageClick(message: CustomMessage?)

        /**
         * Called only after the user confirms in revokeMessage's dialog.
         */
        fun revokeMessage(message: XMessage?)

        /**
         * Receives the two ids unchanged from a holder.
         */
        fun enterLiveRoom(targetId: String, liveId: String)
    }

}
