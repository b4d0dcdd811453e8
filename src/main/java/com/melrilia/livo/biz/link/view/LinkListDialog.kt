/*
 * Bottom-sheet dialog that lists link applications in a RecyclerView. Its bottom area switches
 * between an admin header with an applicant count and the current user's own apply row. initView
 * builds the adapter once the view binding exists. setLinkListBeans then pushes rows into it, and
 * the adapter's item-count callback drives the empty view through LoadingManager. setAdmin can
 * flip modes after creation. Taps on the apply row reach the LinkApplyListAdapterListener, which
 * is also handed to the adapter.
 */
package com.melrilia.livo.biz.link.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.LoadingManager
import com.melrilia.livo.biz.baseui.dialog.BaseDialogFragment
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.biz.baseui.widget.main.SexView
import com.melrilia.livo.biz.link.R
import com.melrilia.livo.biz.link.data.BizLinkListBean
import com.melrilia.livo.biz.link.databinding.BizDialogLinkListBinding

class LinkListDialog() : BaseDialogFragment(), LoadingManager.LoadingRetryCallback {
    private var binding: BizDialogLinkListBinding? = null
    private var adapter: LinkApplyListAdapter? = null
    private var loadingManager: LoadingManager? = null
    private var applyListener: LinkApplyListAdapterListener? = null
    private var linkingAdapterListener: LinkLinkingAdapter.LinkingAdapterListener? = null
    private var isAdmin = false

    /**
     * The framework uses the empty primary constructor on recreation. Only this constructor fills
     * the listeners and the admin flag, which otherwise stay null and false.
     */
    constructor(
        applyListener: LinkApplyListAdapterListener?,
        linkingAdapterListener: LinkLinkingAdapter.LinkingAdapterListener?,
        isAdmin: Boolean
    ) : this() {
        this.applyListener = applyListener
        this.linkingAdapterListener = linkingAdapterListener
        this.isAdmin = isAdmin
    }

    override fun initViews() {
        initView()
    }

    override fun getWindowAnimationsRes(): Int {
        return R.style.Sk
    }

    override fun getDimAmount(): Float {
        return 0.75f
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWindowHeight(): Int {
        return BizUtils.dpToPx(446f)
    }

    override fun getLayoutRes(): Int {
        return R.layout.G
    }

    override fun getWindowWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    private fun initView() {
        // Returns before building anything when the view or context is gone. The adapter then
        // stays null, so later adapter calls are skipped.
        val binding = binding ?: return
        val context = context ?: return
        initLoadingManager(binding.rootContainer)
        if (isAdmin) {
            applyAdminHeader()
        } else {
            setupUserApplyItem()
        }
        binding.rvContent.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        adapter = LinkApplyListAdapter(isAdmin).apply {
            setListener(applyListener)
        }
        adapter?.setItemCountListener { itemCount ->
            updateEmptyState(itemCount)
        }

        binding.rvContent.adapter = adapter
    }

    private fun initLoadingManager(rootContainer: ViewGroup) {
        loadingManager = LoadingManager(rootContainer, this)
    }

    override fun onRetry() {

    }

    /**
     * Before initView, the adapter and binding are null, so only the flag changes. Afterwards it
     * also toggles the adapter's editable state and rebuilds the bottom area.
     */
    fun setAdmin(isAdmin: Boolean) {
        this.isAdmin = isAdmin
        adapter?.editable = isAdmin
        if (isAdmin) applyAdminHeader() else setupUserApplyItem()
    }

    fun applyAdminHeader() {
        val binding = binding ?: return
        // Falls back to BizUtils.getContext() when detached, so colors still resolve.
        val context = context ?: BizUtils.getContext()

        binding.clBottom.setBackgroundColor(ContextCompat.getColor(context, R.color.U9))
        binding.includeApplyItem.clItem.visibility = View.GONE
        binding.tvApplyCount.visibility = View.VISIBLE
        binding.vApplyLine.visibility = View.VISIBLE
        binding.tvApplyTitle.visibility = View.GONE
        // The count starts at "0" and is refreshed by setLinkListBeans with the list size.
        binding.tvApplyCount.text = StringUtils.getStringRes(R.string.`as`, "0")
    }

    fun setupUserApplyItem() {
        val binding = binding ?: return
        val context = context ?: BizUtils.getContext()
        binding.clBottom.setBackgroundResource(R.drawable.bg_link_apply_link)
        binding.includeApplyItem.clItem.visibility = View.VISIBLE
        binding.tvApplyCount.visibility = View.GONE
        binding.vApplyLine.visibility = View.GONE
        binding.tvApplyTitle.visibility = View.VISIBLE
        binding.includeApplyItem.clItem.setBackgroundColor(
            ContextCompat.getColor(context, R.color.Bn)
        )
        binding.includeApplyItem.tvAnchorNickname.text = BizUtils.getNickname()
        binding.includeApplyItem.imgPortrait.loadImage(BizUtils.getAvatar())
        binding.includeApplyItem.vSex.setAge(BizUtils.getAge().toString())
        binding.includeApplyItem.vSex.setSex(if (BizUtils.isMale()) SexView.Sex.Male else SexView.Sex.Female)
        binding.includeApplyItem.btnAgree.text = StringUtils.getStringRes(R.string.QH)
        // Agreeing notifies the listener first, then dismisses the dialog.
        binding.includeApplyItem.btnAgree.setOnSingleClickListener {
            applyListener?.onAgreeClick()
            dismiss()
        }
    }

    private fun updateEmptyState(itemCount: Int) {
        // Any positive count calls hideContent. Zero or a negative count shows the empty text and
        // icon through showEmptyView.
        if (itemCount > 0) {
            val loadingManager = loadingManager ?: return
            loadingManager.hideContent()
        } else {

            showEmptyView()

        }
    }

    private fun showEmptyView() {
        val loadingManager = loadingManager ?: return
        loadingManager.setEmptyText(StringUtils.getStringRes(R.string.hq))
        loadingManager.setEmptyIcon(R.drawable.empty_no_content)
        loadingManager.showContent()
    }


    fun setLinkListBeans(linkListBeans: List<BizLinkListBean>) {
        // Admins see only the total; for example, three applications give the count string
        // formatted with "3".
        if (isAdmin) {
            binding?.tvApplyCount?.text =
                StringUtils.getStringRes(R.string.`as`, linkListBeans.size.toString())
        } else {
            // Non-admins get their own queue number. If their uid matches the row at index 4, the
            // label shows "05". If no row matches, the previous number stays on screen, and if the
            // uid repeats, the last match wins.
            linkListBeans.forEachIndexed { index, linkListBean ->

                if (linkListBean.user?.uid == BizUtils.getUid()) {
                    val number = index + 1
                    binding?.includeApplyItem?.tvNumber?.text = String.format("%02d", number)

                }
            }

        }
        // Rows go to the adapter in both modes. Before initView the adapter is null and the list
        // is dropped.
        adapter?.setItems(linkListBeans)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setupWindow()
        binding = BizDialogLinkListBinding.inflate(
            inflater, container, false
        )

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // ImmersionBar state tied to the dialog is released only when both the dialog and the
        // activity are still present.
        dialog?.also { dialog ->
            activity?.also { ImmersionBar.destroy(it, dialog) }
        }
    }

    override fun onResume() {
        // Makes the system bars transparent for this dialog each time it resumes, before the base
        // onResume runs.
        ImmersionBar.with(this, true).transparentBar().init()
        super.onResume()
    }

    /**
     * Callbacks from the apply list and the user's own apply row; the bean arguments may be null.
     */
    interface LinkApplyListAdapterListener {
        fun onAgreeClick()

        fun onApplyAccepted(bizLinkListBean: BizLinkListBean?)
        fun onApplyRejected(bizLinkListBean: BizLinkListBean?)

        fun onItemClick(bizLinkListBean: BizLinkListBean?)

    }
}
