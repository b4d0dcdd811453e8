/*
 * Renders a gift panel for a live room: a row of gift category tabs over a pager of gift grid
 * pages, an anchor picker, a banner or wealth-level preview, and a bottom bar with the quantity
 * picker and send button. The host calls setupViews once to wire the views, then refreshGiftData
 * to build one page per category plus a trailing backpack page. Each page reports its selected
 * gift back through updateSelectedGift, which drives the bottom bar and the top header. Sends go
 * through selectAnchorsThen, which gates on level and lock checks and on a non-empty anchor
 * selection before calling the host's GiftPanelListener. Wealth data that arrives from the socket
 * or the host waits on initDeferred until the first gift has been shown.
 */
package com.melrilia.livo.biz.gift

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import coil.load
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BaseSocketBean
import com.melrilia.livo.biz.base.request.retrofit.safeLaunch
import com.melrilia.livo.biz.base.socket.SocketObserveManager
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.JumpUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.CustomConstraint
import com.melrilia.livo.biz.baseui.dialog.intimate.BizBaseIntimateLockDialog
import com.melrilia.livo.biz.baseui.dialog.not_reached.NotReachedSVIPDialog
import com.melrilia.livo.biz.baseui.dialog.not_reached.NotReachedWealthDialog
import com.melrilia.livo.biz.baseui.utils.playSvga
import com.melrilia.livo.biz.gift.adapter.BizGiftBannerAdapter
import com.melrilia.livo.biz.gift.adapter.BizGiftSelectNumAdapter
import com.melrilia.livo.biz.gift.adapter.BizGiftTabAdapter
import com.melrilia.livo.biz.gift.adapter.GiftSelectNumBean
import com.melrilia.livo.biz.gift.authorlist.BizGiftAnchorsView
import com.melrilia.livo.biz.gift.data.BizGiftBanner
import com.melrilia.livo.biz.gift.data.BizGiftInfo
import com.melrilia.livo.biz.gift.data.BizGiftPlayerInfo
import com.melrilia.livo.biz.gift.data.BizGiftSocketBean
import com.melrilia.livo.biz.gift.data.BizGiftWealthInfo
import com.melrilia.livo.biz.gift.data.GiftCategoryInfo
import com.melrilia.livo.biz.gift.databinding.BizGiftBinding
import com.melrilia.livo.biz.gift.fragment.GiftContentFragment
import com.melrilia.livo.biz.gift.vm.UserGiftInfo
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.service.DispatchBuriedService
import com.scwang.smartrefresh.layout.util.DensityUtil
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay

/**
 * Registers as a socket observer when its layout is inflated and unregisters in
 * onDetachedFromWindow; all view access goes through the nullable binding, so every method quietly
 * does nothing before inflation.
 */
class BizGiftView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CustomConstraint(context, attrs, defStyleAttr), SocketObserveManager.SocketMessageObserve {

    /**
     * Callbacks supplied by the host: players feeds the anchor list on attach and in
     * updateAnchorList, and the two send methods receive the anchors, the select-all flag, the
     * reward source and the picked quantity that this view resolves.
     */
    interface GiftPanelListener {
        val activity: Activity?
        val players: List<BizGiftPlayerInfo>
        fun sendGift(
            giftInfo: BizGiftInfo?,
            selectedPlayers: List<BizGiftPlayerInfo>,
            isQuanmai: Boolean,
            rewardSource: String,
            selectNum: Int
        )

        fun sendRepeatGift(
            giftInfo: BizGiftInfo,
            comboNumber: Int,
            selectedPlayers: List<BizGiftPlayerInfo>,
            isQuanmai: Boolean,
            rewardSource: String,
            selectNum: Int
        )

        fun isAvailable(): Boolean
        fun onAnchorSelected(anchor: BizGiftPlayerInfo?)
        fun onBannerClicked()
    }

    /**
     * A null anchor is dropped before reaching the host. On a selection change the current page's
     * combo is reset and the bottom bar is rebuilt, because calcWealth multiplies by the number of
     * selected anchors and the preview must follow the new count.
     */
    private val anchorSelectListener = object : BizGiftAnchorsView.AnchorSelectListener {
        override fun onAnchorSelected(anchor: BizGiftPlayerInfo?) {
            if (anchor == null) return
            listener?.onAnchorSelected(anchor)
        }

        override fun onSelectionChanged() {
            val mBinding = binding ?: return
            clearCurrentFragmentState()
            val currentItem = mBinding.vpContent.currentItem
            updateForPosition(currentItem)
        }
    }

    /**
     * While non-null, updateAnchorList returns early, so the host's player list never replaces the
     * single anchor shown. It is cleared by clearAnchors or by setSingleAnchor(null).
     */
    private var singleAnchor: BizGiftPlayerInfo? = null

    /**
     * Returns the quantity of the first selected picker row, or 1 when none is selected.
     * updateSelectedGift clears every row, so after a new gift is picked this is 1 until the user
     * picks a quantity again.
     */
    private fun getSelectGiftNum(): Int {
        return selectNumAdapter.data.find { it.isSelect }?.num ?: 1
    }

    /**
     * Highlights the backpack icon when its page is current and dims it otherwise; the same icon
     * is set in both cases, and only the tint changes.
     */
    private fun setBackpackSelectState(isSelect: Boolean) {
        val mBinding = binding ?: return
        mBinding.bizIvGiftBackpack.setImageResource(R.drawable.biz_gift_icon_backpack)
        if (isSelect) {
            mBinding.bizIvGiftBackpack.setColorFilter(
                ContextCompat.getColor(
                    context, R.color.gift_color_highlight
                )
            )
        } else {
            mBinding.bizIvGiftBackpack.setColorFilter(
                ContextCompat.getColor(
                    context, R.color.gift_color_backpack_normal
                )
            )
        }
    }

    /**
     * Each attach pulls a fresh player list from the listener and requests the balance again, so
     * the panel reflects changes made while it was detached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Zlog.info(TAG, "onAttachedToWindow------->updateAnchorList")
        updateAnchorList()
        refreshBalance()
    }

    /**
     * Registration happens in inflateLayout, not in onAttachedToWindow, so re-attaching the same
     * instance does not register it again by itself.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        SocketObserveManager.removeObserver(this)
    }

    override fun getLayoutId(): Int = R.layout.biz_gift

    override fun onLayoutInflated() {
    }

    override fun inflateLayout() {
        // Inflated with attachToParent set to true, so the binding root is added as a child of
        // this view.
        binding = BizGiftBinding.inflate(LayoutInflater.from(context), this, true)
        SocketObserveManager.addObserver(this)
    }


    fun onComboChanged(selectedGift: BizGiftInfo?, comboNumber: Int) {
    }

    /**
     * Invoked from every page's comboEndListener; the backpack page also refreshes its own
     * selection right after calling it.
     */
    var comboEnd: () -> Unit = {}

    /**
     * Used only by the experiment layout: true greys out the quantity picker, disables the send
     * button and swaps its colours; false restores the enabled look.
     */
    private fun setDisableNumExp(isLock: Boolean) {
        val mBinding = binding ?: return
        if (isLock) {
            mBinding.giftBottomAction.clGiftSelectNumB.setBackgroundResource(R.drawable.stroke1_round19_80aab7c4)
            mBinding.giftBottomAction.tvGiftSendB.isEnabled = false
            mBinding.giftBottomAction.tvGiftSendB.setBackgroundResource(R.drawable.round100_ff556674)
            mBinding.giftBottomAction.tvGiftSendB.setTextColor(
                ContextCompat.getColor(
                    context, R.color.gift_color_send_disabled
                )
            )
            mBinding.giftBottomAction.tvSelectGiftNumB.setTextColor(
                ContextCompat.getColor(
                    context, R.color.gift_color_num_disabled
                )
            )
            mBinding.giftBottomAction.tvArrowB.setImageResource(R.drawable.icon_gift_select_arrow_b_enable)
        } else {
            mBinding.giftBottomAction.clGiftSelectNumB.setBackgroundResource(R.drawable.stroke1_round19_fffff15d)
            mBinding.giftBottomAction.tvGiftSendB.isEnabled = true
            mBinding.giftBottomAction.tvGiftSendB.setBackgroundResource(R.drawable.bt_confirm_enable)
            mBinding.giftBottomAction.tvGiftSendB.setTextColor(
                ContextCompat.getColor(
                    context, R.color.gift_color_highlight
                )
            )
            mBinding.giftBottomAction.tvSelectGiftNumB.setTextColor(
                ContextCompat.getColor(
                    context, R.color.gift_color_num_enabled
                )
            )
            mBinding.giftBottomAction.tvArrowB.setImageResource(R.drawable.icon_gift_select_arrow_b)
        }
    }

    /**
     * Called with true and the panel background view after a 300 ms delay in setupViews, on every
     * updateTopBanner and from invokeDisplayBanner.
     */
    var displayBanner: (Boolean, View?) -> Unit = { _, _ -> }
    var onPackEntranceClick: (() -> Unit)? = null

    var lifecycleOwner: LifecycleOwner? = null
    var jumpCoinsInterception: (() -> Boolean)? = null
    var listener: GiftPanelListener? = null
    private var binding: BizGiftBinding? = null
    private val tabAdapter = BizGiftTabAdapter()
    private var showCombo = true
    /**
     * Pages in pager order. Index i matches tab i in tabAdapter because both are filled in the
     * same map order, and the backpack page is always appended last; the backpack button and
     * onPageSelected rely on this.
     */
    internal val fragments: MutableList<GiftContentFragment> = arrayListOf()
    private val selectNumAdapter = BizGiftSelectNumAdapter()
    private var giftNumListExpanded = false
    /**
     * Timestamp of the newest accepted socket update; onMessage drops messages that carry an older
     * time.
     */
    private var lastSocketTime = 0L

    /**
     * Clears every tab flag and sets only the one at position, so the position must be a valid
     * index into the tab data. Exposure is tracked once per category object through its exposure
     * flag.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setSelectTab(position: Int) {
        tabAdapter.data.forEach { it.isSelect = false }
        val giftCategoryInfo = tabAdapter.data[position]
        giftCategoryInfo.isSelect = true
        tabAdapter.notifyDataSetChanged()
        updateForPosition(position)
        if (!giftCategoryInfo.exposure) {
            giftCategoryInfo.exposure = true
            // Maps the source type set in refreshGiftData to the scene value sent with the
            // exposure event; no source type maps to "6".
            val scene = when (sourceType) {
                null -> "6"
                GiftSourceType.Room -> "3"
                GiftSourceType.Video -> "2"
                GiftSourceType.Voice -> "4"
                GiftSourceType.Moment -> "5"
                GiftSourceType.PrivateMsg -> "1"
            }
            EventAgentWrapper.trackEventPairs(
                "gift_panel_expo",
                "scene" to scene,
                "tab_name" to (giftCategoryInfo.name ?: ""),
            )
        }
    }

    /**
     * 检查礼物是否允许发送，如果不允许会弹出引导对话框
     * @param giftInfo 要检查的礼物信息
     * @return true 允许发送，false 不允许发送（已弹窗引导）
     */
    fun checkGiftAllowed(giftInfo: BizGiftInfo?): Boolean {
        // A null gift is allowed through, so a send with nothing selected is not blocked here.
        if (giftInfo == null) return true

        // Without a FragmentActivity on top there is no fragment manager for the guidance dialogs,
        // so every check is skipped and the gift is allowed.
        val activity = ActivityUtils.getTopActivity() as? FragmentActivity ?: return true

        // 1. 检查SVIP等级
        val requiredSvip = giftInfo.svip ?: 0
        // A requirement of 0, or a missing one, means no restriction.
        if (requiredSvip != 0 && requiredSvip > BizUtils.getSvip()) {
            val dialog = activity.supportFragmentManager.findFragmentByTag("NotReachedSVIPDialog") as? DialogFragment
            // If the same dialog is already on screen, the send is refused without stacking a
            // second copy; the wealth and intimacy checks do the same.
            if (dialog != null && dialog.isDialogShowing()) {
                return false
            }
            NotReachedSVIPDialog().also {
                it.level = requiredSvip
                it.message = StringUtils.getStringRes(R.string.gift_svip_required, requiredSvip)
            }.show(activity.supportFragmentManager, "NotReachedSVIPDialog")
            return false
        }

        // 2. 检查财富等级
        val requiredWealthLevel = giftInfo.wealthLevel ?: 0
        if (requiredWealthLevel != 0 && requiredWealthLevel > BizUtils.getWealthLevel()) {
            val dialog = activity.supportFragmentManager.findFragmentByTag("NotReachedWealthDialog") as? DialogFragment
            if (dialog != null && dialog.isDialogShowing()) {
                return false
            }
            NotReachedWealthDialog().also {
                it.level = requiredWealthLevel
                it.message = StringUtils.getStringRes(R.string.gift_wealth_level_required, requiredWealthLevel)
            }.show(activity.supportFragmentManager, "NotReachedWealthDialog")
            return false
        }

        // 3. 检查亲密度
        val requiredIntimate = giftInfo.intimacy ?: 0
        // Compares against the intimacy stored by refreshGiftData, not against a live value.
        if (requiredIntimate != 0 && requiredIntimate > intimacy) {
            val dialog = activity.supportFragmentManager.findFragmentByTag("BizBaseIntimateLockDialog") as? DialogFragment
            if (dialog != null && dialog.isDialogShowing()) {
                return false
            }
            val dialogFragment = BizBaseIntimateLockDialog()
            dialogFragment.contentText = StringUtils.getStringRes(R.string.gift_intimacy_required, requiredIntimate.toString())
            dialogFragment.lockLevel = requiredIntimate
            dialogFragment.show(activity.supportFragmentManager, "BizBaseIntimateLockDialog")
            return false
        }

        // 4. 检查礼物特殊锁定
        if (giftInfo.lockInfo?.isLocked() == true) {
            (ARouter.getInstance().build("/app/service/dispatch").navigation() as? DispatchBuriedService)
                ?.reportUrl(giftInfo.lockInfo?.goto ?: "")
            return false
        }

        return true
    }

    /**
     * 检查Dialog是否正在显示
     */
    fun DialogFragment.isDialogShowing(): Boolean {
        // True only while the fragment is added and its dialog is showing, so a dismissed dialog
        // that is still attached does not block a new one.
        return isAdded && dialog?.isShowing == true
    }

    /**
     * Requires the binding from inflateLayout. Set lifecycleOwner before calling, because the
     * delayed banner display is skipped without it. showCombo is stored for the pages that
     * refreshGiftData builds later.
     */
    fun setupViews(showCombo: Boolean = true) {
        val mBinding = binding ?: return
        this.showCombo = showCombo
        //连麦列表
        mBinding.anchorList.bindAdapter()
        mBinding.anchorList.listener = anchorSelectListener

        // 初始化Tab
        tabAdapter.setOnItemClickListener { _, _, position ->
            setSelectTab(position)
            // Moving the pager also fires onPageSelected, which runs setSelectTab again for the
            // same position; exposure is still tracked once because of the per-tab flag.
            mBinding.vpContent.currentItem = position
        }
        //背包
        mBinding.bizIvGiftBackpack.setOnSingleClickListener {
            // The backpack page is the last page, so the button jumps to fragments.size - 1 and
            // highlights itself before the pager settles.
            if (fragments.isEmpty()) return@setOnSingleClickListener
            setBackpackSelectState(true)
            val toPosition = fragments.size - 1
            setSelectTab(toPosition)
            mBinding.vpContent.currentItem = toPosition
        }

        mBinding.rvTab.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvTab.adapter = tabAdapter

        mBinding.vpContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                setSelectTab(position)
                smoothScrollTab(position)
                // The last adapter item is the backpack page, so the backpack icon highlight
                // follows the pager in both directions.
                if (position == (mBinding.vpContent.adapter?.itemCount ?: 0) - 1) {
                    setBackpackSelectState(true)
                } else {
                    setBackpackSelectState(false)
                }
            }
        })

        // Empty listeners make these views clickable, so taps on them are consumed rather than
        // reaching the views behind them.
        mBinding.giftBottomAction.vGiftSelectNum.setOnSingleClickListener {

        }

        mBinding.giftBottomAction.vBottomPlaceholder.setOnSingleClickListener {

        }

        // Opening or closing the quantity list also ends the current page's combo, so a running
        // combo does not continue with an outdated quantity.
        mBinding.giftBottomAction.clGiftSelectNum.setOnSingleClickListener {
            toggleGiftNumList()
            clearCurrentFragmentState()
        }
        mBinding.giftBottomAction.vGiftSelectBClick.setOnSingleClickListener {
            toggleGiftNumList()
            clearCurrentFragmentState()
        }
        // The experiment-layout send button sends the current page's selected gift with the picked
        // quantity; with no selected gift it does nothing.
        mBinding.giftBottomAction.tvGiftSendB.setOnSingleClickListener {
            val giftInfo = fragments.getOrNull(mBinding.vpContent.currentItem)?.selectedGift
            if (giftInfo != null) {
                selectAnchorsThen(giftInfo, false) { selectedPlayers, isQuanmai ->
                    listener?.sendGift(giftInfo, selectedPlayers, isQuanmai, SEND_GIFT, getSelectGiftNum())
                }
            }
        }

        mBinding.includeTopLevel.root.setOnSingleClickListener {
            // The rule URL is chosen by the feature flag. The click event reports the last wealth
            // level and the showState set by the most recent updateTopLevel.
            val time = if (BizUtils.isFeatureDisabled())
                StringUtils.getStringRes(R.string.gift_wealth_rule_url_disabled)
            else
                StringUtils.getStringRes(R.string.gift_wealth_rule_url)
            JumpUtils.H5Inner.fromUrl(time).setDart(false).launch()
            EventAgentWrapper.trackEventPairs(
                "gift_panel_wealth_click",
                "wealth_level" to (wealthInfo?.level ?: 0).toString(),
                "show_state" to showState
            )
        }
        // 礼包入口
        mBinding.giftBottomAction.bizGiftIvGift.isEnabled = false
        mBinding.giftBottomAction.bizGiftIvGift.setOnSingleClickListener {
            onPackEntranceClick?.invoke()
        }
        selectNumAdapter.setOnItemClickListener { _, _, position ->
            onGiftNumSelected(position)
        }
        mBinding.giftBottomAction.rvGiftNumList.layoutManager = LinearLayoutManager(context)
        mBinding.giftBottomAction.rvGiftNumList.adapter = selectNumAdapter

        setBackpackSelectState(false)

        val lifecycleOwner = lifecycleOwner
        if (lifecycleOwner != null) {
            // The 300 ms delay runs in the owner's scope, so the banner display is not invoked if
            // that scope ends first.
            lifecycleOwner.safeLaunch({
                delay(300)
                displayBanner(true, mBinding.bizGiftVBg)
            })
        }

        // In right-to-left layouts the arrow and the loading image are mirrored horizontally.
        if (BizUtils.isRtl()) {
            mBinding.includeTopLevel.bizIvGiftRightArrow.scaleX = -1f
            mBinding.bizIvGiftLoading.scaleX = -1f
        }
    }

    /**
     * giftNumListExpanded records the state for toggleGiftNumList. Both arrow variants are flipped
     * vertically to point up while the list is open.
     */
    fun expandGiftNumList() {
        val mBinding = binding ?: return
        mBinding.giftBottomAction.groupGiftNumList.visibility = View.VISIBLE
        mBinding.giftBottomAction.tvArrow.scaleY = -1f
        mBinding.giftBottomAction.tvArrowB.scaleY = -1f
        giftNumListExpanded = true
    }

    fun collapseGiftNumList() {
        val mBinding = binding ?: return
        mBinding.giftBottomAction.groupGiftNumList.visibility = View.GONE
        mBinding.giftBottomAction.tvArrow.scaleY = 1f
        mBinding.giftBottomAction.tvArrowB.scaleY = 1f
        giftNumListExpanded = false
    }

    fun toggleGiftNumList() {
        if (giftNumListExpanded) collapseGiftNumList() else expandGiftNumList()
    }

    /**
     * 重置当前页面 Fragment 的状态
     */
    fun clearCurrentFragmentState() {
        // Ends the combo on the page currently shown. It is a no-op when the pager index has no
        // page, for example before refreshGiftData.
        val mBinding = binding ?: return
        val currentItem = mBinding.vpContent.currentItem
        fragments.getOrNull(currentItem)?.resetComboState()
    }

    /**
     * Gates every send in order: binding present, checkGiftAllowed, then a non-empty anchor
     * selection. block runs only when all three pass and receives the selected anchors and the
     * select-all flag.
     */
    fun selectAnchorsThen(
        selectedGift: BizGiftInfo?,
        isRepeat: Boolean,
        block: (List<BizGiftPlayerInfo>, Boolean) -> Unit
    ) {
        val mBinding = binding ?: return
        // 检查礼物是否允许发送
        if (!checkGiftAllowed(selectedGift)) {
            // A blocked repeat send also ends the current page's combo, so the combo does not keep
            // counting a gift that cannot be sent.
            if (isRepeat) clearCurrentFragmentState()
            return
        }
        val selectedPlayers = mBinding.anchorList.selectedAnchors
        Zlog.info(TAG, "getSelectAnchorAndQuanmai------->selectedPlayers size = ${selectedPlayers.size}")
        // With no anchor selected, the user gets a hint and every anchor is selected, but nothing
        // is sent; the user must tap send again.
        if (selectedPlayers.isEmpty()) {
            ToastUtils.showToastByText(StringUtils.getStringRes(R.string.gift_select_anchor_hint))
            mBinding.anchorList.selectAll()
            Zlog.info(TAG, "getSelectAnchorAndQuanmai empty------->selectedPlayers size = ${selectedPlayers.size}")
            return
        }
        // The select-all flag comes from the anchor list itself and is passed to the host as
        // isQuanmai.
        val isQuanmai = mBinding.anchorList.isSelectAllEnabled()
        Zlog.info(TAG, "getSelectAnchorAndQuanmai data------->selectedPlayers size = ${selectedPlayers.size}")
        block.invoke(selectedPlayers, isQuanmai)
    }

    /**
     * The list collapses and every row is deselected before the lookup, so an out-of-range
     * position leaves no row selected and getSelectGiftNum falls back to 1.
     */
    fun onGiftNumSelected(position: Int) {
        val mBinding = binding ?: return
        collapseGiftNumList()
        selectNumAdapter.data.forEach { it.isSelect = false }
        val selectedItem = selectNumAdapter.data.getOrNull(position)
        if (selectedItem == null) return
        selectedItem.isSelect = true
        selectNumAdapter.notifyDataSetChanged()
        // Both bottom-bar layouts show the pick; for example, picking 10 sets both labels to
        // "x10".
        mBinding.giftBottomAction.tvSelectGiftNum.text = "x${selectedItem.num}"
        mBinding.giftBottomAction.tvSelectGiftNumB.text = "x${selectedItem.num}"

        val currentItem = mBinding.vpContent.currentItem
        val giftInfo = fragments.getOrNull(currentItem)?.selectedGift ?: return
        // The wealth preview is recomputed only when the gift has no banner, because a banner
        // replaces the level header. For example, amount "10", quantity 5, rate 1.0 and 2 selected
        // anchors give 100.
        if (giftInfo.banner.isNullOrEmpty()) {
            updateTopLevel(wealthInfo, giftInfo, calcWealth(giftInfo, selectedItem.num))
        }
    }

    /**
     * Called by each page whenever its selection changes. It resets the quantity pick, rebuilds
     * the top header and configures the bottom bar for either the experiment or the default
     * layout.
     */
    fun updateSelectedGift(
        selectedGift: BizGiftInfo?
    ) {
        selectNumAdapter.data.forEach { it.isSelect = false }
        selectNumAdapter.notifyDataSetChanged()
        val mBinding = binding ?: return
        mBinding.giftBottomAction.bizGiftIvGift.isEnabled = true
        // With no gift, both headers are hidden and the experiment send button is disabled. The
        // anchor divider is hidden only when the anchor list itself is hidden.
        if (selectedGift == null) {
            mBinding.includeTopBanner.root.visibility = GONE
            mBinding.includeTopLevel.root.visibility = GONE
            setDisableNumExp(true)
            if (mBinding.anchorList.visibility == View.GONE) {
                mBinding.vAnchorListLine.visibility = View.GONE
            }
            return
        } else {
            mBinding.vAnchorListLine.visibility = View.VISIBLE
        }
        updateTopBanner(selectedGift)

        collapseGiftNumList()
        // Experiment layout: the quantity picker is shown only for gifts whose tag allows batch
        // sending, the count resets to x1, and the send button is locked from the SVIP, wealth and
        // intimacy values stored by refreshGiftData.
        if (selectedGift.checkIsExperiment()) {
            mBinding.giftBottomAction.tvGiftSendB.text = StringUtils.getStringRes(R.string.gift_send)
            mBinding.giftBottomAction.clGiftSelectNumB.visibility = View.VISIBLE
            mBinding.giftBottomAction.clGiftSelectNumB.visibility =
                if (selectedGift.currentGiftTag?.checkCanBatchSend() == true) View.VISIBLE else View.INVISIBLE
            mBinding.giftBottomAction.tvSelectGiftNumB.text = "x1"
            mBinding.giftBottomAction.spaceListEndB.visibility = View.VISIBLE
            setDisableNumExp(selectedGift.checkIsLock(wealthLevel, svip, intimacy))
        } else {
            mBinding.giftBottomAction.clGiftSelectNum.visibility =
                if (selectedGift.currentGiftTag?.checkCanBatchSend() == true) View.VISIBLE else View.INVISIBLE
            mBinding.giftBottomAction.tvSelectGiftNum.text = "x1"
            mBinding.giftBottomAction.spaceListEndB.visibility = View.GONE
        }
        // complete on an already completed deferred has no effect, so only the first non-null gift
        // releases the waiting updateWealthLevelInfo coroutines.
        initDeferred.complete(Unit)
        hideLoading()
    }

    /**
     * The banner and the level header are mutually exclusive. Without banner entries the level
     * preview is computed for a quantity of 1.
     */
    fun updateTopBanner(selectedGift: BizGiftInfo) {
        val mBinding = binding ?: return
        val banner = selectedGift.banner ?: emptyList()
        if (banner.isEmpty()) {
            mBinding.includeTopBanner.root.visibility = GONE
            updateTopLevel(wealthInfo, selectedGift, calcWealth(selectedGift, 1))
        } else {
            mBinding.includeTopBanner.root.visibility = View.VISIBLE
            mBinding.includeTopLevel.root.visibility = GONE
        }
        // displayBanner runs in both cases; banner configuration that follows needs a non-empty
        // banner list and a lifecycleOwner.
        displayBanner(true, mBinding.bizGiftVBg)
        if (banner.isEmpty()) return
        val lifecycleOwner = lifecycleOwner ?: return
        val myBannerView = mBinding.includeTopBanner.banner

        myBannerView.apply {
            // 绑定适配器
            setAdapter(BizGiftBannerAdapter())

            // 绑定生命周期
            setLifecycleRegistry(lifecycleOwner.lifecycle)

            setIndicatorSlideMode(3)

            setIndicatorSliderGap(DensityUtil.dp2px(8f))

            setIndicatorSliderWidth(DensityUtil.dp2px(8f))

            setScrollDuration(800)
            setIndicatorSliderColor(
                ContextCompat.getColor(
                    context, R.color.gift_color_indicator_normal
                ), ContextCompat.getColor(
                    context, R.color.gift_color_indicator_checked
                )
            )

            setIndicatorMargin(0, 0, 0, DensityUtil.dp2px(4f))

            // Click positions index the same banner list that supplies the image URLs passed to
            // create, so position i opens entry i.
            setOnPageClickListener { _, position ->
                onBannerClick(banner, selectedGift, position)
            }

            create(banner.map { it.imgUrl })
        }
    }

    private fun onBannerClick(
        banner: List<BizGiftBanner>, selectedGift: BizGiftInfo, position: Int
    ) {
        // An out-of-range position reports an empty link. The click is still tracked with the gift
        // id and forwarded to the host.
        val service = ARouter.getInstance().build("/app/service/dispatch").navigation() as? DispatchBuriedService
        val link = banner.getOrNull(position)?.goto
        service?.reportUrl(link ?: "")
        EventAgentWrapper.trackEventPairs(
            "gift_banner_click",
            "gift_id" to selectedGift.giftid.toString()
        )
        listener?.onBannerClicked()
    }

    /**
     * Set by setSelectUidList so that even an empty uid list counts as an explicit selection on
     * the next updateAnchorList.
     */
    private var uidListSelected = false
    /**
     * Latest wealth data from the host or the socket; onGiftNumSelected, updateTopBanner and the
     * wealth-rule click read it.
     */
    private var wealthInfo: BizGiftWealthInfo? = null
    private var intimacy: Int = 0
    private var svip: Int = 0
    private var wealthLevel: Int = 0
    private var sourceType: GiftSourceType? = null
    /**
     * State of the last level preview, reported with the wealth-rule click event; it keeps its
     * initial value until updateTopLevel reaches a state branch.
     */
    private var showState = "0"
    /**
     * Pending anchor selection, applied once by the next updateAnchorList and then cleared.
     */
    private val selectedUids = mutableListOf<String>()

    fun setSelectedUid(userId: String?) {
        selectedUids.clear()
        // A null user id leaves the pending selection empty.
        userId?.let { selectedUids.add(it) }
    }

    /**
     * 回显勾选的主播
     * @param uidList
     */
    fun setSelectUidList(uidList: List<String>) {
        uidListSelected = true
        selectedUids.clear()
        selectedUids.addAll(uidList)
    }


    /**
     * Fills the anchor list from the listener. A pending uid selection wins, otherwise the current
     * selection is carried over by uid, and on the very first fill with nothing pending all
     * anchors are selected.
     */
    fun updateAnchorList() {
        Zlog.info(TAG, "updateAnchorList------->")
        val mBinding = binding ?: return
        if (singleAnchor != null) return
        val listener = listener ?: return
        val players = listener.players
        Zlog.info(TAG, "updateAnchorList------->players size = ${players.size}")

        val newList = players.map { it }.toMutableList()
        // An empty anchor list means this is the first fill, which is the only case that selects
        // all.
        val isFirst = mBinding.anchorList.getAnchors().isNullOrEmpty()
        val selected = (selectedUids.isNotEmpty() || uidListSelected)
        if (selected) {
            if (newList.isNotEmpty()) {
                newList.forEach {
                    // With setSelectUidList(emptyList()), every anchor ends up unselected, because
                    // no uid matches.
                    it.selected = selectedUids.any { uid -> it.uid == uid }
                }
            }
            // The pending selection is consumed here, so a later refresh keeps whatever the user
            // has picked since.
            selectedUids.clear()
            uidListSelected = false

        } else {
            val selectedAnchors = mBinding.anchorList.selectedAnchors
            // Without pending uids, anchors selected before the refresh stay selected when their
            // uid is still present; new anchors become selected only if they match.
            if (selectedAnchors.isNotEmpty() && newList.isNotEmpty()) {
                newList.forEach { anchor ->
                    anchor.selected = isUserSelected(anchor, selectedAnchors)
                }
            }
        }
        Zlog.info(
            TAG, "updateAnchorList------->setAnchors size = ${newList.size} -- isSelectAll = ${isFirst && selected.not()}"
        )
        mBinding.anchorList.setAnchors(newList, isFirst && selected.not())
    }

    fun setBottomPlaceholderHeight(height: Int) {
        val mBinding = binding ?: return
        // Assumes the placeholder sits in a ConstraintLayout; the params are reassigned so the new
        // height is laid out.
        val layoutParams = mBinding.giftBottomAction.vBottomPlaceholder.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = height
        mBinding.giftBottomAction.vBottomPlaceholder.layoutParams = layoutParams
    }

    // 计算本次礼物送出能增加的财富经验值
    fun calcWealth(giftInfo: BizGiftInfo?, num: Int): Int {
        if (giftInfo == null) return 0
        val value = giftInfo.amount?.toIntOrNull() ?: return 0
        val rate = giftInfo.extend?.wealthExpRate ?: 1.0f
        val size = binding?.anchorList?.selectedAnchors?.size ?: 1
        return (value * num * rate * (if (size > 0) size else 1)).toInt()
    }

    fun updateWealthLevelInfo(wealthInfo: BizGiftWealthInfo?) {
        // The value is stored even when the view is not ready, so later gift selections still use
        // it.
        this.wealthInfo = wealthInfo
        val mBinding = binding ?: return
        val lifecycleOwner = lifecycleOwner ?: return
        lifecycleOwner.safeLaunch({
            // Waits until updateSelectedGift has shown a first gift, so data that arrives before
            // the pages exist is applied afterwards.
            initDeferred.await()
            val selectNum = selectNumAdapter.data.find { it.isSelect }?.num ?: 1
            mBinding.giftBottomAction.tvSelectGiftNum.text = "x$selectNum"
            mBinding.giftBottomAction.tvSelectGiftNumB.text = "x$selectNum"
            val currentItem = mBinding.vpContent.currentItem
            val giftInfo = fragments.getOrNull(currentItem)?.selectedGift ?: return@safeLaunch
            if (giftInfo.banner.isNullOrEmpty()) {
                updateTopLevel(wealthInfo, giftInfo, calcWealth(giftInfo, selectNum))
            }
        })
    }


    /**
     * Fills the wealth header from the level data and the wealth this send would add. Backpack
     * gifts, missing data or a nextExp of 0 hide it.
     */
    fun updateTopLevel(
        wealthLevelInfo: BizGiftWealthInfo?, selectedGift: BizGiftInfo, wealth: Int
    ) {
        val mBinding = binding ?: return
        if (selectedGift.checkIsBackpackGift()) {
            mBinding.includeTopLevel.root.visibility = GONE
            return
        }
        mBinding.includeTopLevel.root.visibility = if (wealthLevelInfo == null) GONE else View.VISIBLE
        if (wealthLevelInfo == null) return
        val nextExp = wealthLevelInfo.nextExp ?: 0L
        // With no next threshold there is nothing to measure progress against, and the progress
        // bar max would be 0.
        if (nextExp == 0L) {
            mBinding.includeTopLevel.root.visibility = GONE
            return
        }

        // 参与计算的字段转为 Long
        val levelNum = (wealthLevelInfo.level ?: 0).toLong()
        val nextLevel = (wealthLevelInfo.nextLevel ?: 0).toLong()
        val currentExp = wealthLevelInfo.exp ?: 0L
        val afterExp = currentExp + wealth.toLong()
        val gap = nextExp - currentExp
        // 90% of the next threshold, which separates the "near level-up" text from the plain exp
        // text.
        val confirm90 = (nextExp * 0.9).toLong()
        // Level 0 with 0 exp is treated as the user's first level: the next level's icon is shown
        // at half opacity and the progress bar is hidden.
        val isReched = levelNum == 0L && currentExp == 0L

        val includeTopLevel = mBinding.includeTopLevel
        if (levelNum == 0L) {
            includeTopLevel.bizIvGiftLevelIcon.load(wealthLevelInfo.nextLevelIcon)
            includeTopLevel.bizIvGiftLevelIcon.alpha = 0.5f
        } else {
            includeTopLevel.bizIvGiftLevelIcon.load(wealthLevelInfo.levelIcon)
            includeTopLevel.bizIvGiftLevelIcon.alpha = 1f
        }
        // The progress bar takes Int values, so the Long exp fields are narrowed here.
        includeTopLevel.bizPbGiftLevel.max = nextExp.toInt()
        includeTopLevel.bizPbGiftLevel.progress = currentExp.toInt()

        if (isReched) {
            includeTopLevel.bizPbGiftLevel.visibility = GONE
        } else {
            includeTopLevel.bizPbGiftLevel.visibility = View.VISIBLE
        }
        val confirmTxt: String
        if (isReched) {
            showState = "1"
            confirmTxt = if (afterExp >= nextExp) {
                StringUtils.getStringRes(R.string.gift_wealth_first_reached)
            } else {
                StringUtils.getStringRes(R.string.gift_wealth_first_need, nextExp.toString())
            }

        } else {
            // Branches without first-level data: no next level gives "5"; reaching the threshold
            // gives "3"; reaching 90% gives "2"; anything lower gives "4". For example, nextExp
            // 1000, exp 850 and wealth 100 give afterExp 950 ≥ 900, so state "2" with 150 − 100 =
            // 50 left to go.
            if (nextLevel == 0L) {
                showState = "5"
                confirmTxt = StringUtils.getStringRes(R.string.gift_wealth_add_exp, wealth.toString())
            } else if (afterExp >= nextExp) {
                showState = "3"
                confirmTxt = StringUtils.getStringRes(R.string.gift_wealth_level_up, wealth.toString())
            } else if (afterExp >= confirm90) {
                showState = "2"
                confirmTxt = StringUtils.getStringRes(
                    R.string.gift_wealth_near_level_up, wealth.toString(), (gap - wealth).toString()
                )
            } else {
                // 未接近升级，仅显示本次增加的经验
                showState = "4"
                confirmTxt = StringUtils.getStringRes(R.string.gift_wealth_add_exp, wealth.toString())
            }
        }
        includeTopLevel.bizIvGiftLevelText.text = confirmTxt
    }

    /**
     * Rebuilds every page and tab from info. Call it after setupViews so that tab clicks and the
     * page callback are wired. The levels and source type are stored before the early return, so a
     * null category map updates them but leaves the existing pages in place.
     */
    fun refreshGiftData(
        info: UserGiftInfo,
        parentFragment: Fragment,
        currentIntimacy: Int = 0, // 亲密度
        currentSVIP: Int = 0, // svip等级
        currentWealthLevel: Int = 0,
        sourceType: GiftSourceType?,
        tabType: Int? = null,
    ) {
        HLog.logInfo("GiftView", "refreshGiftData ---> start = ${System.currentTimeMillis()}")
        val mBinding = binding ?: return
        this.intimacy = currentIntimacy
        this.svip = currentSVIP
        this.wealthLevel = currentWealthLevel
        this.sourceType = sourceType
        // 构建Fragment列表
        val loadGiftInfosMap = info.categoryGifts ?: return
        // Pages are rebuilt on every call that brings a category map and bound through a new
        // adapter, so old page instances are not reused.
        fragments.clear()
        val backpackGiftData = info.backpackGifts
        val numberData = info.numberList ?: emptyList()
        // Tab order follows the map's iteration order, the same order used to build pages below,
        // which keeps tab i paired with fragments[i].
        val keys = loadGiftInfosMap.keys.toMutableList()
        // With no categories only the backpack page exists, and the loading indicator is hidden at
        // the end; otherwise it is hidden by updateSelectedGift once a non-null gift is reported.
        val isEmpty = keys.isEmpty()

        loadGiftInfosMap.forEach { (category, giftInfos) ->
            val fragment = GiftContentFragment().apply {
                // Category pages use fetchMode 1, while the backpack page uses 2, which
                // notifyComboFragment searches for.
                fetchMode = 1
                this.gifts = giftInfos
                this.selectable = showCombo
                this.sendGiftListener = { sendGift(it, SEND_GIFT) }
                this.sendRepeatGiftListener =
                    { giftInfo, num -> sendRepeatGift(giftInfo, num, SEND_GIFT) }
                this.sendRepeatGiftCountListener = { giftInfo, num ->
                    onComboChanged(giftInfo, num)
                }
                this.comboEndListener = { comboEnd() }
                // These three spacing properties receive the intimacy, SVIP and wealth values as
                // they stand.
                this.columnSpacing = currentIntimacy
                this.verticalSpacing = currentSVIP
                this.gridSpacing = currentWealthLevel
                this.onSelectGiftListener = { selectedGift ->
                    updateSelectedGift(selectedGift)
                }
                this.sourceType = sourceType
                this.sourceId = info.experimentType ?: 0
            }
            fragments.add(fragment)
        }
        // add backpack fragment
        val backpackCategoryInfo =
            (GiftCategoryInfo().apply { this.name = ""; this.tabType = 99 })
        keys.add(backpackCategoryInfo)
        // 默认选中第一个 tab
        keys.firstOrNull()?.isSelect = true

        tabAdapter.setList(keys)
        val fragment = GiftContentFragment().apply {
            fetchMode = 2
            this.gifts = backpackGiftData
            this.selectable = showCombo
            // Backpack sends pass USE_ITEM_SEND_GIFT as the reward source, while category pages
            // pass SEND_GIFT.
            this.sendGiftListener = { sendGift(it, USE_ITEM_SEND_GIFT) }
            this.sendRepeatGiftListener =
                { giftInfo, num -> sendRepeatGift(giftInfo, num, USE_ITEM_SEND_GIFT) }
            this.sendRepeatGiftCountListener = { giftInfo, num ->
                onComboChanged(giftInfo, num)
            }

            // After a combo ends, the backpack page also refreshes its own selected gift.
            this.comboEndListener = {
                comboEnd()
                this.updateSelectedGift()
            }
            this.scrollToSelected = true
            this.columnSpacing = currentIntimacy
            this.verticalSpacing = currentSVIP
            this.gridSpacing = currentWealthLevel
            this.onSelectGiftListener = { selectedGift ->
                this@BizGiftView.updateSelectedGift(selectedGift)
            }
            this.sourceType = sourceType
            this.sourceId = info.experimentType ?: 0
        }
        fragments.add(fragment)
        // 创建新的Adapter并绑定到ViewPager
        val adapter = ViewPagerAdapter(parentFragment, fragments)
        mBinding.vpContent.adapter = adapter
        // The offscreen limit equals the page count, so the pager keeps every page created instead
        // of recreating pages on swipe.
        mBinding.vpContent.offscreenPageLimit = fragments.size
        setNumList(numberData)
        // Starts on the tab with the requested tabType, falling back to the first tab when it is
        // absent or unknown. For example, tabType 99 opens the last page, the backpack.
        val selectTypeIndex = if (tabType != null) {
            val index = keys.indexOfFirst {
                it.tabType == tabType
            }
            if (index == -1) 0 else index
        } else 0
        mBinding.vpContent.setCurrentItem(selectTypeIndex)
        setBackpackSelectState(tabType != null && tabType == 99)
        // Refreshes the bottom bar and header for the starting page's current selection.
        updateForPosition(selectTypeIndex)
        val giftBalance = mBinding.giftBottomAction.giftBalance
        // The balance widget gets experiment mode only when experimentType is 1, and it is shown
        // only after a successful rebuild.
        giftBalance.setExperiment(info.experimentType == 1)
        mBinding.giftBottomAction.giftBalance.visibility = View.VISIBLE
        if (isEmpty) hideLoading()
    }

    /**
     * Completed by the first non-null gift in updateSelectedGift and never reset, so later
     * updateWealthLevelInfo calls run without waiting.
     */
    private val initDeferred = CompletableDeferred<Unit>()

    fun setNumList(data: List<Int>) {
        // An empty list yields a single pre-selected "1" row; otherwise the first entry is
        // pre-selected. For example, [1, 10, 99] starts on 1.
        val selectBeans = if (data.isNullOrEmpty()) {
            val bizGiftNumBean = GiftSelectNumBean().apply {
                num = 1
                isSelect = true
            }
            listOf(bizGiftNumBean)
        } else {
            val bizGiftNumBeans = mutableListOf<GiftSelectNumBean>()
            for ((index, value) in data.withIndex()) {
                val bizGiftNumBean = GiftSelectNumBean().apply {
                    num = value
                    isSelect = index == 0
                }
                bizGiftNumBeans.add(bizGiftNumBean)
            }
            bizGiftNumBeans
        }
        selectNumAdapter.setList(selectBeans)
    }

    fun setPackEntranceVisible(enable: Boolean) {
        val mBinding = binding ?: return
        mBinding.giftBottomAction.bizGiftIvGift.visibility =
            if (enable) View.VISIBLE else View.GONE

        // Each time the entrance is shown, an exposure event is tracked and the entrance animation
        // plays.
        if (enable) {
            EventAgentWrapper.trackEventPairs("gift_panel_gift_expo")
            mBinding.giftBottomAction.bizGiftIvGift.playSvga("biz_bift_pack.svga", null, 1)
            val lifecycleOwner = lifecycleOwner ?: return
            lifecycleOwner.safeLaunch({
                delay(0)
            })
        }
    }

    fun refreshBalance() {
        // Does nothing before inflation; the balance widget fetches the value itself.
        binding?.giftBottomAction?.giftBalance?.requestBalance()
    }

    fun notifyComboFragment() {
        if (binding == null) return
        // Finds the backpack page by its fetchMode and tells it to refresh its selected gift.
        val find = fragments.find { it.fetchMode == 2 }
        find?.updateSelectedGift()
    }

    /**
     * 回显单个主播
     */
    fun setSingleAnchor(anchor: BizGiftPlayerInfo?) {
        // Stored before the binding check, so updateAnchorList is blocked even when the view
        // cannot show the anchor yet.
        this.singleAnchor = anchor
        if (anchor == null) return
        val mBinding = binding ?: return
        val players = mutableListOf<BizGiftPlayerInfo>()
        players.add(anchor)
        // Passes true as the second argument, which updateAnchorList uses for a first fill.
        mBinding.anchorList.setAnchors(players, true)
    }

    fun clearAnchors() {
        // Besides emptying the list, it drops the single anchor and any pending uids so that the
        // next updateAnchorList fills from the host again.
        val mBinding = binding ?: return
        mBinding.anchorList.clearAnchors()
        singleAnchor = null
        selectedUids.clear()
    }

    fun setDisplayAnchor(display: Boolean) {
        val mBinding = binding ?: return
        mBinding.anchorList.visibility = if (display) View.VISIBLE else View.GONE
    }

    fun setPackEntranceEnable(isEnable: Boolean) {
        val mBinding = binding ?: return
        mBinding.giftBottomAction.bizGiftIvGift.isEnabled = isEnable
    }

    fun smoothScrollTab(position: Int) {
        val mBinding = binding ?: return
        val tabView = mBinding.rvTab
        val layoutManager = tabView.layoutManager as? LinearLayoutManager ?: return
        // 平滑滚动到指定位置
        layoutManager.smoothScrollToPosition(tabView, RecyclerView.State(), position)
    }

    /**
     * Pushes the page's current selection into the bottom bar; an index with no page is ignored.
     */
    fun updateForPosition(position: Int) {
        val content = fragments.getOrNull(position)
        content ?: return
        val sg = content.selectedGift
        //更新下面UI
        updateSelectedGift(sg)
    }

    fun invokeDisplayBanner() {
        displayBanner(true, binding?.bizGiftVBg)
    }

    /**
     * Only code "1042" is handled. Its payload is parsed as a socket bean whose extends carry
     * wealthLevelData, which is then passed to updateWealthLevelInfo. Parse errors are swallowed,
     * so a bad message changes nothing.
     */
    override fun onMessage(code: String, msg: String) {
        when (code) {
            "1042" -> {
                try {
                    val baseType = object : TypeToken<BaseSocketBean<BizGiftSocketBean>>() {}.type
                    val base: BaseSocketBean<BizGiftSocketBean>? = Gson().fromJson(msg, baseType)
                    // A missing time counts as 0. Messages older than the last accepted one are
                    // dropped, and equal times are accepted. For example, after 2000, a message
                    // stamped 1500 is ignored and one stamped 2000 is applied.
                    val time = base?.time ?: 0L
                    if (lastSocketTime > time) return
                    lastSocketTime = time
                    if (base == null) return
                    val svip = base.extends ?: return
                    val info = svip.wealthLevelData ?: return
                    updateWealthLevelInfo(info)
                } catch (_: Throwable) {
                }
            }

            else -> {

            }
        }
    }

    fun isUserSelected(
        user: BizGiftPlayerInfo,
        selectedPlayers: List<BizGiftPlayerInfo>?
    ): Boolean {
        // Matches by uid with TextUtils.equals, so two null uids also count as a match; a null
        // list means not selected.
        return selectedPlayers?.any { selectedUser -> TextUtils.equals(user.uid, selectedUser.uid) } ?: false
    }

    /**
     * Returns the prebuilt page instances by position instead of creating new ones, so the pager
     * shows the same objects held in fragments.
     */
    class ViewPagerAdapter(
        fragment: Fragment, private val fragments: List<Fragment>
    ) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment = fragments[position]
    }


    /**
     * Hides both loading indicators; nothing in this class shows them again.
     */
    private fun hideLoading() {
        val mBinding = binding ?: return
        mBinding.pbLoading.visibility = View.GONE
        mBinding.bizIvGiftLoading.visibility = View.GONE
    }

    /**
     * Category and backpack pages call this with their reward source, and the listener receives
     * the quantity picked at the moment of sending.
     */
    fun sendGift(giftInfo: BizGiftInfo?, rewardSource: String) {
        selectAnchorsThen(giftInfo, false) { selectedPlayers, isQuanmai ->
            listener?.sendGift(giftInfo, selectedPlayers, isQuanmai, rewardSource, getSelectGiftNum())
        }
    }

    /**
     * Unlike sendGift, a blocked repeat send also ends the current page's combo, because isRepeat
     * is true.
     */
    fun sendRepeatGift(giftInfo: BizGiftInfo, comboNumber: Int, rewardSource: String) {
        selectAnchorsThen(giftInfo, true) { selectedPlayers, isQuanmai ->
            listener?.sendRepeatGift(
                giftInfo, comboNumber, selectedPlayers, isQuanmai, rewardSource, getSelectGiftNum()
            )
        }
    }

    companion object {
        const val TAG = "BizGiftView"
        /**
         * Reward source values forwarded to the listener: category pages send SEND_GIFT and the
         * backpack page sends USE_ITEM_SEND_GIFT.
         */
        const val SEND_GIFT = "sendGift"
        const val USE_ITEM_SEND_GIFT = "useItemSendGift"
    }

}
