package com.melrilia.livo.main.message.notification

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.melrilia.livo.biz.base.jump.IMOfficialMsgActivityBuilder
import com.melrilia.livo.biz.im.BizNotify
import com.melrilia.livo.biz.im.BizNotify.BizNotifyConVersationListener
import com.melrilia.livo.biz.im.data.TConversation
import com.melrilia.livo.biz.im.utils.IMUtils
import com.melrilia.livo.main.message.fragment.IMMessageSubBaseFragment

/**
 * Conversations are pushed in by BizNotify rather than fetched here. loadConversation stays empty,
 * and loading is started from onViewCreated.
 */
class IMNotificationFragment : IMMessageSubBaseFragment() {

    companion object {

        fun newInstance(): IMNotificationFragment {
            val args = Bundle()
            val fragment = IMNotificationFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val adapterListener: ConversationAdapterListener = object : SimpleConversationAdapterListener() {

        override fun onCountChanged(count: Int) {
            super.onCountChanged(count)
            // The loading state follows the current item count.
            updateLoadingState(count)
        }

        override fun onItemClick(conversation: TConversation?) {
            super.onItemClick(conversation)
            // Clicks are ignored for a null conversation or once the fragment has no activity.
            conversation ?: return
            val activity: FragmentActivity = getActivity() ?: return
            val text = IMUtils.getNotifyText(conversation.userId)
            // A non-empty remark name takes precedence over the conversation's showName.
            val nickname = if (TextUtils.isEmpty(text)) conversation.showName else text
            IMOfficialMsgActivityBuilder.create(conversation.userId)
                .setConversationType(conversation.propType)
                .setConversationId(conversation.conversationId)
                .setUserName(nickname)
                .launch(activity)
        }

        override fun onItemUpdate(conversation: TConversation?) {
            super.onItemUpdate(conversation)
            showConversationDialog(conversation)
        }
    }

    override fun onConversationDeleted(conversation: TConversation) {
        super.onConversationDeleted(conversation)
        // After the base class handles the deletion, it is also deleted through BizNotify by
        // conversation and peer id.
        BizNotify.getInstance().deleteConversation(conversation.conversationId, conversation.peerId)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and set to null in onDestroy, so BizNotify does not keep pointing
        // at this fragment's listener after destruction.
        BizNotify.getInstance().setListener(conversationListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        BizNotify.getInstance().setListener(null)
    }

    override fun getAdapterListener(): ConversationAdapterListener {
        return adapterListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshLayout?.setEnableRefresh(false)
        refreshLayout?.setEnableLoadMore(false)
        // Results arrive later through conversationListener, not as a return value.
        BizNotify.getInstance().loadConversations()
    }

    override fun loadConversation(isLoadMore: Boolean?) {

    }

    private val conversationListener: BizNotifyConVersationListener = object : BizNotifyConVersationListener {
        override fun onConversationChanged(conversation: TConversation?) {
            // Null updates are dropped.
            conversation ?: return
            updateConversation(conversation)
        }

        override fun onConversationListUpdated(conversations: MutableList<TConversation>?) {
            // A null or empty list is ignored, so the items already shown stay. The check also
            // guarantees the list is non-null for the call below.
            if (!conversations.isNullOrEmpty()) {
                addConversations(conversations!!)
            }
        }

        override fun onConversationDeleted(conversation: TConversation?) {
            conversation ?: return
            removeConversation(conversation)
        }
    }
}
