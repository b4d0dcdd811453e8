/*
 * Shows one IM conversation inside a bottom dialog that fills the screen height. newInstance keeps
 * the conversation and the disco and cp flags on the instance. onViewCreated builds a
 * BizIMChatFragment from them and puts it into the dialog's container, replacing anything already
 * there. The chat fragment's clicks go out through Listener, its cancel closes the dialog, and
 * onDismiss drops the fragment reference.
 */
package com.melrilia.livo.room.dialog

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import com.blankj.utilcode.util.ActivityUtils
import com.melrilia.livo.R
import com.melrilia.livo.biz.baseui.dialog.BottomShowDialogFragment
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.biz.im.BizBaseImFragment
import com.melrilia.livo.biz.im.BizIMChatFragment
import com.melrilia.livo.biz.im.data.TConversation
import com.melrilia.livo.main.MainActivity

class RoomImChatDialog : BottomShowDialogFragment(), View.OnClickListener {
    var listener: Listener? = null
    private var conversation: TConversation? = null
    private var chatFragment: BizBaseImFragment? = null
    /**
     * Read once when the chat fragment is built in onViewCreated; changing it afterwards does not
     * affect the chat already shown.
     */
    var isDisco = false
    var isCp = false

    override fun getDialogTag(): String = TAG

    override fun getLayoutRes(): Int = R.layout.F5

    override fun initViews() {
        findView<View>(R.id.u10)?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                R.id.u10 -> {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun getDimAmount(): Float {
        return 0.75f
    }

    override fun getWindowHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no conversation set, no chat fragment is added.
        conversation?.let { showChatFragment(it) }
    }

    @OptIn(UnstableApi::class)
    private fun showChatFragment(conversation: TConversation) {
        // Null when no MainActivity is in the activity list, in which case the chat fragment gets
        // a null view model owner.
        val activity = ActivityUtils.getActivityList()
            .filterIsInstance<MainActivity>()
            .firstOrNull()

        chatFragment = BizIMChatFragment.create(
            conversationType = conversation.propType.toLong(),
            userId = conversation.peerId,
            userName = conversation.showName,
            avatar = conversation.faceUrl,
            forbidUnreadNum = true,
            roundTopBar = true,
            isDisco = isDisco,
            isCpdd = isCp
        ).apply {
            viewModelOwner = activity
            setImClickListener(object : BizBaseImFragment.SimpleListener() {
                // Forwards the target and live ids to the listener; with no listener the click
                // does nothing here.
                override fun onImClick(targetId: String, liveId: String) {
                    listener?.onChatOpened(targetId, liveId)
                }

                override fun onImCancel() {
                    // Dismissing the dialog destroys its child chat fragment.
                    dismissAllowingStateLoss()
                }

                // Null when no listener is set.
                override fun getClickText(): String? {
                    return listener?.targetId
                }
            })
        }

        // The cast requires the created fragment to be a BaseFragment, otherwise it throws
        // ClassCastException.
        chatFragment?.let {
            childFragmentManager.beginTransaction()
                .replace(R.id.Bj, it as BaseFragment)
                .commitAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cleared so the dismissed dialog keeps no chat fragment.
        chatFragment = null
    }

    /**
     * targetId is handed to the chat fragment as its click text.
     */
    interface Listener {
        fun onChatOpened(targetId: String, liveId: String)
        val targetId: String?
    }

    companion object {
        const val TAG = "RoomConversationsDialog"

        fun newInstance(
            conversation: TConversation,
            isDisco: Boolean = false,
            isCp: Boolean = false
        ): RoomImChatDialog {
            return RoomImChatDialog().apply {
                this.conversation = conversation
                this.isDisco = isDisco
                this.isCp = isCp
                // Arguments are left empty; the conversation and flags live only in the instance
                // fields.
                arguments = Bundle()
            }
        }
    }
}
