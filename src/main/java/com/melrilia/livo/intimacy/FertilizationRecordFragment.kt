/*
 * Shows a paged list of fertilizing records for one tree, with pull-to-refresh and load-more.
 * loadFirstPage replaces the adapter's rows, while loadPage appends only rows whose time is not
 * already listed. Both send their request through requestFertilizeRecords and store the offset the
 * server returns, which the next load-more sends back. Both also call updateLoadState to decide
 * whether load-more is enabled. The loading and error screens appear only while the adapter holds
 * no rows; once rows exist, a first-page failure becomes a toast instead.
 */
package com.melrilia.livo.intimacy

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.ModelRequestListener
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.formatElapsed
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.databinding.FragmentFertilizationRecordBinding
import com.melrilia.livo.intimacy.bean.FertilizeBean
import com.melrilia.livo.intimacy.bean.TreeFertilizeRecordBean
import com.melrilia.livo.intimacy.request.IntimateTreeFertilizeRecordRequest
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class FertilizationRecordFragment : BaseFragment() {

    companion object {
        /**
         * The tree id is kept in the arguments, so a fragment the system recreates keeps it.
         */
        fun newInstance(treeId: Int): FertilizationRecordFragment {
            // Creating the fragment without these arguments makes requireArguments in treeId
            // throw.
            return FertilizationRecordFragment().apply {
                arguments = Bundle().apply { putInt("treeId", treeId) }
            }
        }
    }

    private lateinit var binding : FragmentFertilizationRecordBinding

    /**
     * Read from the arguments on every access rather than cached; a missing key yields 0.
     */
    private val treeId get() = requireArguments().getInt("treeId")
    /**
     * Paging cursor: taken from each successful response's own offset, never computed locally, and
     * sent by the next load-more request.
     */
    private var offset = 0

    @SuppressLint("NotifyDataSetChanged")
    private val mAdapter: BaseQuickAdapter<FertilizeBean, BaseViewHolder> = object : BaseQuickAdapter<FertilizeBean, BaseViewHolder>(R.layout.Ia, null) {
        override fun convert(holder: BaseViewHolder, item: FertilizeBean) {

            holder.getView<ImageView>(R.id.Fx).loadImage(item.userInfo?.avatar)

            // The gender code "M" selects the male icon; any other value, including a null user,
            // selects the female icon.
            holder.setImageResource(R.id.hJ, if (item.userInfo?.gender == "M") {R.drawable.icon_circle_sex_male} else {R.drawable.icon_circle_sex_female})

            holder.setText(R.id.qa, item.userInfo?.nickname)
            holder.setText(R.id.gO, item.time.formatElapsed())
            // The used amount is shown as a negative figure, e.g. usedNums 3 displays "-3".
            holder.setText(R.id.be, "-${item.usedNums}")
        }
    }

    private val refreshListener = OnRefreshListener {
        loadFirstPage()
    }

    private val loadMoreListener = OnLoadMoreListener {
        loadPage(offset)
    }

    /**
     * Matches by time alone, so two records with equal time count as the same record whatever
     * their user or amount. A null item or empty list gives false.
     */
    private fun containsTime(item: FertilizeBean?, list: List<FertilizeBean>): Boolean {
        if (list.isEmpty()) {
            return false
        }
        item ?: return false
        for (existingItem in list) {
            if (existingItem.time == item.time) {
                return true
            }
        }
        return false
    }

    private fun addNewItems(items: ArrayList<FertilizeBean>?) {
        items ?: return
        val newItems = removeDuplicates(items)
        mAdapter.addData(newItems)
    }

    /**
     * Mutates and returns the given list, removing each item whose time matches a shown row.
     * Example: shown times 100 and 200, page times 200 and 300, result holds only 300. With no
     * rows shown the list is returned untouched.
     */
    private fun removeDuplicates(items: ArrayList<FertilizeBean>): List<FertilizeBean> {
        val list : MutableList<FertilizeBean> = mAdapter.data ?: return items
        if (list.isNullOrEmpty() || items.isEmpty()) {
            return items
        }
        val toRemove = ArrayList<FertilizeBean>()
        for (item in items) {
            if (containsTime(item, list)) {
                toRemove.add(item)
            }
        }
        items.removeAll(toRemove)
        return items
    }

    private fun loadFirstPage() {
        requestFertilizeRecords(
            0,
            object : ModelRequestListener<TreeFertilizeRecordBean> {
                override fun onResponse(response: BizInfo<TreeFertilizeRecordBean>?) {
                }

                // The refresh header is closed before the body is checked. A response without data
                // goes to onFailure with an empty message, which shows the error screen or a toast
                // with the fallback string resource.
                override fun onSuccess(response: BizInfo<TreeFertilizeRecordBean>?) {
                    binding.srl.finishRefresh(true)
                    response?.data?.run {
                        loadingManager.hideContentKeepSpace()
                        // Qualified because inside run the receiver's own offset would otherwise
                        // shadow the fragment's field.
                        this@FertilizationRecordFragment.offset = this.offset
                        // Runs before replaceList, so its empty check sees the rows from before
                        // this response: the very first load judges by the new list, while a
                        // refresh over existing rows enables load-more.
                        updateLoadState(this)
                        replaceList(this)
                    } ?: onFailure(-1, "", null)

                }

                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: BizInfo<TreeFertilizeRecordBean>?
                ) {
                    binding.srl.finishRefresh(false)
                    if(mAdapter.data.isEmpty()) {
                        loadingManager.showErrorDefault()
                    } else {
                        ToastUtils.showToastByText(if (TextUtils.isEmpty(errMsg)) StringUtils.getStringRes(R.string.IM) else errMsg)
                    }
                }

            }
        )

        // Runs after the request is issued; the loading screen appears only when nothing is
        // listed, so a pull-to-refresh keeps existing rows visible.
        if(mAdapter.data.isEmpty()) {
            loadingManager.showLoading()
        }
    }

    private fun loadPage(offset: Int) {
        requestFertilizeRecords(
            offset,
            object : ModelRequestListener<TreeFertilizeRecordBean> {
                override fun onResponse(response: BizInfo<TreeFertilizeRecordBean>?) {
                }

                // A missing body also goes to onFailure, which only closes the load-more footer
                // and leaves the offset and rows unchanged.
                override fun onSuccess(response: BizInfo<TreeFertilizeRecordBean>?) {
                    binding.srl.finishLoadMore(true)
                    response?.data?.run {
                        this@FertilizationRecordFragment.offset = this.offset

                        updateLoadState(this)
                        addNewItems(list)
                    } ?: onFailure(-1, "", null)
                }

                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: BizInfo<TreeFertilizeRecordBean>?
                ) {
                    binding.srl.finishLoadMore(false)
                }

            }
        )
    }


    private fun requestFertilizeRecords(offset: Int, listener: ModelRequestListener<TreeFertilizeRecordBean>) {
        IntimateTreeFertilizeRecordRequest.create()
            .withOffset(offset)
            .withTreeId(treeId)
            .setListener(listener)
            .createEngine()
    }

    /**
     * An empty or missing list clears every row and calls showContent after onSuccess hid the
     * content; otherwise the new page replaces all rows.
     */
    private fun replaceList(data: TreeFertilizeRecordBean?) {
        if (data?.list.isNullOrEmpty()) {
            mAdapter.setList(null)
            loadingManager.showContent()
        } else {
            mAdapter.setList(data?.list)
        }
    }

    /**
     * Load-more is enabled whenever rows are already shown, or, with none shown, only when the
     * response has a non-empty list. The no-more state follows hasMore on the response, separately
     * from that.
     */
    private fun updateLoadState(data: TreeFertilizeRecordBean?) {
        data ?: return
        val hasNext = if(mAdapter.data.isEmpty()) {
            !data.list.isNullOrEmpty()
        } else {
            true
        }
        binding.srl.setEnableLoadMore(hasNext)
        binding.srl.apply {
            setNoMore(!data.hasMore())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFertilizationRecordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initLoadingManager(findView(R.id.Wd))

        binding.apply {
            with(srl) {
                setOnRefreshListener(refreshListener)
                setOnLoadMoreListener(loadMoreListener)
            }

            mList.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

            mList.addItemDecoration(GridItemDecoration(0, 0, 0, 0))
            mList.adapter = mAdapter
        }

        loadFirstPage()

    }

    override fun onRetry() {
        super.onRetry()
        // Restarts from offset 0 rather than from the stored offset.
        loadFirstPage()
    }

}
