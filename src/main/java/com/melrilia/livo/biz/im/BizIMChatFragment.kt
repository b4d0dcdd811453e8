/*
 * Runs a one-to-one chat screen. The fragment holds the peer's id, name and avatar plus several
 * display flags, builds a BizImChatView in onViewCreated and mounts it in the i5 container
 * together with a gift manager and an emoticon manager. create() sets its arguments as plain
 * properties rather than a Bundle, so they survive recreation only through the keys written in
 * onSaveInstanceState and read back in onCreate. The chat view reports back through
 * imChatViewCallback and the lambdas set on it, which the fragment turns into gift dialogs, call
 * routing, the emoticon panel and an outgoing custom message. onStart marks the conversation read,
 * onResume reloads user info and onDestroy unregisters the view's listeners.
 */
package com.melrilia.livo.biz.im

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.melrilia.livo.biz.base.jump.arouter.MainBlackVMBuriedService
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.base.request.retrofit.vm.BlackVM
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.biz.gift.GiftSourceType
import com.melrilia.livo.biz.gift.UserGiftManager
import com.melrilia.livo.biz.gift.data.BizGiftPlayInfo
import com.melrilia.livo.biz.gift.emoticons.UserEmoticonsManager
import com.melrilia.livo.biz.gift.smallgift.IProomVideoCover
import com.melrilia.livo.biz.im.data.BizImUserInfo
import com.melrilia.livo.biz.im.data.XMessage
import com.melrilia.livo.lib.utils.Utils
import org.json.JSONObject

class BizIMChatFragment : BaseFragment(), BizBaseImFragment {

    /**
     * Used as the owner passed to showGiftDialog; when null, the fragment itself is used.
     */
    var viewModelOwner: ViewModelStoreOwner? = null

    private var chatView: BizImChatView? = null
    private var userInfo: BizImUserInfo? = null

    private var giftManager: UserGiftManager? = null

    private var emoticonsManager: UserEmoticonsManager? = null

    private var blackVM: BlackVM? = null

    var userId: String? = null

    private var clickListener: BizBaseImFragment.OnImClickListener? = null

    var userName: String? = null

    var avatar: String? = null

    /**
     * Defaults to 1 and is passed to markRead in onStart; imChatViewCallback also returns it from
     * getEnterTime.
     */
    private var conversationType: Long = 1L

    var sourceData: String? = null

    /**
     * When true, both call buttons show a toast instead of starting a call, and the gift cover is
     * placed at an empty Rect with size 0.
     */
    var roundTopBar = false

    var forbidUnreadNum = false

    var isDisco = false

    var isCpdd = false

    var isBigUserPlaceholder = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on recreation, when the no-arg constructor has reset every field; each key
        // falls back to the field's current value if it is absent.
        savedInstanceState?.let {
            conversationType = it.getLong("im_chat_conversation_type", conversationType)
            userId = it.getString("im_chat_user_id", userId)
            userName = it.getString("im_chat_user_name", userName)
            avatar = it.getString("im_chat_avatar", avatar)
            sourceData = it.getString("im_chat_source_data", sourceData)
            roundTopBar = it.getBoolean("im_chat_round_top_bar", roundTopBar)
            forbidUnreadNum = it.getBoolean("im_chat_forbid_unread_num", forbidUnreadNum)
            isDisco = it.getBoolean("im_chat_is_disco", isDisco)
            isCpdd = it.getBoolean("im_chat_is_cpdd", isCpdd)
            isBigUserPlaceholder = it.getBoolean("im_chat_big_user_placeholder", isBigUserPlaceholder)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match those read in onCreate exactly, so a new argument property needs
        // an entry in both places.
        outState.putLong("im_chat_conversation_type", conversationType)
        outState.putString("im_chat_user_id", userId)
        outState.putString("im_chat_user_name", userName)
        outState.putString("im_chat_avatar", avatar)
        outState.putString("im_chat_source_data", sourceData)
        outState.putBoolean("im_chat_round_top_bar", roundTopBar)
        outState.putBoolean("im_chat_forbid_unread_num", forbidUnreadNum)
        outState.putBoolean("im_chat_is_disco", isDisco)
        outState.putBoolean("im_chat_is_cpdd", isCpdd)
        outState.putBoolean("im_chat_big_user_placeholder", isBigUserPlaceholder)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The layout must contain i5, because onViewCreated looks it up with !! and would throw
        // otherwise.
        return inflater.inflate(R.layout.h0, container, false)
    }

    override fun refresh() {
        // Does nothing before onViewCreated or after onDestroy, because chatView is null then.
        chatView?.loadMessages()
    }

    override fun setImClickListener(listener: BizBaseImFragment.OnImClickListener?) {
        clickListener = listener
    }

    /**
     * Bridges chat-view events to the fragment; getEnterTime returns conversationType, not a
     * timestamp.
     */
    private val imChatViewCallback = object : BizImChatView.ImChatViewCallback {
        override fun getActivity(): Activity? =
            this@BizIMChatFragment.getActivity()

        override fun onClickLive(targetId: String, liveId: String) {
            clickListener?.onImClick(targetId, liveId)
        }

        override fun getEnterTime(): Long =
            this@BizIMChatFragment.conversationType

        // Hides the keyboard first. The activity is finished only when no listener is set;
        // otherwise the listener's onImCancel decides what happens.
        override fun onBackClick() {
            Utils.hideKeyboard(chatView?.editText)
            if (clickListener == null) {
                getActivity()?.finish()
            }
            clickListener?.onImCancel()
        }
    }

    override fun onDestroy() {
        // Listeners are unregistered before the reference is dropped so the old view stops
        // receiving events.
        chatView?.unregisterListeners()
        chatView = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        chatView?.loadUserInfo()
    }

    override fun onStart() {
        super.onStart()
        // onViewCreated runs before onStart, so userInfo is normally already built here; a null id
        // is passed on unchanged.
        BizIM.getInstance().markRead(conversationType, userInfo?.userId, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ActivityUtils.getActivityList()
        // blackVM stays null when the route yields nothing or an object that is not a
        // MainBlackVMBuriedService.
        this.blackVM = ARouter.getInstance().build("/base/service/main/black").navigation()?.let {
            (it as? MainBlackVMBuriedService)?.getBlackVm()
        }
        userInfo = BizImUserInfo().apply {
            userName = this@BizIMChatFragment.userName
            userId = this@BizIMChatFragment.userId
            avatar = this@BizIMChatFragment.avatar

        }
        // When the view is created again, the previous chat view's listeners are released before
        // it is replaced.
        chatView?.unregisterListeners()
        chatView = BizImChatView(requireContext()).apply {
            blackVM = this@BizIMChatFragment.blackVM
        }
        userInfo?.let {
            chatView?.userInfo = it
        }
        chatView?.callback = imChatViewCallback
        // The chat view's intimacy value becomes the gift sourceCode, or 0 when no intimacy info
        // is loaded; dismissGuard below repeats this.
        chatView?.displayGiftDialog = {
            giftManager?.sourceCode = chatView?.intimacyInfo?.intimacy ?: 0
            giftManager?.showGiftDialog(userId ?: "", viewModelOwner ?: this@BizIMChatFragment)
        }
        chatView?.onGiftReceived = {
            if (isResumed) {
                giftManager?.onGiftMessage(it)
            }
        }
        chatView?.onClickCallVideo = {
            if (roundTopBar) {
                ToastUtils.showToastByResId(com.melrilia.livo.biz.im.R.string.jF)
            } else {
                userId?.let {
                    RouterConfig.Video.startVideoCall(it)
                }
            }
        }

        // Both call buttons use the same route; the audio call differs only by passing callType 3.
        chatView?.onClickCallAudio = {
            if (roundTopBar) {
                ToastUtils.showToastByResId(com.melrilia.livo.biz.im.R.string.BO)
            } else {
                userId?.let {
                    RouterConfig.Video.startVideoCall(it, callType = 3)
                }
            }
        }

        chatView?.onClickEmoticons = {
            emoticonsManager?.show(childFragmentManager)
        }
        // The chat view is attached to i5 before the gift and emoticon managers exist, so
        // giftManager and emoticonsManager are null until this block finishes.
        findView<ViewGroup>(R.id.i5)!!.also {
            chatView?.onCreate(it, sourceData, roundTopBar, forbidUnreadNum, isDisco, clickListener?.getClickText() ?: "",
                    isBigUserPlaceholder = isBigUserPlaceholder)
            giftManager = UserGiftManager.create(it, true, viewLifecycleOwner, GiftSourceType.PrivateMsg)?.apply {
                // The gift cover has a fixed 34dp size at scale 1.0 and is always visible; reset
                // and play do nothing.
                videoCover = (object : IProomVideoCover {
                    override fun getWidth(): Int =
                        34.dpToPxInt()

                    override fun getHeight(): Int =
                        34.dpToPxInt()

                    override fun getScaleTo(): Float =
                        1.0f

                    override fun getVisibility(): Int =
                        View.VISIBLE

                    override fun resetCover() = Unit

                    // Converts the receiver's avatar position from screen coordinates to container
                    // coordinates. Example with a left-to-right layout: an avatar rect of
                    // (10,300,44,334) and a container top of 100 give (10,200,44,234). With a
                    // right-to-left layout and a container 1080 wide, the result is
                    // (1036,200,1070,234). Only the top is offset by the container; the left edge
                    // is not.
                    override fun locateCover(containerRect: Rect?, receiverUid: String?): Pair<Rect, Int> {
                        return if (roundTopBar) {
                            Rect() to 0
                        } else {
                            // With no avatar view for the receiver, an empty Rect is returned,
                            // still with the 34dp size.
                            val avatarView = chatView?.getAvatarView(receiverUid ?: "") ?: return Rect() to 34.dpToPxInt()
                            val avatarPos = Rect()
                            avatarView.getGlobalVisibleRect(avatarPos)
                            (containerRect ?: return avatarPos to 34.dpToPxInt()).let {
                                if (BizUtils.isRtl()) {
                                    // Mirror horizontally inside the container for right-to-left layouts
                                    val containerWidth = it.width()
                                    avatarPos.set(containerWidth - avatarPos.right, avatarPos.top - it.top,
                                            containerWidth - avatarPos.left, avatarPos.bottom - it.top)
                                } else {
                                    avatarPos.top -= it.top
                                }
                            }
                            avatarPos to 34.dpToPxInt()
                        }
                    }

                    override fun playGift(chatGift: BizGiftPlayInfo?) = Unit

                })
            }
            // An absent userId is passed as an empty string.
            emoticonsManager = UserEmoticonsManager(userId ?: "", viewLifecycleOwner).apply {
                // Tapping through the guard opens the gift dialog with the same sourceCode logic
                // as displayGiftDialog, then returns true.
                dismissGuard = {
                    giftManager?.sourceCode = chatView?.intimacyInfo?.intimacy ?: 0
                    giftManager?.showGiftDialog(this@BizIMChatFragment.userId ?: "", viewModelOwner ?: this@BizIMChatFragment)
                    true
                }
                // Wraps the emoticon extension in a type-263 JSON payload that carries a localized
                // text, builds a "normal" custom message addressed to userInfo's id and sends it
                // at once.
                extendCallback = { extend ->
                    XMessage.createCustomMessage(userInfo?.userId, null, JSONObject().apply {
                        this.put("type", 263)
                        this.put("text", StringUtils.getStringRes(R.string.XL))
                        this.put("extends", extend?.toJSONObject())
                    }.toString(), "normal").also {
                        BizIM.getInstance().sendCustomMessage(it)
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Assigns the arguments straight to properties; recreation restores them only through the
         * saved-state keys above.
         */
        @JvmStatic
        fun create(
                conversationType: Long,
                userId: String?,
                userName: String?,
                avatar: String?,
                sourceData: String? = null,
                roundTopBar: Boolean = false,
                forbidUnreadNum: Boolean = false,
                isDisco: Boolean = false,
                isCpdd: Boolean = false,
                isBigUserPlaceholder: Boolean = false
        ): BizIMChatFragment {
            return BizIMChatFragment().apply {
                this.roundTopBar = roundTopBar
                this.conversationType = conversationType
                this.userId = userId
                this.userName = userName
                this.avatar = avatar
                this.sourceData = sourceData
                this.forbidUnreadNum = forbidUnreadNum
                this.isDisco = isDisco
                this.isCpdd = isCpdd
                this.isBigUserPlaceholder = isBigUserPlaceholder
            }
        }
    }
}
