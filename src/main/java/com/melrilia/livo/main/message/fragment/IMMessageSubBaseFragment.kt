/*
 * Base fragment for a message sub-list that shows TConversation items in a RecyclerView and keeps
 * a map keyed by peerId in step with the adapter's list. onViewCreated must run first: it binds
 * the views, builds the adapter through createAdapter, casts it to IConversationAdapter to attach
 * the subclass listener, and wires pull-to-refresh and load-more to onRefreshRequested and
 * loadConversation. Add, update and remove calls change the adapter list first and then the map.
 * Deleting from the long-press dialog goes through deleteConversation and onConversationDeleted,
 * whose behaviour subclasses supply.
 */
package com.melrilia.livo.main.message.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.BaseRVAdapter
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.biz.im.data.TConversation
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.main.message.conversation.adapter.IMConversationAdapter
import com.melrilia.livo.main.message.conversation.dialog.ConversationDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback
import kotlin.math.abs
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 消息 子fragment 基类
 */
abstract class IMMessageSubBaseFragment : BaseFragment() {

    /**
     * These view references stay null until onViewCreated binds them, so every use goes through a
     * safe call.
     */
    var recyclerView: RecyclerView? = null
    var tipView: TextView? = null
    var errorView: TextView? = null
    var footerView: TextView? = null
    var refreshLayout: SmartRefreshLayout? = null

    /**
     * Null until onViewCreated assigns createAdapter(); until then updateConversation returns at
     * once and addConversations skips the list but still fills the map.
     */
    var adapter: BaseRVAdapter<TConversation>? = null


    /**
     * 用于本地缓存管理会话记录
     */
    val conversationMap: MutableMap<String, TConversation> = HashMap()

    /**
     * 获取适配器监听器
     * @return 会话适配器监听器
     */
    abstract fun getAdapterListener(): ConversationAdapterListener

    /**
     * 更新单个会话项
     * @param conversation 要更新的会话对象
     */
    fun updateConversation(conversation: TConversation) {
        // Before the adapter exists the update is dropped entirely, and the map is not written
        // either.
        if (adapter == null) {
            return
        }

        // 查找并更新对应会话的适配器数据
        val currentList: MutableList<TConversation> = adapter?.getData()?: ArrayList()
        val conversationId: String? = conversation.conversationId
        // Matches on conversationId, while the map is keyed by peerId.
        val originIndex: Int = indexOfConversation(conversationId, currentList)
        // A conversation not already in the list is neither inserted nor cached; only
        // addConversations brings new items in.
        if (originIndex < 0) {
            return
        } else {
            // The entry is replaced in place and the whole list is then re-sorted by
            // TConversation's natural ordering, so its position can move.
            adapter?.getData()?.set(originIndex, conversation)
            adapter?.getData()?.let {
                it.sort()
            }
            // The list is searched again after sorting to find where the item moved to.
            val newIndex: Int = indexOfConversation(conversation.conversationId, adapter?.getData()?: ArrayList())
            if (newIndex < 0) {
                // do nothing
            } else {
                // Example: originIndex 5 and newIndex 2 notify 5 and 2, then a range starting at 2
                // with count 3, which covers 2, 3 and 4, so the shifted rows between them are
                // rebound.
                if (newIndex != originIndex) {
                    // 原位置和新位置都要通知刷新
                    adapter?.notifyItemChanged(originIndex)
                    adapter?.notifyItemChanged(newIndex)
                    // 中间位置也通知刷新
                    adapter?.notifyItemRangeChanged(min(originIndex, newIndex), abs(newIndex - originIndex))
                } else {
                    // Same position after sorting, so only that row is rebound.
                    adapter?.notifyItemChanged(originIndex)
                }
            }
        }

        // 缓存会话信息
        conversationMap.put(conversation.peerId, conversation)
    }

    /**
     * 向列表添加会话
     * @param originConversations 待添加的会话列表
     */
    fun addConversations(originConversations: MutableList<TConversation>) {
        // The caller's list is copied so that removeAll below does not change it.
        val conversations: MutableList<TConversation> = ArrayList()
        conversations.addAll(originConversations)

        // 去除已添加的会话
        val exists: MutableList<TConversation> = ArrayList()
        for (model in conversations) {
            // An item whose peerId is already in the map is treated as shown and is dropped from
            // this batch.
            if (conversationMap.get(model.peerId) == null) {
                continue
            }
            exists.add(model)
        }
        if (!exists.isEmpty()) {
            conversations.removeAll(exists)
        }

        // Logging happens only when isFeatureDisabled returns true.
        if (BizUtils.isFeatureDisabled()) {
            HLog.i("IMMessageSubBaseFragment", "addConversations:size:" + conversations.size)
        }

        // When the adapter is null the items are not shown but are still cached next, so a later
        // add with the same peerId skips them.
        adapter?.addItems(conversations)

        // 缓存会话信息
        cacheConversations(conversations)
    }

    /**
     * 移除单个会话项
     *
     * @param conversation 需要移除的会话对象
     */
    fun removeConversation(conversation: TConversation) {
        // The adapter row goes first, then the map entry, so a later addConversations can bring
        // the same peer back.
        adapter?.removeItem(conversation)

        // 清理缓存中的会话信息
        removeFromCache(conversation)
    }

    /**
     * Hook with an empty default; subclasses decide how a deleted conversation leaves the list.
     */
    open fun onConversationDeleted(conversation: TConversation) {
    }

    /**
     * 删除群聊信息
     *
     * @param groupId 群组 ID
     */
    fun removeGroupConversation(groupId: String) {
        // Takes the first item whose groupId matches; with no adapter or no match it returns
        // without calling the hook.
        val data = adapter?.getData()
        val conversation: TConversation = data?.firstOrNull {
            TextUtils.equals(groupId, it.groupId)
        } ?: return

        onConversationDeleted(conversation)
    }

    /**
     * 删除群聊或者联系人会话
     *
     * @param conversationInfo 会话对象
     * @param callBack 回调接口
     */
    open fun deleteConversation(conversationInfo: TConversation, callBack: IUIKitCallback<Long>?) {
    }

    /**
     * 创建会话适配器
     *
     * @return 新创建的会话适配器
     */
    open fun createAdapter(): BaseRVAdapter<TConversation> {
        // Any adapter returned here must also implement IConversationAdapter, because
        // onViewCreated casts it to set the listener.
        return IMConversationAdapter()
    }

    /**
     * Linear scan that returns the first match or -1; TextUtils.equals treats two null ids as
     * equal.
     */
    fun indexOfConversation(conversationId: String?, conversations: MutableList<TConversation>): Int {
        for (i in conversations.indices) {
            val iConversationModel: TConversation = conversations.get(i)
            if (TextUtils.equals(conversationId, iConversationModel.conversationId)) {
                return i
            }
        }
        return -1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.f7, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading manager has to be set up before showEmptyView runs at the end of this
        // method.
        initLoadingManager(findView(R.id.Q9))
        tipView = findView(R.id.G1)
        errorView = findView(R.id.IB)
        footerView = findView(R.id.p00)
        recyclerView = findView(R.id.TG)
        refreshLayout = findView(R.id.IL)

        recyclerView?.setLayoutManager(LinearLayoutManager(activity, RecyclerView.VERTICAL, false))
        //添加 item 分割线
        recyclerView?.addItemDecoration(GridItemDecoration(0, 0, 0, 0));
        // The order matters: the listener is attached before the adapter goes on the RecyclerView,
        // and an empty list is set so that getData has something to return from the start.
        adapter = createAdapter()
        (adapter as IConversationAdapter).setAdapterListener(getAdapterListener())
        recyclerView?.setAdapter(adapter)
        adapter?.setData(ArrayList<TConversation>())

        refreshLayout?.setOnRefreshListener {
            onRefreshRequested()
        }
        // Load-more calls loadConversation with its default showLoading of false.
        refreshLayout?.setOnLoadMoreListener {
            loadConversation()
        }
        showEmptyView()
    }

    /**
     * Sets the empty-state text and icon, then calls showContent on the loading manager.
     */
    fun showEmptyView() {
        loadingManager?.setEmptyText(StringUtils.getStringRes(R.string.su))
        loadingManager?.setEmptyIcon(R.drawable.empty_no_content_message)
        loadingManager?.showContent()
    }

    /**
     * 加载会话
     *
     * @param showLoading 是否显示loading
     */
    abstract fun loadConversation(showLoading: Boolean? = false)

    /**
     * A positive count calls hideContent; zero or a negative count falls back to the empty state.
     */
    fun updateLoadingState(itemCount: Int) {
        if (itemCount > 0) {
            loadingManager?.hideContent()
        } else {
            showEmptyView()
        }
    }

    /** 缓存会话信息 */
    open fun cacheConversations(conversations: MutableList<TConversation>) {
        // An empty batch leaves the map unchanged; duplicate peerIds overwrite earlier entries.
        if (conversations.isEmpty()) {
            return
        }
        for (conversation in conversations) {
            conversationMap.put(conversation.peerId, conversation)
        }
    }

    /**
     * Hook for pull-to-refresh with an empty default.
     */
    open fun onRefreshRequested() {
    }

    /**
     * 删除已缓存的会话信息
     *
     * @param conversation 要删除的会话对象
     */
    fun removeFromCache(conversation: TConversation?) {
        // A null conversation is ignored; otherwise the entry is removed by its peerId.
        if (conversation == null) {
            return
        }

        // 从缓存中移除对应会话
        conversationMap.remove(conversation.peerId)
    }

    fun showConversationDialog(conversationInfo: TConversation?) {
        // The dialog is shown only while an activity is attached and not finishing, and only for a
        // non-null conversation.
        if (activity == null) return
        if (requireActivity().isFinishing) return
        if (conversationInfo == null) return
        val conversationDialog = ConversationDialog()
        conversationDialog.conversation = conversationInfo
        conversationDialog.setActionClickListener(object : ConversationDialog.ActionClickListener{
            override fun onDelete() {
                // For a pinned item, deleteConversation runs first, and onConversationDeleted
                // follows only after a success callback and a 100 ms delay on the main dispatcher.
                // An unpinned item goes straight to the hook.
                if (conversationInfo.pinned) {
                    deleteConversation(conversationInfo, object : IUIKitCallback<Long>() {
                        override fun onSuccess(data: Long?) {
                            CoroutineScope(Dispatchers.Main).launch {
                                delay(100)
                                onConversationDeleted(conversationInfo)
                            }
                        }
                    })
                } else {
                    onConversationDeleted(conversationInfo)
                }
            }

            override fun onTop() {
                // The top action reuses deleteConversation with no callback, so the subclass
                // decides what this call does.
                deleteConversation(conversationInfo, null)
            }
        })
        conversationDialog.show(requireActivity().supportFragmentManager, "ConversationDialog")
    }

    /**
     * onViewCreated uses this interface to hand the listener to whatever adapter createAdapter
     * returns.
     */
    interface IConversationAdapter{
        fun setAdapterListener(adapterListener: ConversationAdapterListener)
    }

    /**
     * 会话项相应
     */
    interface ConversationAdapterListener {
        fun onItemClick(conversationInfo: TConversation?)
        fun onItemLongClick(conversationInfo: TConversation?)
        fun onItemDelete(conversationInfo: TConversation?)
        fun onItemUpdate(conversationInfo: TConversation?)
        fun onCountChanged(count: Int)
    }

    /**
     * No-op implementation, so subclasses override only the callbacks they need.
     */
    open class SimpleConversationAdapterListener : ConversationAdapterListener {
        override fun onItemClick(conversationInfo: TConversation?) {
        }

        override fun onItemLongClick(conversationInfo: TConversation?) {
        }

        override fun onItemDelete(conversationInfo: TConversation?) {
        }

        override fun onItemUpdate(conversationInfo: TConversation?) {
        }

        override fun onCountChanged(count: Int) {
        }
    }

    companion object {
        const val STATE_ONE: Int = 1
        const val STATE_TWO: Int = 2
    }
}
