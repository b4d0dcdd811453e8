/*
 * Shows a list of report reasons with a free-text input row, lets the user select one reason, and
 * submits it through ReportViewModel after a confirm dialog. onViewCreated runs three steps in
 * order: initView builds the adapter, loadArguments reads uid, applies dialog mode and requests
 * the reasons, and initListeners wires the submit button and the view-model observers. The
 * adapter's data list is the shared state: selection flags live on its items, and
 * buildSubmitContent reads them back at submit time.
 */
package com.melrilia.livo.room.report

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.NetworkUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.dialog.SimpleTipDialogListener
import com.melrilia.livo.biz.baseui.dialog.builder.TipDialogBuilder
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.databinding.FragmentReportBinding
import com.melrilia.livo.room.report.adapter.ReportAdapter
import com.melrilia.livo.room.report.data.ReportInput
import com.melrilia.livo.room.report.data.ReportReason
import com.melrilia.livo.room.report.vm.ReportViewModel

class ReportFragment : BaseFragment() {

    var binding: FragmentReportBinding? = null

    var viewModel: ReportViewModel? = null

    var adapter: ReportAdapter? = null

    var uid: String? = null
    var closeCallback: (() -> Unit)? = null
    var extension: String? = null
    var from: String = "user"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentReportBinding.inflate(inflater, container, false)
        // Scoped to this fragment rather than to the host activity.
        viewModel = ViewModelProvider(this)[ReportViewModel::class.java]
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run before initListeners, because until then adapter is null and the
        // itemsData observer's safe call would drop the delivered items.
        initView()
        loadArguments()
        initListeners()
    }

    private fun loadArguments() {
        // Replaces any uid assigned to the property. With no arguments it becomes null, and submit
        // then sends an empty string.
        uid = arguments?.getString("uid")
        // The flag defaults to false when absent. In dialog mode the top bar and the reason header
        // are hidden.
        if (arguments?.getBoolean(inDialogKey, false) == true) {
            binding?.topBar?.visibility = View.GONE
            binding?.tvReportReason?.visibility = View.GONE
        }
        // Reasons arrive through itemsData, whose observer is registered afterwards in
        // initListeners.
        viewModel?.loadReasons()
    }

    private fun initListeners() {
        binding?.let { binding ->
            binding.tvSubmitReport.setOnSingleClickListener {
                // When offline, a tap only shows a toast and returns before the keyboard is hidden
                // or the dialog is opened.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    ToastUtils.showToastByText(StringUtils.getStringRes(R.string.IM))
                    return@setOnSingleClickListener
                }
                KeyboardUtils.hideSoftInput(binding.tvSubmitReport)
                val content = TipDialogBuilder.create(activity)
                    .setContent(StringUtils.getStringRes(R.string.ga))
                    .setListener(object : SimpleTipDialogListener() {
                        // Submission happens in the negative-button callback, which is the only
                        // button callback overridden here.
                        override fun onNegativeClick(dialog: Dialog) {
                            super.onNegativeClick(dialog)
                            // The content is built at the moment of the click, so it reflects
                            // whatever selection and input exist then.
                            this@ReportFragment.viewModel?.submitReport(
                                this@ReportFragment.uid ?: "",
                                reason = buildSubmitContent(),
                                from = from,
                                extension = extension
                            )
                        }
                    })
                content.show()
            }
        }
        viewModel?.let {vm ->
            vm.errorData.observe(viewLifecycleOwner) {
                // The toast is posted 100 ms later on the root view, while closeCallback runs at
                // once; in ReportActivity that call finishes the activity.
                binding?.root?.postDelayed({
                    ToastUtils.showToastByText(it)
                }, 100)
                closeCallback?.invoke()
            }
            vm.itemsData.observe(viewLifecycleOwner) {
                adapter?.addData(it)
            }
        }
    }

    private fun applySubmitState(enable: Boolean) {
        // Returns without changing anything once the fragment has no context, for example after it
        // is detached.
        val context = context ?: return
        binding?.tvSubmitReport?.isEnabled = enable
        if (enable) {
            binding?.tvSubmitReport?.setTextColor(ContextCompat.getColor(context, R.color.ep))
            binding?.tvSubmitReport?.setBackgroundResource(R.drawable.bt_confirm_enable)
        } else {
            binding?.tvSubmitReport?.setTextColor(ContextCompat.getColor(context, R.color.X5))
            binding?.tvSubmitReport?.setBackgroundResource(R.drawable.bt_confirm_unenable)
        }
    }

    private fun initView() {
        val binding = this.binding ?: return
        binding.topBar.setTitle(R.string.to)
        applySubmitState(false)
        // The first callback handles a tap on a reason. The second receives the adapter's enable
        // flag for the submit button.
        adapter = ReportAdapter({ reason ->
            val beforeList = adapter?.data ?: emptyList()
            // The input row is shown only while the tapped reason has type 2 and is hidden for any
            // other reason.
            val beforeInput = adapter?.data?.firstOrNull{ it is ReportInput } as? ReportInput
            beforeInput?.viewVisibility = reason.type == 2
            // Every reason is cleared before the tapped one is marked, so only one stays selected.
            adapter?.data?.forEach {
                if (it is ReportReason) {
                    it.isSelect = false
                }
            }
            reason.isSelect = true
            adapter?.notifyDataSetChanged()
            // isSelect was just set, so this reduces to a type check. For example, with five
            // reasons and one input row the list scrolls to position 5, the last row.
            if (reason.type == 2 && reason.isSelect) {
                binding.rvReportList.smoothScrollToPosition(beforeList.size - 1)
            }
        }, {
            applySubmitState(it)
        })
        binding.rvReportList.layoutManager = LinearLayoutManager(context)
        binding.rvReportList.adapter = adapter
    }

    private fun buildSubmitContent(): String {
        // Takes the first selected reason, and returns an empty string when none is selected. Type
        // 2 sends the text typed in the input row, and any other type sends the reason's own text,
        // with null becoming empty.
        val reason = adapter?.data?.firstOrNull { it is ReportReason && it.isSelect } as? ReportReason
        var content = ""
        if (reason != null) {
            if (reason.type == 2) {
                content = (adapter?.data?.firstOrNull{ it is ReportInput } as? ReportInput)?.inputText ?: ""
            } else {
                content = reason.reason ?: ""
            }
        }
        return content
    }

    companion object {
        const val inDialogKey = "key_in_dialog"
        /**
         * inDialog defaults to false. ReportActivity passes only the uid, so its page keeps the
         * top bar and the reason header.
         */
        fun newInstance(uid: String, inDialog: Boolean = false): ReportFragment {
            val fragment = ReportFragment()
            val bundle = Bundle()
            bundle.putString("uid", uid)
            bundle.putBoolean(inDialogKey, inDialog)
            fragment.arguments = bundle
            return fragment
        }
    }
}
