/*
 * A full-screen bottom dialog hosts a gift panel view and connects it to a gift view model, which
 * can be shared with the caller. `initViews` picks the view model owner, subscribes to gift data
 * and three result flows, sets up the panel, and requests the user's gifts for `giftSourceType`.
 * Each gift-data emission refreshes the panel and starts the pack-entrance and wealth-level loads,
 * whose flows then update the panel. A selected uid or single anchor set before the view exists is
 * held, applied in `initViews` or `onResume`, and then cleared. On dismissal the `onDismissDialog`
 * callback runs and the panel's anchors are cleared.
 */
package com.melrilia.livo.biz.gift.dialog

import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.setWindowInsetsListener
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.dialog.BottomShowDialogFragment
import com.melrilia.livo.biz.baseui.utils.CenterLoading
import com.melrilia.livo.biz.gift.BizGiftView
import com.melrilia.livo.biz.gift.GiftSourceType
import com.melrilia.livo.biz.gift.R
import com.melrilia.livo.biz.gift.data.BizGiftPlayerInfo
import com.melrilia.livo.biz.gift.vm.BizGiftVM
import com.melrilia.livo.payment.ChargePackManager

class UserGiftDialog : BottomShowDialogFragment() {

    //用于标识当前礼物商城类型
    var giftSourceType: GiftSourceType? = null
    var sceneType: Int = 0
    var giftPanelListener: BizGiftView.GiftPanelListener? = null

    //是否选中表情包
    var selectEmoticon = false

    //底下用于判断是否截断跳转充币
    var jumpCoinsInterception: (() -> Boolean)? = null

    private var giftView: BizGiftView? = null
    private var giftVM: BizGiftVM? = null
    /**
     * When set before the dialog is created, the view model comes from this owner, so the caller
     * and the dialog share one `BizGiftVM` instance.
     */
    var viewModelOwner: ViewModelStoreOwner? = null

    var onDismissDialog: () -> Unit = {}
    private var singleAnchor: BizGiftPlayerInfo? = null

    /**
     * Holds a uid to apply to the panel; an empty string means nothing is pending.
     */
    private var selectedUid: String? = ""

    override fun getLayoutRes(): Int = R.layout.H

    private fun initListener() {
        giftVM?.let { giftVM ->
            giftVM.userGift.observe(this) {
                giftView?.refreshGiftData(
                    it,
                    this,
                    sceneType,
                    BizUtils.getSvip(),
                    BizUtils.getWealthLevel(),
                    giftSourceType
                )

                // Each gift-data emission starts these two loads, and their results arrive through
                // the flows collected below.
                giftVM.loadPackEntrance()
                giftVM.loadWealthLevelInfo()
            }
            giftVM.launchRequest({
                giftVM.wealthFlow.collect {
                    it.onSuccess {
                        giftView?.updateWealthLevelInfo(it)
                    }
                    it.onFailure {
                        giftView?.updateWealthLevelInfo(null)
                    }
                }
            })
            // Collect pack entrance visibility flow
            giftVM.launchRequest({
                giftVM.chargePackEntranceFlow.collect {
                    it.onSuccess {
                        // A null `chargePackValid` hides the entrance, the same as a failed load.
                        giftView?.setPackEntranceVisible(it.chargePackValid ?: false)
                    }
                    it.onFailure {
                        giftView?.setPackEntranceVisible(false)
                    }
                }
            })
            giftVM.launchRequest({
                giftVM.chargePackInfoFlow.collect {
                    // The entrance is re-enabled and the loading spinner dismissed before the
                    // result is checked, so both success and failure undo the state set by
                    // `onPackEntranceClick`.
                    giftView?.setPackEntranceEnable(true)
                    CenterLoading.dismissAll()
                    it.onSuccess {
                        ChargePackManager.openChargePack(
                            context,
                            childFragmentManager,
                            it
                        )
                    }
                    it.exceptionOrNull()?.let { showToast(it.message ?: "") }
                }
            })
        }
    }

    override fun initViews() {
        // The owner is chosen in this order: `viewModelOwner`, then the hosting activity, then
        // this fragment.
        val vmOwner = viewModelOwner ?: activity
        if (vmOwner != null) {
            giftVM = ViewModelProvider(vmOwner)[BizGiftVM::class.java]
        } else {
            giftVM = ViewModelProvider(this)[BizGiftVM::class.java]
        }
        // The subscriptions are set up before `giftView` is assigned, and their callbacks reach
        // the panel only through the nullable `giftView`.
        initListener()

        giftView = findView(R.id.sc)
        giftView?.listener = giftPanelListener
        giftView?.jumpCoinsInterception = jumpCoinsInterception
        giftView?.lifecycleOwner = viewLifecycleOwner
        //点击礼包入口跳转
        giftView?.onPackEntranceClick = {
            CenterLoading.show()
            giftView?.setPackEntranceEnable(false)
            giftVM?.loadChargePackInfo()
        }

        giftView?.setupViews(false)
        giftView?.setDisplayAnchor(false)
        // A pending anchor is applied once and then cleared, so `onResume` does not apply it
        // again.
        singleAnchor?.let {
            giftView?.setSingleAnchor(it)
            singleAnchor = null
        }
        if (!TextUtils.isEmpty(selectedUid)) {
            giftView?.setSelectedUid(selectedUid)
            selectedUid = ""
        }

        val emptyView = findView<View>(R.id.kh)
        emptyView?.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }
        // Check if loadMemoryGiftInfo will be triggered
        val hasGiftListInfo = giftVM?.hasGiftListInfo() ?: false
        giftView?.let { view ->
            OneShotPreDrawListener.add(view) {
                if (hasGiftListInfo) {
                    giftVM?.loadMemoryGiftInfo(GiftSourceType.Room)
                }
            }
        }

        dialog?.window?.decorView?.setWindowInsetsListener {
            val bottom = it.bottom
            // Only a positive bottom inset changes the placeholder; an inset of 0 leaves the
            // previous height in place.
            if (bottom > 0) {
                giftView?.setBottomPlaceholderHeight(bottom)
            }
        }
        // The initial load is skipped when `giftSourceType` is null; `loadGiftSource` repeats the
        // same request later.
        giftSourceType?.let { giftVM?.loadUserUseGift(it) }
    }

    fun refreshGiftView() {
        giftView?.refreshBalance()
    }

    fun loadGiftSource() {
        giftSourceType?.let { giftVM?.loadUserUseGift(it) }
    }

    /**
     * 重置面板状态
     */
    fun resetPanel() {
        giftView?.notifyComboFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This releases the `ImmersionBar` state for the dialog window, which `onResume` set up.
        dialog?.let { d ->
            activity?.let { ImmersionBar.destroy(it, d) }
        }
    }

    override fun getWindowWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT
    override fun getWindowHeight(): Int = WindowManager.LayoutParams.MATCH_PARENT
    override fun getDimAmount(): Float = 0f

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The external callback runs first, then the panel's anchors are cleared through
        // `onDismissListener`.
        onDismissDialog()

        //关闭弹窗时，清空状态
        onDismissListener.onDismiss(dialog)
    }

    override fun onResume() {
        // The status bar is made transparent with dark icons before `super.onResume`. Any uid or
        // anchor still pending is then applied.
        ImmersionBar.with(this, true)
            .transparentBar()
            .statusBarDarkFont(true)
            .init()
        super.onResume()
        singleAnchor?.let {
            giftView?.setSingleAnchor(it)
            singleAnchor = null
        }
        if (!TextUtils.isEmpty(selectedUid)) {
            giftView?.setSelectedUid(selectedUid)
            selectedUid = ""
        }
    }

    fun setSelectedUid(anchorUid: String?) {
        // The uid is applied at once if the panel exists. It also stays pending, so `initViews` or
        // the next `onResume` applies it again before clearing it.
        selectedUid = anchorUid
        giftView?.setSelectedUid(anchorUid)
    }

    fun setSingleAnchor(anchor: BizGiftPlayerInfo?) {
        singleAnchor = anchor
        giftView?.setSingleAnchor(anchor)
    }

    //清空礼物选中状态
    fun clearSelection() {
        giftView?.updateAnchorList()
    }

    /**
     * This listener is called directly from `onDismiss`, not registered on the dialog.
     */
    private val onDismissListener =
        DialogInterface.OnDismissListener {
            giftView?.clearAnchors()
        }


    companion object {
        fun newInstance(): UserGiftDialog {
            return UserGiftDialog()
        }
    }

}
