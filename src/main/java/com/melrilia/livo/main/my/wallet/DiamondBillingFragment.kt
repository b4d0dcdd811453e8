/*
 * Shows a paged list of bills for one coinsType in a pull-to-refresh layout backed by a
 * BillingAdapter. The first page is requested with offset 0; it replaces the list and drives the
 * loading, error and content views. Each later page sends back the offset from the previous
 * response, together with the time of the last shown row. Only bills whose time is not already
 * listed are appended. Both paths refresh the offset and the load-more and no-more flags from the
 * response, and coinsType has to be in the arguments before onViewCreated starts the first
 * request.
 */
package com.melrilia.livo.main.my.wallet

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
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.databinding.FragmentCoinsBillingBinding
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.payment.data.wallet.Billing
import com.melrilia.livo.payment.data.wallet.BillingBean
import com.melrilia.livo.payment.request.DiamondBillingRequest
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class DiamondBillingFragment : BaseFragment() {

    private lateinit var binding: FragmentCoinsBillingBinding
    /**
     * Paging cursor copied from each successful response; loadMore sends it back, while
     * loadFirstPage always sends 0.
     */
    private var offset = 0
    /**
     * Selects the bill type of every request: 0 and 1 map to withBillType(0) and withBillType(1),
     * and any other value sends no request at all.
     */
    var coinsType = 0
    @SuppressLint("NotifyDataSetChanged")
    private val adapter = BillingAdapter().apply {

        setOnItemClickListener { _, _, _ -> }
    }

    companion object {
        const val TAG = "CoinsFragment"
        /**
         * coinsType is written both to the field and to the arguments because onViewCreated reads
         * it back from the arguments, which survive the system recreating the fragment, while the
         * field would reset to 0.
         */
        fun newInstance(coinsType: Int): DiamondBillingFragment {
            val args = Bundle()
            val partyCategoryFragment = DiamondBillingFragment()
            partyCategoryFragment.coinsType = coinsType
            args.putInt("coinsType", coinsType)
            partyCategoryFragment.arguments = args
            return partyCategoryFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        binding = FragmentCoinsBillingBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { coinsType = it.getInt("coinsType", coinsType) }
        initLoadingManager(findView(R.id.Wd))
        //设置事件监听
        binding.srl.apply {
            setOnRefreshListener(refreshListener)
            setOnLoadMoreListener(loadMoreListener)
        }
        binding.mList.apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(
                GridItemDecoration(
                    0,
                    0,
                    0,
                    0,
                )
            )
            adapter = this@DiamondBillingFragment.adapter
        }
        // Runs after the listeners and adapter are attached, because the response callbacks use
        // binding.srl and the adapter.
        loadFirstPage()
    }

    private val refreshListener = OnRefreshListener {
        loadFirstPage()
    }

    private val loadMoreListener = OnLoadMoreListener {
        loadMore(offset)
    }

    private fun addBillings(list: ArrayList<Billing>?) {
        // A page with a null list adds nothing, though the offset and flags were already updated
        // by the caller.
        if (list == null) return
        adapter.addData(removeDuplicates(list))
    }

    private fun updateRefreshState(billings: BillingBean?) {
        if (billings == null) return
        // Load-more stays on while anything is shown or this page brought items; an empty first
        // page with an empty list turns it off.
        binding.srl.setEnableLoadMore(
            adapter.data.isNotEmpty() || !billings.list.isNullOrEmpty()
        )
        binding.srl.setNoMore(billings.hasMore().not())
    }

    //去除时间与列表中已有条目相同的账单
    private fun removeDuplicates(list: ArrayList<Billing>): ArrayList<Billing> {
        // Mutates and returns the incoming list itself, comparing every incoming bill against
        // every shown one. Example: shown times [300, 200], incoming [200, 100], result [100].
        val billings: List<Billing>? = adapter.data
        if (billings == null) return list
        if (billings.isEmpty() || list.isEmpty()) return list
        val duplicateKeys:ArrayList<Billing> = ArrayList()
        for (item in list) {
            if (containsSameTime(item, billings)) {
                duplicateKeys.add(item)
            }
        }
        list.removeAll(duplicateKeys)
        return list
    }


    //请求列表数据
    private fun requestBillings(
        offset: Int,
        listener: ModelRequestListener<BillingBean>?,
    ) {
        // Only a follow-up page with rows on screen sends the last row's time; the first page or
        // an empty list sends 0. Example: offset 20 with a last row time of 500 sends 500.
        val lastTimestamp: Long = if (adapter.data.isNotEmpty() && offset != 0) {
            adapter.data.last().time.toLong()
        }else{
            0L
        }
        // Both branches build the same request and differ only in the bill type.
        when(coinsType){
            0 -> {
                DiamondBillingRequest.newInstance()
                    .withOffset(offset)
                    .withLastDataTimestamp(lastTimestamp)
                    .withBillType(0)
                    .setListener(listener)
                    .createEngine()
            }
            1 -> {
                DiamondBillingRequest.newInstance()
                    .withOffset(offset)
                    .withLastDataTimestamp(lastTimestamp)
                    .withBillType(1)
                    .setListener(listener)
                    .createEngine()
            }
        }

    }

    override fun onRetry() {
        super.onRetry()
        loadFirstPage()
    }

    /**
     * 加载首页
     */
    private fun loadFirstPage() {
        // The loading view is shown after the request is started and only when nothing is listed
        // yet, so a pull-to-refresh over existing rows keeps them visible.
        requestBillings(0,
            object : ModelRequestListener<BillingBean> {
                override fun onResponse(response: BizInfo<BillingBean>?) {
                }

                override fun onSuccess(response: BizInfo<BillingBean>?) {
                    binding.srl.finishRefresh(true)
                    // A success without data is routed to onFailure with code -1 and an empty
                    // message. That falls back to the request_failed text when rows exist, or to
                    // the error view when the list is empty.
                    if (response?.data == null) {
                        onFailure(-1, "", null)
                        return
                    }
                    loadingManager.hideContentKeepSpace()
                    // The cursor and flags are set before the list is replaced; an empty page
                    // clears the adapter through setBillingList.
                    offset = response.data.offset
                    updateRefreshState(response.data)
                    setBillingList(response.data)
                }

                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    extra: BizInfo<BillingBean>?,
                ) {
                    if (BizUtils.isFeatureDisabled()) {
                        HLog.i(
                            "PartyCategoryFragment",
                            "getCoinsList:onFailure:" + "errCode:" + errCode + " errMsg:" + errMsg
                        )
                    }
                    binding.srl.finishRefresh(false)
                    // With nothing listed the full-page error view is shown; otherwise the rows
                    // stay and a toast shows errMsg, or request_failed when errMsg is empty.
                    if (adapter.data.isEmpty()) {
                        loadingManager.showErrorDefault()
                    } else {
                        ToastUtils.showToastByText(
                            if (TextUtils.isEmpty(errMsg)) StringUtils.getStringRes(
                                R.string.request_failed
                            ) else errMsg
                        )
                    }
                }
            })
        if (adapter.data.isEmpty()) {
            loadingManager.showLoading()
        }
    }

    /**
     * 加载更多
     */
    private fun loadMore(offset: Int) {
        requestBillings(
            offset,
            object : ModelRequestListener<BillingBean> {
                override fun onResponse(response: BizInfo<BillingBean>?) {
                }

                override fun onSuccess(response: BizInfo<BillingBean>?) {
                    if (BizUtils.isFeatureDisabled()) {
                        HLog.i(TAG, "getMoreFriends:onResponse:data:" + response?.data)
                    }
                    binding.srl.finishLoadMore(true)
                    // Same routing as the first page, but onFailure here only ends the load-more
                    // animation, leaving the list and cursor unchanged.
                    if (response?.data == null) {
                        onFailure(-1, "", null)
                        return
                    }
                    this@DiamondBillingFragment.offset = response.data.offset
                    updateRefreshState(response.data)
                    addBillings(response.data.list)
                }

                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    extra: BizInfo<BillingBean>?,
                ) {
                    if (BizUtils.isFeatureDisabled()) {
                        HLog.i(TAG, "getMoreFriends:onFailure:" + "errCode:" + errCode + " errMsg:" + errMsg)
                    }
                    // A failed page leaves offset as it was, so the next load-more asks for the
                    // same cursor again.
                    binding.srl.finishLoadMore(false)
                }
            })
    }


    /**
     * Linear scan by time alone; a null item or an empty list gives false, and the first match
     * returns true.
     */
    private fun containsSameTime(item: Billing?, list: List<Billing>): Boolean {
        if (item == null || list.isEmpty()) {
            return false
        }
        for (billing in list) {
            if (billing.time == item.time) {
                return true
            }
        }
        return false
    }

    private fun setBillingList(billings: BillingBean?) {
        // A null or empty page clears the adapter and switches to the content view; a non-empty
        // page only replaces the data and leaves the view state set by onSuccess.
        if (billings?.list.isNullOrEmpty()) {
            adapter.setList(null)
            loadingManager.showContent()
        } else {
            adapter.setList(billings?.list)
        }
    }

}
