/*
 * Lists the users behind the current IM conversations so they can be selected for sharing. On view
 * creation it gets the activity-scoped RoomShareVM, builds the list, starts collectors on two
 * shared flows, then asks the view model for user info on up to 100 conversation user ids. A
 * successful result fills the adapter; a failure or an empty result shows the empty view instead.
 * Selection state lives in the view model and is copied onto each row's isCheck flag, both when
 * selectedUsersSharedFlow emits and after every load.
 */
package com.melrilia.livo.room.share.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.request.retrofit.launchCoroutine
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.biz.baseui.recyclerview.BottomDecoration
import com.melrilia.livo.biz.im.BizIM
import com.melrilia.livo.databinding.FragmentRoomRecentChatsBinding
import com.melrilia.livo.main.my.friends.adapter.MyFriendsAdapter
import com.melrilia.livo.room.share.vm.RoomShareVM

/**
 * Recent chats tab — lists the users of the current user's recent IM conversations,
 * skipping conversations whose id is in the IM id list.
 */
class RecentChatsFragment : BaseFragment() {

    private var binding: FragmentRoomRecentChatsBinding? = null
    private var adapter: MyFriendsAdapter? = null
    /**
     * Obtained from the activity's ViewModelProvider, so every fragment of that activity asking
     * for RoomShareVM shares this instance and its selection.
     */
    private var viewModel: RoomShareVM? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRoomRecentChatsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no activity attached, viewModel stays null and every later viewModel?. call does
        // nothing.
        activity?.let {
            viewModel = ViewModelProvider(it)[RoomShareVM::class.java]
        }

        initView()
        initListeners()
        loadRecentChats()
    }

    private fun initView() {
        // An early return here leaves adapter null, so the later adapter?. calls and
        // applySelection do nothing.
        val binding = binding ?: return
        val context = context ?: return

        initLoadingManager(binding.clRoot)

        adapter = MyFriendsAdapter()

        adapter?.listener = (object : MyFriendsAdapter.FriendsAdapterListener {

            override fun getMode(): Int {
                return 3
            }

            override fun getType(): Int {
                return 1
            }

            override fun getSource(): String {
                return ""
            }
        })

        // Taps only go to the view model; this fragment changes isCheck solely in applySelection.
        adapter?.onClickItem = {
            viewModel?.onClickUser(it)
        }

        binding.rvContent.layoutManager = LinearLayoutManager(context)
        binding.rvContent.adapter = adapter
        binding.rvContent.addItemDecoration(BottomDecoration(95.dpToPxInt()))
    }

    private fun initListeners() {

        launchCoroutine {
            viewModel?.selectedUsersSharedFlow?.collect {
                applySelection(it)
            }
        }

        launchCoroutine {
            viewModel?.userInfoResultSharedFlow?.collect {
                it.onSuccess { data ->
                    showChats(data)
                }

                // A failed request shows the same empty view as an empty result.
                it.onFailure {
                    showEmptyView()
                }
            }
        }
    }

    private fun loadRecentChats() {
        // Kept as a HashSet so each conversation's filter check is a constant-time lookup.
        val systemUserIds = BizIM.getInstance().systemUserIds.toHashSet()
        val userIds = BizIM.getInstance().conversationList
            .filterNot { systemUserIds.contains(it.userId) }

        // When every conversation belongs to a system user, no request is made and the empty view
        // shows at once.
        if (userIds.isEmpty()) {
            showEmptyView()
            return
        }

        loadingManager.showLoading()
        // At most 100 conversation user ids, comma-separated
        viewModel?.fetchUserInfoByIds(
            userIds.take(100).joinToString(",") { it.userId }
        )
    }

    private fun showChats(data: List<BizUserInfo>) {
        loadingManager.hideContent()

        if (data.isEmpty()) {
            showEmptyView()
            return
        }

        loadingManager.hideContent()
        adapter?.setData(data)
        // Selections made before this load finished are shown as checked once the rows exist.
        viewModel?.let { applySelection(it.selectedUserSet) }
    }

    private fun showEmptyView() {
        loadingManager.hideContent()
        loadingManager.showContent()
        loadingManager.setEmptyText(StringUtils.getStringRes(R.string.Dh))
    }

    /**
     * Matches rows to the selection by uid, not by object, and rebinds only rows whose flag flips.
     * For example, with selected uids {7}, a checked row with uid 5 and an unchecked row with uid
     * 7 both flip, giving two notifyItemChanged calls.
     */
    private fun applySelection(selectList: Set<BizUserInfo>) {
        val adapter = adapter ?: return
        // A selection made before the list has loaded is applied once the list loads.
        val data = adapter.data ?: return

        if (data.isEmpty()) {
            return
        }

        val selectedUids = selectList.map { it.uid }.toSet()

        data.forEachIndexed { index, item ->
            val selected = selectedUids.contains(item.uid)
            if (item.isCheck != selected) {
                item.isCheck = selected
                adapter.notifyItemChanged(index)
            }
        }
    }
}
