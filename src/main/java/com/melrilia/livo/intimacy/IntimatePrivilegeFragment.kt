/*
 * Shows a partner's privileges in a three-column grid and opens a detail dialog when one is
 * tapped. newInstance stores the partner uid in the arguments. onViewCreated sets up the loading
 * manager and the grid, then loadPrivileges sends a list request for that uid. On success the
 * listener replaces the adapter's items. On failure it shows the error state only when nothing is
 * listed yet. onRetry and refresh both rerun the same load.
 */
package com.melrilia.livo.intimacy

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.SizeUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.Timber
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.databinding.FragmentIntimatePrivilegeBinding
import com.melrilia.livo.intimacy.bean.PrivilegeBean
import com.melrilia.livo.intimacy.dialog.IntimatePrivilegeDialog
import com.melrilia.livo.intimacy.request.IntimatePrivilegeListRequest

class IntimatePrivilegeFragment :BaseFragment() {

    companion object {
        fun newInstance(partnerUid: String): IntimatePrivilegeFragment {
            return IntimatePrivilegeFragment().apply {
                this.arguments = Bundle().apply { putString("partnerUid", partnerUid) }
            }
        }
    }

    private lateinit var binding: FragmentIntimatePrivilegeBinding

    /**
     * Set by newInstance in the arguments, so a fragment the system recreates keeps the uid sent
     * with the request.
     */
    private val partnerUid: String get() = requireArguments().getString("partnerUid", "")

    /**
     * Built once per fragment instance, not per view, so items loaded earlier stay in adapter.data
     * when the view is recreated, and later loads see the list as non-empty.
     */
    @SuppressLint("NotifyDataSetChanged")
    private val adapter: PrivilegeAdapter = PrivilegeAdapter().apply {
        setOnItemClickListener(this@IntimatePrivilegeFragment::onItemClick)
    }

    private fun onItemClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        IntimatePrivilegeDialog().apply {
            // The dialog takes the tapped item from adapter.data at the clicked position and is
            // shown through the child fragment manager, which ties it to this fragment.
            privilege = adapter.data[position]
            showDialog(this@IntimatePrivilegeFragment.childFragmentManager, null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentIntimatePrivilegeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before loadPrivileges, because both listener callbacks and the first-load
        // check use loadingManager.
        initLoadingManager(findView(R.id.Q9))
        binding.mList.layoutManager = GridLayoutManager(activity, 3)
        binding.mList.addItemDecoration(GridItemDecoration(0, SizeUtils.dpToPx(8f), 0, SizeUtils.dpToPx(8f)))
        binding.mList.adapter = adapter
        loadPrivileges()
    }

    override fun onRetry() {
        super.onRetry()
        loadPrivileges()
    }

    private fun loadPrivileges() {
        // The full-screen loading state appears only while nothing is listed; a reload with items
        // on screen keeps them visible while the request runs.
        if (adapter.data.isEmpty()) {
            loadingManager?.showLoading()
        }
        addHttpEngine(IntimatePrivilegeListRequest.create()
            .withPartnerUid(partnerUid)
            .setListener(object : SimpleModelRequestListener<ArrayList<PrivilegeBean>>() {
                override fun onFailure(
                    errCode: Int, errMsg: String?, response: BizInfo<ArrayList<PrivilegeBean>>?
                ) {
                    // With an empty list the error state is shown. With items already listed they
                    // stay on screen, and the message is only logged. That message is errMsg, or
                    // the R.string.IM text when errMsg is null or empty.
                    if (adapter.data.isEmpty()) {
                        loadingManager.showErrorDefault()
                    } else {
                        val message =
                            if (TextUtils.isEmpty(errMsg)) StringUtils.getStringRes(R.string.IM) else errMsg
                        message?.let {
                            Timber.e(it.toString(), "BaseFragment")
                        }
                    }
                }
                override fun onSuccess(response: BizInfo<ArrayList<PrivilegeBean>>?) {
                    loadingManager.hideContentKeepSpace()
                    // A null or empty result leaves the adapter untouched, so items from an
                    // earlier load remain; a non-empty list replaces every item through setList.
                    if (response?.data.isNullOrEmpty()) {
                        loadingManager.showContent()
                    } else {
                        response?.data?.let {
                            adapter.setList(it)
                        }
                    }
                }
            }).createEngine())
    }


    /**
     * Public hook for a parent to reload; it shares loadPrivileges' rule that loading is shown
     * only when the grid is empty.
     */
    fun refresh() {
        loadPrivileges()
    }
}
