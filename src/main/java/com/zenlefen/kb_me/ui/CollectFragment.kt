/*
 * Shows the first page of the user's collected items and fetches it again on resume, on
 * pull-to-refresh and each time the fragment is shown after being hidden. Each answer replaces
 * items as a whole, and clicks index into that same list.
 */
package com.zenlefen.kb_me.ui

import androidx.recyclerview.widget.LinearLayoutManager
import com.zenlefen.kb_common.base.BaseVMFragment
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_me.R
import com.zenlefen.kb_me.adapter.CollectItemClickListener
import com.zenlefen.kb_me.adapter.CollectRVAdapter
import com.zenlefen.kb_me.bean.MyCollect
import com.zenlefen.kb_me.databinding.FragmentCollectBinding
import com.zenlefen.kb_me.viewmodel.MeViewModel
import com.zenlefen.kb_web.ui.WebActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The me tab: the signed-in user's collected items, read again whenever the tab shows; a tap opens
 * the item.
 */
class CollectFragment : BaseVMFragment<FragmentCollectBinding>(FragmentCollectBinding::inflate),
    CollectItemClickListener {

    private val viewModel by viewModel<MeViewModel>()

    private val adapter = CollectRVAdapter(this)

    /**
     * Kept so that a click position maps to the row the adapter shows.
     */
    private var items: List<MyCollect.MyCollectDetail> = emptyList()

    override val layoutId: Int
        get() = R.layout.fragment_collect

    override fun initData() {
        binding.rvCollect.layoutManager = LinearLayoutManager(requireContext())
        binding.rvCollect.adapter = adapter
        binding.srlCollect.setOnRefreshListener { viewModel.getCollectList(0) }
    }

    override fun observeData() {
        viewModel.collectState.observe(viewLifecycleOwner, object : BaseStateObserver<MyCollect>(binding.srlCollect) {
            override fun onSuccess(data: MyCollect) {
                items = data.datas
                // The footer shows once the server reports this page as the last one.
                adapter.footerVisible = data.over
                adapter.setData(items)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        viewModel.getCollectList(0)
    }

    /**
     * MainActivity switches tabs with hide and show, which does not call onResume, so this is what
     * refreshes the list when the tab comes back.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            viewModel.getCollectList(0)
        }
    }

    override fun onClick(position: Int) {
        WebActivity.start(requireContext(), items[position].link, items[position].title)
    }
}
