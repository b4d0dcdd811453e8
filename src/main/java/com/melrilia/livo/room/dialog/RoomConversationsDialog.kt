/*
 * Shows a full-height bottom dialog that lists IM conversations and, when one is tapped, either
 * opens a separate official-message or dynamic-message screen or puts a chat fragment into the
 * same dialog. The list sits in conversation_container and the chat in chat_container. Only the
 * chat container's visibility changes, so the list stays in place underneath it. onViewCreated
 * builds the list, a tap goes through openConversation, and the chat's cancel callback brings the
 * list back. onDismiss clears both child-fragment fields, so the next showing builds them again.
 */
package com.melrilia.livo.room.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.annotation.OptIn
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.util.UnstableApi
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.jump.IMOfficialMsgActivityBuilder
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setWindowInsetsListener
import com.melrilia.livo.biz.baseui.dialog.BottomShowDialogFragment
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.biz.im.BizBaseImFragment
import com.melrilia.livo.biz.im.BizIMChatFragment
import com.melrilia.livo.biz.im.BizIMGroupFragment
import com.melrilia.livo.biz.im.BizNotify
import com.melrilia.livo.biz.im.data.TConversation
import com.melrilia.livo.biz.im.utils.IMUtils
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.main.MainActivity
import com.melrilia.livo.main.message.conversation.IMConversationFragment

/**
 * 消息列表弹窗：直接展示会话列表，点击后跳转聊天
 */
class RoomConversationsDialog : BottomShowDialogFragment() {

    /**
     * Built lazily and reused by every call to showConversationList until the dialog is dismissed.
     */
    private var conversationFragment: IMConversationFragment? = null
    /**
     * Holds chat_container; it is shown while a chat is open and hidden while the list is active.
     */
    private var contentLayout: ConstraintLayout? = null
    /**
     * The chat or group fragment that is currently open, replaced each time a normal conversation
     * is tapped.
     */
    private var imFragment: BizBaseImFragment? = null

    override fun getLayoutRes(): Int = R.layout.dialog_room_conversations

    override fun getWindowHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDimAmount(): Float = 0.75f

    override fun getDialogTag(): String = TAG

    override fun initViews() {
        // Pads the root by the bottom inset, so content ends above the navigation bar or keyboard
        // instead of under it.
        dialog?.window?.decorView?.let { decorView ->
            decorView.setWindowInsetsListener { insets ->
                findView<View>(R.id.content_root)?.setPadding(0, 0, 0, insets.bottom)
            }
        }

        contentLayout = findView(R.id.chat_container)

        findView<View>(R.id.close_area)?.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after initViews has set contentLayout, so the list can hide the chat container.
        showConversationList()
    }

    private fun showConversationList() {
        if (conversationFragment == null) {
            // The argument 2 is passed through unchanged; its meaning is defined by
            // IMConversationFragment.
            conversationFragment = IMConversationFragment.createInstance(2).apply {
                conversationClickListener = (object : IMConversationFragment.ConversationClickListener {
                    override fun onConversationClick(conversation: TConversation) {
                        openConversation(conversation)
                    }
                })
            }
        }
        conversationFragment?.let { fragment ->
            childFragmentManager.beginTransaction().replace(R.id.conversation_container, fragment).commitAllowingStateLoss()
            contentLayout?.visibility = View.GONE
        }
    }

    @OptIn(UnstableApi::class)
    private fun openConversation(conversation: TConversation) {
        // Admin ids leave this dialog for another screen; every other conversation opens inside
        // it.
        val isSystemMsg = BizNotify.ADMIN_IDS.contains(conversation.userId)
        if (isSystemMsg) {
            // Only this one admin id goes to the dynamic-message route, and the tap is tracked
            // with the current unread count.
            if ("10000106" == conversation.userId) {
                EventAgentWrapper.trackEventPairs("dynamic_message_enter_click", Pair("unread_cnt", conversation.unreadCount.toString()))
                ARouter.getInstance().build("/app/dynamic/message")
                    .withString("key_dynamic_conversation_id", conversation.conversationId)
                    .withString("key_dynamic_message_id", conversation.userId)
                    .navigation()
            } else {
                val msg = IMUtils.getNotifyText(conversation.userId)
                // Uses the notify text for this admin id when there is one and falls back to the
                // conversation's display name when it is empty.
                val name = if (TextUtils.isEmpty(msg)) conversation.showName else msg
                IMOfficialMsgActivityBuilder.create(conversation.userId)
                    .setConversationType(conversation.propType)
                    .setConversationId(conversation.conversationId)
                    .setUserName(name)
                    .launch(activity)
            }
        } else {
            val peerId = conversation.peerId
            // A conversation type of 2 opens the group fragment; any other type, including null,
            // opens a one-to-one chat.
            imFragment = if (conversation.conversation?.type == 2) {
                BizIMGroupFragment.createInstance(peerId, conversation.showName, true)
            } else {
                // last() throws unless a MainActivity is in the activity list, so this path needs
                // one to exist.
                val mainAct = ActivityUtils.getActivityList().filterIsInstance<MainActivity>().last()
                BizIMChatFragment.create(
                    conversation.propType.toLong(),
                    conversation.peerId,
                    conversation.showName,
                    conversation.faceUrl,
                    roundTopBar = true
                ).apply {
                    // Ties the chat's view models to MainActivity, so they are scoped to that
                    // activity and not to this dialog.
                    viewModelOwner = mainAct
                }
            }
            imFragment?.setImClickListener(object : BizBaseImFragment.SimpleListener() {
                override fun onImCancel() {
                    contentLayout?.visibility = View.GONE
                    // Replaces the list into its container again before the chat fragment is
                    // removed.
                    showConversationList()
                    imFragment?.let { childFragmentManager.beginTransaction().remove(it as BaseFragment).commitAllowingStateLoss() }
                }
            })
            imFragment?.let {
                childFragmentManager.beginTransaction()
                    .replace(R.id.chat_container, it as BaseFragment)
                    .commitAllowingStateLoss()
                contentLayout?.visibility = View.VISIBLE
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Drops the references so that a later showing creates fresh child fragments.
        conversationFragment = null
        imFragment = null
    }

    companion object {
        const val TAG = "RoomConversationsDialog"

        fun newInstance(): RoomConversationsDialog {
            val args = Bundle()
            val fragment = RoomConversationsDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
