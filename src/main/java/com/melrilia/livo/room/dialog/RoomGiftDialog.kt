/*
 * A full-screen, undimmed bottom dialog that hosts a gift panel view and binds it to a gift view
 * model. initViews gets the view model, starts observing it through initListener, then binds the
 * panel. It then applies any anchor, uid or uid list that callers staged before the view existed,
 * and asks for the user's gifts. Each user-gift result refreshes the panel and starts the wealth
 * and pack-entrance loads, whose results the dialog collects from flows. Callers set giftNum,
 * comboEnd, displayBanner and the panel listener before the view is created, because initViews
 * copies them into the panel only once.
 */
package com.melrilia.livo.room.dialog

import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setWindowInsetsListener
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.dialog.BottomShowDialogFragment
import com.melrilia.livo.biz.baseui.utils.CenterLoading
import com.melrilia.livo.biz.gift.BizGiftView
import com.melrilia.livo.biz.gift.GiftSourceType
import com.melrilia.livo.biz.gift.data.BizGiftPlayerInfo
import com.melrilia.livo.biz.gift.vm.BizGiftVM
import com.melrilia.livo.payment.ChargePackManager

/**
 * 礼物弹窗
 */
class RoomGiftDialog : BottomShowDialogFragment() {

    companion object {

        fun newInstance(): RoomGiftDialog {
            val dialog = RoomGiftDialog()
            return dialog
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.z5
    }

    /**
     * 礼物模块VM
     */
    private var giftVM: BizGiftVM? = null

    private var giftView: BizGiftView? = null

    /**
     * 送礼数量
     */
    var giftNum: Int? = null

    /**
     * 礼物事件监听
     */
    private var giftPanelListener: BizGiftView.GiftPanelListener? = null

    /**
     * Holds an anchor chosen while the panel may not exist yet; initViews and onResume apply it
     * and then set it back to null.
     */
    private var pendingAnchor: BizGiftPlayerInfo? = null
    /**
     * Null and empty both count as nothing staged, because each check goes through
     * TextUtils.isEmpty.
     */
    private var pendingUid: String? = ""
    private val pendingUidList = mutableListOf<String>()

    // 即使列表为空也需要在视图创建后同步一次选中列表
    private var hasPendingUidList: Boolean = false

    private var selectEmoticon = false


    /** The gift tab to open on (GiftCategoryInfo.tabType), as a lucky-gift chat line asks. */
    var tabType: Int? = null

    /**
     * This callback and displayBanner start as no-ops and are copied into the panel in initViews,
     * so reassigning them later does not reach a panel that is already built.
     */
    var comboEnd: () -> Unit = {}

    var displayBanner: (show: Boolean, view: View?) -> Unit = { _, _ -> }

    override fun getWindowWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWindowHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun initViews() {
        // Scoping to the activity lets other screens of the same activity share this view model;
        // the dialog itself is the owner only when it has no activity.
        giftVM = ViewModelProvider(activity ?: this).get(BizGiftVM::class.java)

        // The observers are registered before giftView is assigned, and each callback reaches the
        // panel only through safe calls.
        initListener()
        giftView = view?.findViewById(R.id.TF)
        giftView?.listener = giftPanelListener
        giftView?.lifecycleOwner = viewLifecycleOwner
        giftView?.setupViews()
        giftView?.comboEnd = this.comboEnd
        giftView?.displayBanner = this.displayBanner
        // 点击礼包入口时加载礼包信息
        giftView?.onPackEntranceClick = {
            CenterLoading.show()
            giftView?.setPackEntranceEnable(false)
            giftVM?.loadChargePackInfo()
        }

        pendingAnchor?.let {
            giftView?.setSingleAnchor(it)
            pendingAnchor = null
        }

        if (!TextUtils.isEmpty(pendingUid)) {
            giftView?.setSelectedUid(pendingUid)
            pendingUid = ""
        }

        // The flag lets an explicit empty list still be pushed: selectUidList(emptyList()) sets it
        // to true, so the panel receives an empty selection.
        if (pendingUidList.isNotEmpty() || hasPendingUidList) {
            giftView?.setSelectUidList(pendingUidList)
            pendingUidList.clear()
            hasPendingUidList = false
        }

        // The banner callback gets false and a null view before the dismiss, so the host can hide
        // its banner.
        val btnClose = view?.findViewById<View>(R.id.G10)
        btnClose?.setOnSingleClickListener {
            this.displayBanner(false, null)
            dismissAllowingStateLoss()
        }

        // Whether a gift list is already cached is read now, but loadMemoryGiftInfo waits until
        // just before the panel's first draw.
        val hasGiftList = giftVM?.hasGiftListInfo() ?: false
        giftView?.doOnPreDraw {
            if (hasGiftList) {
                giftVM?.loadMemoryGiftInfo(GiftSourceType.Room)
            }
        }

        // 底部 inset 大于 0 时设置底部占位高度
        dialog?.window?.decorView?.let {
            it.setWindowInsetsListener {
                // An inset of zero leaves the placeholder height as it was.
                if (it.bottom > 0) {
                    giftView?.setBottomPlaceholderHeight(it.bottom)
                }
            }
        }

        giftVM?.apply {
            // The result comes back through the userGift observer set up in initListener.
            loadUserUseGift(GiftSourceType.Room)
        }
    }

    private fun initListener() {
        giftVM?.apply {
            // The fragment is the lifecycle owner here. A null value would throw at the non-null
            // assertion. Every emission refreshes the panel and asks again for the pack entrance
            // and wealth info.
            userGift.observe(this@RoomGiftDialog) {
                giftView?.refreshGiftData(
                    it!!,
                    this@RoomGiftDialog,
                    0,
                    BizUtils.getSvip(),
                    BizUtils.getWealthLevel(),
                    GiftSourceType.Room,
                    giftNum
                )
                loadPackEntrance()
                loadWealthLevelInfo()
            }
            launchRequest({
                wealthFlow.collect {
                    // A Result is either a success or a failure, so exactly one of these two
                    // branches runs; a failure resets the panel with null.
                    if (it.isSuccess) {
                        giftView?.updateWealthLevelInfo(it.getOrNull())
                    }

                    if (it.exceptionOrNull() != null) {
                        giftView?.updateWealthLevelInfo(null)
                    }
                }
            })

            launchRequest({
                chargePackEntranceFlow.collect {
                    if (it.isSuccess) {
                        // A null payload or a null chargePackValid becomes false, which hides the
                        // entrance.
                        val enable = it.getOrNull()?.chargePackValid
                        giftView?.setPackEntranceVisible(enable = enable ?: false)
                    }

                    if (it.exceptionOrNull() != null) {
                        giftView?.setPackEntranceVisible(enable = false)
                    }
                }
            })

            launchRequest({
                chargePackInfoFlow.collect {
                    // This undoes the loading and the disabled entrance set by the pack entrance
                    // click handler, before the success check, so failures restore the entrance
                    // too.
                    giftView?.setPackEntranceEnable(true)
                    CenterLoading.dismissAll()
                    if (it.isSuccess) {
                        // 打开充值礼包
                        val data = it.getOrNull() ?: return@collect
                        ChargePackManager.openChargePack(
                            context,
                            childFragmentManager,
                            data
                        )
                    }
                    if (it.exceptionOrNull() != null) {
                        // When the exception has no message, the toast gets an empty string.
                        showToast(it.exceptionOrNull()?.message ?: "")
                    }
                }
            })
        }
    }

    /** Ends the loading the panel shows while the charge pack loads. */
    fun hideLoading() {
        CenterLoading.dismissAll()
    }

    fun clearGiftState() {
        giftView?.clearCurrentFragmentState()
    }


    /**
     * 刷新钱包余额
     */
    fun refreshBalance() {
        giftView?.refreshBalance()
    }

    /**
     * 重新加载直播间的用户礼物
     */
    fun reloadUserGift() {
        giftVM?.apply {
            loadUserUseGift(GiftSourceType.Room)
        }
    }

    /**
     * 刷新combo页面按钮状态
     */
    fun notifyComboFragment() {
        giftView?.notifyComboFragment()
    }

    /**
     * 刷新横幅开关状态
     */
    fun showBanner() {
        giftView?.invokeDisplayBanner()
    }

    /**
     * 刷新userlist的主播动画
     */
    fun updateAnchorList() {
        giftView?.updateAnchorList()
    }

    /**
     * The immersion bar is released only when both the dialog and the activity are still there.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val dialog = this.dialog
        val activity = this.activity
        if (dialog != null && activity != null) {
            ImmersionBar.destroy(activity, dialog)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Anchors are cleared on every dismiss, however it happens; the callback field is set at
        // construction, so it exists before any dismiss.
        dismissCallback.onDismiss(dialog)
    }

    private val dismissCallback = DialogInterface.OnDismissListener {
        giftView?.clearAnchors()
    }

    override fun onResume() {
        // Bars are made transparent on each resume, before super.onResume.
        val immersionBar = ImmersionBar.with(this, true)
        immersionBar.transparentBar()
        immersionBar.init()
        super.onResume()
        // The anchor and uid are applied again here, but the uid list is applied only in
        // initViews.
        pendingAnchor?.let {
            giftView?.setSingleAnchor(it)
            pendingAnchor = null
        }

        if (!TextUtils.isEmpty(pendingUid)) {
            giftView?.setSelectedUid(pendingUid)
            pendingUid = ""
        }
    }

    fun setGiftPanelListener(giftPanelListener: BizGiftView.GiftPanelListener) {
        this.giftPanelListener = giftPanelListener
    }

    fun setSelectEmoticon(isSelectEmoticon: Boolean) {
        selectEmoticon = isSelectEmoticon
    }

    fun selectUidList(uidList: List<String>) {
        // This only stages the list. Unlike selectUid and selectAnchor, it does not push to
        // giftView, so the list takes effect the next time initViews runs.
        hasPendingUidList = true
        pendingUidList.clear()
        pendingUidList.addAll(uidList)
    }

    fun selectUid(anchorUid: String?) {
        // The value is pushed now if the panel exists, and it stays staged, so the next onResume
        // applies it again and then clears it.
        pendingUid = anchorUid
        giftView?.setSelectedUid(pendingUid)

    }

    fun selectAnchor(anchor: BizGiftPlayerInfo?) {
        // As with selectUid, the anchor is pushed now and also kept until onResume or initViews
        // clears it.
        pendingAnchor = anchor
        giftView?.setSingleAnchor(pendingAnchor)
    }
}
