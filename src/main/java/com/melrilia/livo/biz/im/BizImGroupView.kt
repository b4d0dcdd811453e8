/*
 * Runs one group chat screen inside a host's container. bindView inflates the layout, wires the
 * top bar and input, registers messageListener with the BizIM singleton and loads the first
 * history page. Messages reach the adapter along two paths: history pages through loadMessages and
 * live traffic through messageListener. setCallback should come before bindView, since the first
 * load and the adapter read the callback. release() removes the listener. Before bindView and
 * after release, binding is null and the UI calls do nothing.
 */
package com.melrilia.livo.biz.im

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.dialog.BottomActionDialogBuilder
import com.melrilia.livo.biz.baseui.dialog.SimpleBottomActionOnClickListener
import com.melrilia.livo.biz.baseui.dialog.bean.BottomActionBean
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.biz.im.chatadapter.BizIMGroupChatAdapter
import com.melrilia.livo.biz.im.data.XMessage
import com.melrilia.livo.biz.im.databinding.BizImGroupBinding
import com.melrilia.livo.biz.im.request.BizImGroupNotifyRequest
import com.melrilia.livo.biz.im.view.ImChatListview
import com.melrilia.livo.lib.utils.Utils
import androidx.fragment.app.DialogFragment

/**
 * Controller of one group chat screen (the group counterpart of BizImChatView): it inflates the
 * group layout into the fragment's container, lists the group's messages, sends text to the group
 * and offers share and the group's notification switch from the top bar.
 */
class BizImGroupView(private val context: Context, private val groupId: String, private val groupName: String) {

    /**
     * getLastSeq seeds the first history page and markRead. getActivity serves the dialogs and the
     * adapter. onBackClicked handles the top-bar back.
     */
    interface ImChatViewCallback {
        fun getLastSeq(): Long
        fun getActivity(): FragmentActivity?
        fun onBackClicked()
    }

    private var callback: ImChatViewCallback? = null
    private var binding: BizImGroupBinding? = null
    private val adapter = BizIMGroupChatAdapter()
    /**
     * Set by bindView; when true, the unread badge stays invisible whatever the count.
     */
    private var forbidUnreadNum = false

    private val messageListener = object : BizIM.BizIMMessageListener {
        override fun onMessageUpdated(xMessage: XMessage) {
            if (TextUtils.equals(xMessage.groupId, groupId)) adapter.removeItemIfPresent(xMessage)
        }

        override fun onNewMessage(xMessage: XMessage) {
            if (!TextUtils.equals(xMessage.groupId, groupId)) return
            // A sent message comes back from the service with its final state: it replaces the
            // local copy instead of being listed twice.
            val index = adapter.indexOfItem(xMessage)
            // Replacing in place and notifying one index rebinds only that row and leaves the
            // scroll position alone. A message not yet listed is appended and scrolled to.
            if (index >= 0) {
                adapter.data?.set(index, xMessage)
                adapter.notifyItemChanged(index)
            } else {
                adapter.addItem(xMessage)
                binding?.rvChatList?.scrollToLastItem()
            }
            // Runs for every message of this group, even while the screen is hidden, since only
            // release removes the listener. Without a callback, the sequence falls back to 1.
            BizIM.getInstance().markRead(callback?.getLastSeq() ?: 1L, null, groupId)
        }
    }

    fun setCallback(callback: ImChatViewCallback) {
        this.callback = callback
    }

    fun getInputView(): EditText? = binding?.editTextInput

    fun bindView(container: ViewGroup, roundTopBar: Boolean, forbidUnreadNum: Boolean) {
        this.forbidUnreadNum = forbidUnreadNum
        // attachToRoot is true, so calling bindView again adds a second copy of the layout to
        // container.
        val binding = BizImGroupBinding.inflate(LayoutInflater.from(context), container, true)
        this.binding = binding
        if (roundTopBar) {
            binding.topBar.setBackgroundResource(R.drawable.round_top24_white)
        }
        binding.tvTopbarTitle.text = groupName
        binding.containerApply.setViewVisible(false)
        binding.imgTopbarBack.setOnSingleClickListener { callback?.onBackClicked() }
        binding.imgTopbarShare.setOnSingleClickListener { openShare() }
        binding.imgTopbarMore.setOnSingleClickListener { openGroupActions() }
        binding.btnTextSend.setViewVisible(false)
        binding.editTextInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.btnTextSend.setViewVisible(!TextUtils.isEmpty(s.toString()))
            }
        })
        binding.btnTextSend.setOnSingleClickListener {
            // The trim predicate drops leading and trailing characters up to space. An input of
            // three spaces therefore shows the send button yet becomes "", which sendTextMessage
            // drops, leaving the box unchanged.
            sendTextMessage(binding.editTextInput.text.toString().trim { it <= ' ' })
        }
        binding.mainContainer.bindBackPressed(binding.editTextInput)
        binding.rvChatList.setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
        binding.rvChatList.addItemDecoration(GridItemDecoration(0))
        // The adapter asks for the activity at call time, so a callback set after bindView still
        // reaches it.
        adapter.callback = object : BizIMGroupChatAdapter.ChatAdapterCallback {
            override fun getActivity() = callback?.getActivity()
            override fun getGroupId() = groupId
        }
        adapter.setData(ArrayList())
        binding.rvChatList.setAdapter(adapter)
        binding.rvChatList.setRefreshListener(object : ImChatListview.RefreshListener {
            override fun onLoadMore() {
                loadMessages()
            }
        })
        BizIM.getInstance().addMessageListener(messageListener)
        refreshUnreadCount()
        loadMessages()
    }

    /** Older messages page by page: the first page starts at the last sequence the host gives. */
    fun loadMessages() {
        // Paging anchor: the oldest listed message's timeMillis in seconds, so 123456000 gives
        // 123456. With an empty list or no time, it falls back to the host's last sequence, then
        // to 1.
        val oldest = adapter.getItem(0)?.timeMillis?.div(1000) ?: callback?.getLastSeq() ?: 1L
        BizIM.getInstance().loadHistoryMessages(null, groupId, oldest, BizImChatView.PAGE_SIZE) { messages ->
            val list = ArrayList(messages)
            // The page is reversed and inserted at index 0, above the rows already shown. Messages
            // the adapter already holds are filtered out, so overlapping pages never list one
            // twice.
            list.reverse()
            // Read before insertion, so only the first page scrolls to the bottom.
            val first = adapter.isDataEmpty()
            adapter.addItemsAt(list.filter { !adapter.containsItem(it) }, 0)
            // The spinner stops even for an empty page; after release these calls are skipped, but
            // the adapter is still filled.
            binding?.rvChatList?.setRefreshing(false)
            if (first) binding?.rvChatList?.scrollToBottom()
        }
    }

    /** Text made only of spaces or control characters is not sent. */
    fun sendTextMessage(content: String?) {
        if (TextUtils.isEmpty(content)) return
        val message = XMessage.createTextMessage(null, groupId, content, "normal")
        // Nothing is added to the adapter here; the message is listed only when
        // messageListener.onNewMessage receives it.
        BizIM.getInstance().sendTextMessage(message, null, null)
        // The box is cleared right after the hand-off, whatever the send's outcome.
        binding?.editTextInput?.text?.clear()
    }

    private fun refreshUnreadCount() {
        val num = BizIM.getInstance().getUnreadCountExcluding(groupId)
        // INVISIBLE rather than GONE keeps the badge's space in the layout when the count is 0.
        binding?.tvTopbarUnreadnum?.visibility = if (forbidUnreadNum || num <= 0) View.INVISIBLE else View.VISIBLE
        // Counts above 99 are capped: 150 shows "99+" and 42 shows "42".
        binding?.tvTopbarUnreadnum?.text = if (num > 99) "99+" else num.toString()
    }

    private fun openShare() {
        val activity = callback?.getActivity() ?: return
        BizIMGroupShareDialog.newInstance().apply {
            listener = object : BizIMGroupShareDialog.ShareDialogListener {
                override fun getGroupId(): String = this@BizImGroupView.groupId
            }
        }.showDialog(activity.supportFragmentManager, null)
    }

    /** The group's settings: switching its message notifications on or off. */
    private fun openGroupActions() {
        val activity = callback?.getActivity() ?: return
        BottomActionDialogBuilder.create(activity)
            .addAction(ACTION_NOTIFY_ON, StringUtils.getStringRes(R.string.biz_im_group_notify_on))
            .addAction(ACTION_NOTIFY_OFF, StringUtils.getStringRes(R.string.biz_im_group_notify_off))
            .setOnClickListener(object : SimpleBottomActionOnClickListener() {
                override fun onActionClick(action: BottomActionBean?, dialog: DialogFragment?) {
                    dialog?.dismissAllowingStateLoss()
                    // The ids given to addAction are read back as position. 1 turns notifications
                    // on and any other position turns them off; a null action ends after the
                    // dismiss.
                    val open = action?.position ?: return
                    setNotify(open == ACTION_NOTIFY_ON)
                }
            })
            .addCancelAndShow()
    }

    private fun setNotify(open: Boolean) {
        BizImGroupNotifyRequest.create().withGroupId(groupId).withOpen(open)
            .setListener(object : SimpleModelRequestListener<Any>() {
                override fun onSuccess(response: BizInfo<Any>?) {
                    ToastUtils.showToastByText(StringUtils.getStringRes(
                        if (open) R.string.biz_im_group_notify_on else R.string.biz_im_group_notify_off))
                }

                override fun onFailure(errno: Int, err: String?, response: BizInfo<Any>?) {
                    ToastUtils.showToastByText(err)
                }
            }).createEngine()
    }

    fun onShow() {
        refreshUnreadCount()
    }

    fun onHide() {
        binding?.editTextInput?.let { Utils.hideSoftInput(it) }
    }

    /**
     * Removes the listener and drops binding while keeping the adapter and callback, so later UI
     * calls become no-ops.
     */
    fun release() {
        BizIM.getInstance().removeMessageListener(messageListener)
        binding = null
    }

    companion object {
        const val ACTION_NOTIFY_ON = 1
        const val ACTION_NOTIFY_OFF = 2
    }
}
