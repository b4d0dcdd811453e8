/*
 * Shows a paged list of records for one tree id taken from the arguments. The first page is
 * requested at offset 0 when the view is created, on pull-to-refresh or on retry, and it replaces
 * the adapter list. Later pages use the offset returned by the previous response and are appended
 * after dropping rows whose time already appears in the list. The offset field and the adapter's
 * contents together decide the next request and whether load-more stays enabled.
 */
package com.melrilia.livo.intimacy

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.ModelRequestListener
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.databinding.FragmentPlantingRecordBinding
import com.melrilia.livo.intimacy.bean.TreeUpBean
import com.melrilia.livo.intimacy.bean.TreeUpRecordBean
import com.melrilia.livo.intimacy.request.IntimateTreeUpRecordRequest
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 种树记录
 */
class PlantingRecordFragment : BaseFragment() {
    /**
     * This is read from the arguments on every access, and requireArguments throws if none were
     * set, so build the fragment through newInstance.
     */
    private val treeId: Int get() = requireArguments().getInt("treeId")
    private lateinit var binding: FragmentPlantingRecordBinding
    private var offset: Int = 0

    @SuppressLint("NotifyDataSetChanged")
    private val adapter = PlantingRecordAdapter()

    private val refreshListener = OnRefreshListener { loadFirstPage() }
    /**
     * The field is read when load-more fires, so each request uses the offset from the last
     * successful response.
     */
    private val loadMoreListener = OnLoadMoreListener { loadNextPage(offset) }

    companion object {
        fun newInstance(treeId: Int): PlantingRecordFragment {
            val fragment = PlantingRecordFragment()
            fragment.arguments = Bundle().apply { putInt("treeId", treeId) }
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPlantingRecordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading manager must exist before loadFirstPage, which drives its loading, content
        // and error states.
        initLoadingManager(findView(R.id.Wd) as ViewGroup)

        binding.srl.setOnRefreshListener(refreshListener)
        binding.srl.setOnLoadMoreListener(loadMoreListener)

        binding.mList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.mList.addItemDecoration(GridItemDecoration(0, 0, 0, 0))
        binding.mList.adapter = adapter

        loadFirstPage()
    }

    private fun appendItems(items: ArrayList<TreeUpBean>?) {
        if (items == null) return
        adapter.addData(filterDuplicates(items))
    }

    /**
     * Mutates and returns the passed list. For example, with shown times 100 and 90 and incoming
     * times 90 and 80, only 80 is left.
     */
    private fun filterDuplicates(items: ArrayList<TreeUpBean>): ArrayList<TreeUpBean> {
        val current = adapter.data ?: return items
        val newList = arrayListOf<TreeUpBean>()
        // When there is nothing to compare, the list passes through unchanged.
        if (current.isEmpty() || items.isEmpty()) return items
        items.forEach { item ->
            if (containsItem(item, current)) {
                newList.add(item)
            }
        }
        items.removeAll(newList)
        return items
    }

    private fun loadFirstPage() {
        requestRecords(0, object : ModelRequestListener<TreeUpRecordBean> {
            override fun onSuccess(response: BizInfo<TreeUpRecordBean>?) {
                binding.srl.finishRefresh(true)
                // A response without data is treated as a failure with an empty message, so the
                // default error text applies.
                val data = response?.data ?: return onFailure(-1, "", null)
                loadingManager.hideContentKeepSpace()
                offset = data.offset
                binding.totalCountTV.text = "${data.total}"
                // This runs before showRecordList, so the load-more check sees the adapter's rows
                // from before this page replaces them.
                updateLoadMoreState(data)
                showRecordList(data)
            }

            override fun onFailure(
                errCode: Int,
                errMsg: String?,
                response: BizInfo<TreeUpRecordBean>?
            ) {
                binding.srl.finishRefresh(false)
                // An empty list gets the full error view with retry. Otherwise the rows stay, and
                // a toast shows the message or a fallback string.
                if (adapter.data.isEmpty()) {
                    loadingManager.showErrorDefault()
                } else {
                    ToastUtils.showToastByText(
                        if (TextUtils.isEmpty(errMsg)) StringUtils.getStringRes(R.string.IM) else errMsg
                    )
                }
            }

            override fun onCache(response: BizInfo<TreeUpRecordBean>?) {
            }
        })
        // The loading view appears only when nothing is on screen, so a refresh keeps the old rows
        // visible.
        if (adapter.data.isEmpty()) {
            loadingManager.showLoading()
        }
    }

    private fun loadNextPage(offset: Int) {
        requestRecords(
            offset = offset,
            listener = object : ModelRequestListener<TreeUpRecordBean> {
                override fun onSuccess(response: BizInfo<TreeUpRecordBean>?) {
                    binding.srl.finishLoadMore(true)
                    val data = response?.data ?: return onFailure(-1, "", null)
                    this@PlantingRecordFragment.offset = data.offset
                    updateLoadMoreState(data)
                    appendItems(data.list)
                }

                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: BizInfo<TreeUpRecordBean>?
                ) {
                    // A failed page only stops the indicator, and the offset is unchanged, so the
                    // same page is requested again.
                    binding.srl.finishLoadMore(false)
                }

                override fun onCache(response: BizInfo<TreeUpRecordBean>?) {
                }
            })
    }

    private fun requestRecords(
        offset: Int,
        listener: ModelRequestListener<TreeUpRecordBean>,
    ) {
        IntimateTreeUpRecordRequest.create()
            .withOffset(offset = offset)
            .withTreeId(treeId = treeId)
            .setListener(listener)
            .createEngine()
    }

    private fun updateLoadMoreState(data: TreeUpRecordBean?) {
        if (data == null) return
        // When the adapter is empty, load-more is enabled only if this page returned rows;
        // otherwise it stays enabled.
        binding.srl.setEnableLoadMore(if (adapter.data.isEmpty()) !data.list.isNullOrEmpty() else true)
        binding.srl.setNoMore(!data.hasMore())
    }

    /**
     * Two records count as the same when their time values are equal, and no other field is
     * compared.
     */
    private fun containsItem(
        item: TreeUpBean?,
        list: List<TreeUpBean>,
    ): Boolean {
        if (list.isEmpty() || item == null) return false
        list.forEach {
            if (it.time == item.time) {
                return true
            }
        }
        return false
    }

    private fun showRecordList(data: TreeUpRecordBean?) {
        // An empty or missing first page clears the list and switches to the content state, so
        // stale rows do not remain.
        if (data == null || data.list.isNullOrEmpty()) {
            adapter.setList(null)
            loadingManager.showContent()
            return
        }
        adapter.setList(data.list)
    }

    override fun onRetry() {
        super.onRetry()
        loadFirstPage()
    }
}
