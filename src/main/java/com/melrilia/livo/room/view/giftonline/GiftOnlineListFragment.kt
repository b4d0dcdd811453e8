/*
 * Base for pull-to-refresh list fragments. It inflates the shared layout, and once the view exists
 * it wires the SmartRefresh layout and a vertical RecyclerView to an adapter supplied by the
 * subclass. Pull gestures are forwarded to the abstract refresh and loadMore, so a subclass only
 * fetches data and feeds it to adapter. binding is set in onCreateView and adapter in initView,
 * and both are null before then. keyword is kept here for subclasses to pass into their requests.
 */
package com.melrilia.livo.room.view.giftonline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.databinding.FragmentRoomGiftOnlineListBinding
import com.melrilia.livo.room.view.giftonline.adapter.GiftOnlineListAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

abstract class GiftOnlineListFragment : BaseFragment() {
    var binding: FragmentRoomGiftOnlineListBinding? = null
    var adapter: GiftOnlineListAdapter? = null
    var keyword: String = ""


    companion object {
        /**
         * The RefreshLayout argument is ignored, and the call only forwards to the fragment's own
         * refresh.
         */
        private fun handleRefresh(fragment: GiftOnlineListFragment, it: RefreshLayout) {
            fragment.refresh()
        }
        
        private fun handleLoadMore(fragment: GiftOnlineListFragment, it: RefreshLayout) {
            fragment.loadMore()
        }
    }
    
    /**
     * Both listeners are created when the fragment is constructed and reused each time initView
     * registers them.
     */
    private val refreshListener: OnRefreshListener = OnRefreshListener { handleRefresh(this, it) }
    private val loadMoreListener: OnLoadMoreListener = OnLoadMoreListener { handleLoadMore(this, it) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentRoomGiftOnlineListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs on every view creation, so a recreated view gets new listeners, a new
        // layout manager and a new adapter.
        initView()
    }

    open fun initView() {
        // With no binding, no listeners or adapter are installed and adapter keeps its previous
        // value.
        val viewBinding = binding ?: return

        initLoadingManager(viewBinding.giftOnlineContainer)

        viewBinding.giftOnlinePullrefresh.setOnRefreshListener(refreshListener)
        viewBinding.giftOnlinePullrefresh.setOnLoadMoreListener(loadMoreListener)

        val layoutManager = LinearLayoutManager(context)
        viewBinding.rvGiftOnline.layoutManager = layoutManager

        // The new adapter is kept in the field so subclasses can replace or append the list's
        // data.
        adapter = createAdapter().apply {
            viewBinding.rvGiftOnline.adapter = this
        }
    }

    abstract fun loadMore()


    abstract fun refresh()

    
    abstract fun createAdapter(): GiftOnlineListAdapter
}
