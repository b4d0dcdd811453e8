/*
 * Shows a paged list of coin billing records inside a pull-to-refresh layout. onViewCreated wires
 * the refresh and load-more listeners and the adapter, then loads the first page; pull-to-refresh
 * reloads from offset 0, and load-more continues from the offset the last successful response
 * returned. Both paths go through requestBillings, which sends a CoinsBillingRequest for coinsType
 * 0 or 1 along with the time of the last shown row. A first-page success replaces the rows, while
 * a next-page success appends only the rows whose time is not already shown. The offset field and
 * the adapter's data are the state these paths share.
 */
package com.melrilia.livo.main.my.wallet

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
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
import com.melrilia.livo.payment.request.CoinsBillingRequest
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class CoinsBillingFragment : BaseFragment() {


    companion object {

        const val TAG = "CoinsFragment"

        /**
         *
         *@param coinsType 账单类型，0 或 1
         */
        fun newInstance(coinsType: Int): CoinsBillingFragment =
            CoinsBillingFragment().apply {
                // coinsType is kept in the arguments Bundle too, so a recreated page keeps it;
                // requestBillings sends a request only for 0 and 1.
                this.coinsType = coinsType
                arguments = Bundle().apply { putInt("coinsType", coinsType) }
            }

    }

    private lateinit var binding: FragmentCoinsBillingBinding

    /**
     * Defaults to 0 and is overwritten from the arguments in onViewCreated, before any request is
     * sent.
     */
    var coinsType: Int = 0

    /**
     * Paging cursor taken from the server's response. It changes only on a successful response, so
     * a failed load-more retries with the same value.
     */
    private var offset: Int = 0

    @SuppressLint("NotifyDataSetChanged")
    private val adapter: CoinsBillingAdapter = CoinsBillingAdapter().apply {
        setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }
    }

    private val refreshListener: OnRefreshListener =
        OnRefreshListener { refreshLayout -> onRefreshRequested(refreshLayout) }


    private val loadMoreListener: OnLoadMoreListener =
        OnLoadMoreListener { refreshLayout -> onLoadMoreRequested(refreshLayout) }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCoinsBillingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A stored argument wins over the field; without one, the field's current value is kept.
        arguments?.let { coinsType = it.getInt("coinsType", coinsType) }

        // Must run before loadFirstPage, which uses loadingManager right after starting the
        // request.
        initLoadingManager(findView<ViewGroup>(R.id.Wd))
        binding.srl.setOnRefreshListener(refreshListener)
        binding.srl.setOnLoadMoreListener(loadMoreListener)
        binding.mList.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.mList.addItemDecoration(GridItemDecoration(0, 0, 0, 0))
        binding.mList.adapter = adapter

        loadFirstPage()
    }

    override fun onRetry() {
        super.onRetry()
        loadFirstPage()
    }

    private fun loadFirstPage() {
        requestBillings(0, object : ModelRequestListener<BillingBean> {
            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<BillingBean>?) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i(
                        "PartyCategoryFragment", "getCoinsList:onFailure:errCode:$errCode errMsg:$errMsg"
                    )
                }

                binding.srl.finishRefresh(false)
                // With nothing shown, a full error page appears and onRetry can start again;
                // otherwise the old rows stay and a toast shows errMsg or the fallback string when
                // errMsg is empty.
                if (adapter.data.isEmpty()) {
                    loadingManager.showErrorDefault()
                } else {
                    ToastUtils.showToastByText(
                        if (TextUtils.isEmpty(errMsg)) {
                            StringUtils.getStringRes(R.string.IM)
                        } else {
                            errMsg
                        }
                    )
                }
            }

            override fun onSuccess(response: BizInfo<BillingBean>?) {
                binding.srl.finishRefresh(true)
                if (response?.data == null) {
                    // A response without data is handled as a failure with code -1 and an empty
                    // message, which leads to the fallback text.
                    onFailure(-1, "", null)
                    return
                }

                loadingManager.hideContentKeepSpace()
                offset = response.data.offset
                // This runs before showBillingData, so its empty-adapter check sees the rows that
                // were shown before this response.
                updateLoadState(response.data)
                showBillingData(response.data)
            }

            override fun onAsyncResponse(response: BizInfo<BillingBean>?) {
            }

        })

        // The loading page appears only when the list is empty, so a pull-to-refresh over existing
        // rows keeps them on screen.
        if (adapter.data.isEmpty()) {
            loadingManager.showLoading()
        }
    }
    fun showBillingData(data: BillingBean?) {
        // An empty or null list clears the adapter and shows the content view with no rows.
        if (data?.list.isNullOrEmpty()) {
            adapter.setList(null)
            loadingManager.showContent()
        } else {
            adapter.setList(data?.list)
        }
    }

    /**
     * The offset parameter shadows the field of the same name, so the field has to be qualified in
     * onSuccess.
     */
    private fun loadNextPage(offset: Int) {
        requestBillings(offset, object : ModelRequestListener<BillingBean> {
            override fun onFailure(
                errCode: Int, errMsg: String?, response: BizInfo<BillingBean>?
            ) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i(
                        TAG,
                        "getMoreFriends:onFailure:errCode:$errCode errMsg:$errMsg"
                    )
                }
                binding.srl.finishLoadMore(false)
            }

            override fun onSuccess(response: BizInfo<BillingBean>?) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i(TAG, "getMoreFriends:onResponse:data:${response?.data}")
                }
                binding.srl.finishLoadMore(true)
                if (response?.data == null) {
                    onFailure(-1, "", null)
                    return
                }

                this@CoinsBillingFragment.offset = response.data.offset
                updateLoadState(response.data)
                appendNewBillings(response.data.list)
            }

            override fun onAsyncResponse(response: BizInfo<BillingBean>?) {
            }
        })
    }

    fun updateLoadState(data: BillingBean?) {
        if (data == null) {
            return
        }
        // An empty adapter with an empty list leaves load-more off; an empty adapter with rows, or
        // any shown rows at all, turns it on. setNoMore then follows the response's hasMore.
        binding.srl.setEnableLoadMore(if (adapter.data.isEmpty()) !data.list.isNullOrEmpty() else true)
        binding.srl.setNoMore(!data.hasMore())
    }

    private fun appendNewBillings(items: ArrayList<Billing>?) {
        if (items == null) {
            return
        }
        // Only rows not already present are appended. For example, 20 incoming rows where 3 share
        // a time with shown rows add 17.
        adapter.addData(removeDuplicates(items))
    }

    /**
     * Changes the list it is given and returns that same list. Each incoming item is compared with
     * every shown row.
     */
    private fun removeDuplicates(items: ArrayList<Billing>): ArrayList<Billing> {
        val exists = adapter.data
        if (exists == null || exists.isEmpty() || items.isEmpty()) {
            return items
        }

        val toRemove = ArrayList<Billing>()
        for (item in items) {
            if (containsBilling(item, exists)) {
                toRemove.add(item)
            }
        }
        items.removeAll(toRemove)
        return items
    }

    /**
     * Two rows count as the same when their time values are equal, whatever their other fields
     * hold; for example, two different records both with time 5000 match.
     */
    fun containsBilling(item: Billing?, list: MutableList<Billing>?): Boolean {
        if (list.isNullOrEmpty() || item == null) {
            return false
        }

        for (one in list) {
            if (one.time == item.time) {
                return true
            }
        }
        return false
    }

    fun requestBillings(offset: Int, listener: ModelRequestListener<BillingBean>) {
        // The first page, and any request made while the list is empty, sends 0. Otherwise the
        // last shown row's time is sent; for example, offset 20 with a last row at time 5000 sends
        // 5000.
        val lastTime: Long = if (adapter.data.isEmpty() || offset == 0) 0 else adapter.data.last().time
        // Any coinsType other than 0 or 1 sends no request, so neither listener callback runs.
        when (coinsType) {
            0 -> {
                CoinsBillingRequest.newInstance()
                    .withOffset(offset)
                    .withLastDataTimestamp(lastTime)
                    .withBillType(0)
                    .setListener(listener)
                    .createEngine()
            }
            1 -> {
                CoinsBillingRequest.newInstance()
                    .withOffset(offset)
                    .withLastDataTimestamp(lastTime)
                    .withBillType(1)
                    .setListener(listener)
                    .createEngine()
            }
        }

    }

    private fun onRefreshRequested(refreshLayout: RefreshLayout) {
        loadFirstPage()
    }

    private fun onLoadMoreRequested(refreshLayout: RefreshLayout) {
        loadNextPage(offset)
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }


}
