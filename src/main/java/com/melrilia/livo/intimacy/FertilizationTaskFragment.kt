/*
 * Shows the fertilizing task list for one partner uid, fetched in a single request with no paging.
 * onViewCreated sets up the loading manager and list, then loadTasks fetches the tasks and
 * replaces all rows; onRetry runs the same load. The loading and error screens are used only while
 * no rows are shown. Once rows are present, a failure is only logged.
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
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.SizeUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.Timber
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.biz.baseui.kt.loadWithDefaultImage
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.databinding.FragmentFertilizationTaskBinding
import com.melrilia.livo.intimacy.bean.TreeTaskBean
import com.melrilia.livo.intimacy.request.IntimateTreeTaskListRequest

/**
 * 施肥任务
 */
class FertilizationTaskFragment : BaseFragment() {

    /**
     * Task list for fertilizing, fetched for one partner uid. The uid is kept in the arguments, so
     * a fragment the system recreates keeps it.
     */
    companion object {

        fun newInstance(partnerUid: String): FertilizationTaskFragment {
            return FertilizationTaskFragment().apply {
                arguments = Bundle().apply { putString("partnerUid", partnerUid) }
            }
        }
    }

    /**
     * Read from the arguments on each access; requireArguments throws if the fragment was not
     * built with arguments by newInstance.
     */
    private val partnerUid get() = requireArguments().getString("partnerUid", "")

    lateinit var binding: FragmentFertilizationTaskBinding

    @SuppressLint("NotifyDataSetChanged")
    private val mAdapter : BaseQuickAdapter<TreeTaskBean, BaseViewHolder> = object :
        BaseQuickAdapter<TreeTaskBean, BaseViewHolder>(R.layout.Ja, null) {
        override fun convert(holder: BaseViewHolder, item: TreeTaskBean) {
            holder.getView<ImageView>(R.id.Fx).loadWithDefaultImage(
                item.taskIcon,
                R.drawable.icon_img_def_gray
            )

            holder.setText(R.id.dO, item.timeDesc)
            holder.setText(R.id.qa, item.taskDesc)
            // Progress is rendered as done over target, e.g. processNums 3 and targetNums 5
            // display "3/5", and the reward on the next line is prefixed with a plus sign.
            holder.setText(R.id.ED, "${item.processNums}/${item.targetNums}")
            holder.setText(R.id.be, "+${item.nutrientNums}")

            // Status 2 counts as complete: one extra view is made visible and the row is drawn at
            // half opacity. Every other status hides that view and restores full opacity, which
            // must be set explicitly because RecyclerView reuses row views.
            val isComplete = item.status == 2
            holder.setGone(R.id.YL, !isComplete)
            holder.itemView.alpha = if(isComplete) 0.5f else 1f
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFertilizationTaskBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initLoadingManager(findView(R.id.Q9))

        binding.apply {
            mList.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            mList.addItemDecoration(GridItemDecoration(0, 0, 0, SizeUtils.dpToPx(12f)))
            mList.adapter = mAdapter

        }

        loadTasks()

    }

    override fun onRetry() {
        super.onRetry()
        loadTasks()
    }

    private fun loadTasks() {
        // The loading screen is shown only for an empty list, so reloading while tasks are shown
        // keeps them on screen.
        mAdapter.data.isEmpty().let {
            if(it) {
                loadingManager?.showLoading()
            }
        }

        addHttpEngine(
            IntimateTreeTaskListRequest.create()
                .withPartnerUid(partnerUid)
                .setListener(object : SimpleModelRequestListener<ArrayList<TreeTaskBean>>() {
                    override fun onSuccess(response: BizInfo<ArrayList<TreeTaskBean>>?) {
                        // Content is hidden first. A non-empty result then replaces all rows,
                        // while an empty or missing one calls showContent and leaves rows from an
                        // earlier load in place.
                        loadingManager.hideContentKeepSpace()
                        response?.data.let {
                            if(!it.isNullOrEmpty()) {
                                mAdapter.setList(it)
                            } else {
                                loadingManager.showContent()
                            }
                        }
                    }

                    override fun onFailure(
                        errCode: Int,
                        errMsg: String?,
                        response: BizInfo<ArrayList<TreeTaskBean>>?
                    ) {
                        // With no rows shown the error screen appears; otherwise the message, or
                        // the fallback string resource when it is empty, is only written to the
                        // log and nothing is shown to the user.
                        if(mAdapter.data.isEmpty()) {
                            loadingManager.showErrorDefault()
                        } else {
                            (if (TextUtils.isEmpty(errMsg)) StringUtils.getStringRes(R.string.IM) else errMsg)?.let {
                                Timber.d(it.toString(), "BaseFragment")
                            }
                        }
                    }
                }).createEngine()
        )
    }

}
