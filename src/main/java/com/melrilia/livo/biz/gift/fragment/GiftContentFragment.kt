/*
 * Shows gifts in a four-column grid and places a combo view over the selected item, passing
 * selection and combo events to lambda listeners that the host sets. Gifts come from the `gifts`
 * property when the view is built, or from the view model's backpackGifts LiveData. In
 * MODE_SPECIAL that LiveData is requested when the view is created and again from
 * updateSelectedGift. initView reads the public properties once, so they must be set before
 * onViewCreated. The combo view is hidden on pause, on scroll, on deselection and at combo end,
 * and each visibility change refreshes the whole list.
 */
package com.melrilia.livo.biz.gift.fragment

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.VibrateHelper
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.biz.baseui.views.ViewVisibleListener
import com.melrilia.livo.biz.gift.GiftSourceType
import com.melrilia.livo.biz.gift.R
import com.melrilia.livo.biz.gift.adapter.BizGiftAdapter1
import com.melrilia.livo.biz.gift.data.BizGiftInfo
import com.melrilia.livo.biz.gift.databinding.BizGiftContentBinding
import com.melrilia.livo.biz.gift.view.BizGiftItemComboView
import com.melrilia.livo.biz.gift.vm.BizGiftVM

class GiftContentFragment : BaseFragment() {

    companion object {
        const val MODE_DEFAULT = 1
        const val MODE_SPECIAL = 2
    }

    /**
     * Read by initView for the first render and replaced by each value the LiveData delivers; its
     * items' isSelect flags are set in place by scrollToSelectedGift.
     */
    var gifts: List<BizGiftInfo>? = null

    /**
     * These three values are copied into the adapter's userLevel, userWealthLevel and userIntimacy
     * only in initView, so later changes do not reach the adapter.
     */
    var columnSpacing: Int = 0
    var verticalSpacing: Int = 0
    var gridSpacing: Int = 0
    var selectable: Boolean = true
    var sendGiftListener: (gift: BizGiftInfo?) -> Unit = {}
    /**
     * Called with 1 when a gift that is not a repeat gift is selected, and with the combo view's
     * count on each combo change; the gift can be null there.
     */
    var sendRepeatGiftCountListener: (gift: BizGiftInfo?, comboNum: Int) -> Unit = { _, _ -> }
    var sourceType: GiftSourceType? = null
    var sourceId: Int = 0

    //是否自动滚动到选中项
    var scrollToSelected: Boolean = true

    // 数据获取模式，MODE_SPECIAL 时主动请求礼物数据
    var fetchMode: Int = MODE_DEFAULT
    /**
     * Matched against giftid when choosing which gift to preselect; no match falls back to the
     * first gift.
     */
    var selectedGiftId: String? = null
    var onSelectGiftListener: (gift: BizGiftInfo?) -> Unit = {}
    var sendRepeatGiftListener: (gift: BizGiftInfo, comboCount: Int) -> Unit = { _, _ -> }
    /**
     * Created on the first combo update and released when the view is destroyed.
     */
    private var vibrateHelper: VibrateHelper? = null
    private var binding: BizGiftContentBinding? = null
    var comboEndListener: () -> Unit = {}

    private var viewModel: BizGiftVM? = null
    /**
     * Created with the fragment, so it and its data outlive view recreation; only the RecyclerView
     * binding is redone.
     */
    private val giftAdapter: BizGiftAdapter1 = BizGiftAdapter1()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Stays null until here, which is why later methods check binding before touching views.
        binding = BizGiftContentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        vibrateHelper?.release()
    }

    override fun onPause() {
        super.onPause()
        if (binding == null) {
            return
        }
        // Hides the combo so it is not left showing or counting while the fragment is paused.
        binding?.giftItemCombo?.hideAndReset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment, so each instance fetches its own backpack
        // data.
        viewModel = ViewModelProvider(this).get(BizGiftVM::class.java)
        // initView runs first so the adapter and layout manager exist before the LiveData observer
        // can deliver data.
        initView()
        initData()
    }

    private fun initView() {
        if (binding == null) {
            return
        }
        binding?.rvGifts?.layoutManager = GridLayoutManager(context, 4)
        binding?.rvGifts?.addItemDecoration(BottomDecoration())
        giftAdapter.comboEnabled = selectable
        giftAdapter.userLevel = columnSpacing
        giftAdapter.userWealthLevel = verticalSpacing
        giftAdapter.userIntimacy = gridSpacing
        binding?.rvGifts?.adapter = giftAdapter
        binding?.rvGifts?.addOnScrollListener(giftsScrollListener)

        giftAdapter.callback = giftAdapterCallback
        // Marks the preselected gift before setList, so the list handed to the adapter already
        // carries its isSelect flag; the method does not scroll, it only selects and places the
        // combo.
        if (scrollToSelected) {
            scrollToSelectedGift()
        }
        giftAdapter.setList(gifts)
        binding?.giftItemCombo?.visibleListener = giftComboVisibilityListener
        binding?.giftItemCombo?.listener = giftComboListener
        binding?.giftItemCombo?.hideAndReset()

        // Uses the property's own list here; later updates come from the observer.
        setEmptyState(gifts.isNullOrEmpty())
    }

    private fun initData() {
        // shouldScrollToSelected is true only when no gifts were held yet, e.g. null at first
        // load, so reloads from updateSelectedGift do not preselect again.
        viewModel?.backpackGifts?.observe(viewLifecycleOwner) { gifts ->
            val shouldScrollToSelected = this.gifts.isNullOrEmpty()

            this.gifts = gifts
            giftAdapter.setList(gifts)

            setEmptyState(gifts.isEmpty())

            if (fetchMode == MODE_SPECIAL && shouldScrollToSelected) {
                scrollToSelectedGift()
            }
        }

        if (fetchMode == MODE_SPECIAL) {
            // The first request passes no selected gift.
            viewModel?.loadGiftBackpackInfo(null, sourceType, sourceId)
        }
    }

    private fun vibrate() {
        if (vibrateHelper == null) {
            vibrateHelper =
                VibrateHelper.getInstance()
        }
        vibrateHelper?.vibrate(activity)
    }

    fun resetComboState() {
        binding?.giftItemCombo?.hideAndReset()
        updateSelectedGift()
    }

    /**
     * Returns the first adapter item flagged isSelect, or null when none is selected.
     */
    val selectedGift: BizGiftInfo? get() {
        return giftAdapter.data
            ?.find { it.isSelect }
    }

    /**
     * Only MODE_SPECIAL reloads, passing the current selection; the new list then arrives through
     * the observer set in initData.
     */
    fun updateSelectedGift() {
        if (fetchMode == MODE_SPECIAL) {
            val selectedGift = giftAdapter.data
                ?.find { it.isSelect }

            viewModel?.loadGiftBackpackInfo(selectedGift, sourceType, sourceId)
        }
    }

    private fun scrollToSelectedGift() {
        if (binding == null) {
            return
        }
        gifts?.let {
            if (it.isNullOrEmpty()) {
                return
            }

            // indexOfFirst returns -1 on no match, and coerceAtLeast turns it into 0, so a null or
            // unknown selectedGiftId selects the first gift.
            val selectedIndex = it.indexOfFirst { it.giftid == selectedGiftId }.coerceAtLeast(0)
            val selectedItem = gifts?.getOrNull(selectedIndex) ?: return

            selectedItem.isSelect = true

            // Posted so that setList and a layout pass run first; if the item is not laid out,
            // findViewByPosition gives null and no combo is shown.
            binding?.rvGifts?.post {
                val selectedItemView: View? =
                    binding?.rvGifts?.getLayoutManager()?.findViewByPosition(selectedIndex)
                if (selectedItemView != null) {
                    // The combo is sized and placed to the item's child with id b3, not to the
                    // whole item view.
                    showComboAt(
                        selectedItemView.findViewById<ConstraintLayout>(R.id.b3),
                        selectedItem.icon
                    )
                }
            }

            // Redraws the item so its selected state shows.
            giftAdapter.notifyItemChanged(selectedIndex)
        }
    }

    private fun setEmptyState(isEmpty: Boolean) {
        if (binding == null) {
            return
        }
        if (isEmpty) {
            binding?.ivEmptyImage?.visibility = View.VISIBLE
            binding?.rvGifts?.visibility = View.GONE
        } else {
            binding?.ivEmptyImage?.visibility = View.GONE
            binding?.rvGifts?.visibility = View.VISIBLE
        }
    }

    private fun showComboAt(selectedItemView: View?, giftIcon: String?) {
        if (binding == null) return

        val giftItemCombo = binding?.giftItemCombo ?: return
        if (selectedItemView == null) return

        giftItemCombo.setComboIcon(giftIcon)

        val itemLocation = IntArray(2)
        selectedItemView.getLocationInWindow(itemLocation)
        val rootLocation = IntArray(2)
        binding?.getRoot()?.getLocationInWindow(rootLocation)

        // Window coordinates are made relative to the fragment root: item at (300, 900) with root
        // at (0, 600) places the combo at (300, 300) through setX and setY.
        val x: Int = itemLocation[0] - rootLocation[0]
        val y: Int = itemLocation[1] - rootLocation[1]
        val lp = giftItemCombo.layoutParams
        lp.width = selectedItemView.width
        lp.height = selectedItemView.height
        // Both animation dimensions use the item height, giving a square area.
        giftItemCombo.setAnimationSize(selectedItemView.height, selectedItemView.height)
        giftItemCombo.setLayoutParams(lp)
        giftItemCombo.setX(x.toFloat())
        giftItemCombo.setY(y.toFloat())
    }

    private val giftsScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any scroll state change, idle included, hides the combo, since it stays fixed
                // while items move.
                binding?.giftItemCombo?.hideAndReset()
            }
        }

    private val giftAdapterCallback: BizGiftAdapter1.GiftAdapterCallback =
        object : BizGiftAdapter1.GiftAdapterCallback {
            override fun onGiftSelected(giftInfo: BizGiftInfo?, giftItemView: View?) {
                // The combo is positioned on the item for both selection and deselection.
                showComboAt(
                    giftItemView,
                    giftInfo?.icon
                )

                if (giftInfo?.isSelect == true) {
                    sendGiftListener(giftInfo)
                    // A gift with no property, or whose property is not a repeat gift, reports a
                    // count of 1 at once; repeat gifts report counts through the combo view.
                    if (giftInfo.property == null ||
                        !giftInfo.property!!.isRepeatGift()
                    ) {
                        sendRepeatGiftCountListener(giftInfo, 1)
                    }
                } else { // 取消选中礼物时，隐藏连击视图
                    if (binding?.giftItemCombo?.isShown == true) {
                        // Hides the combo only if it is currently shown on screen.
                        onDismiss()
                    }
                    onSelectGiftListener(giftInfo)
                }
            }

            override fun isComboActive(): Boolean {
                // Tells the adapter whether a combo is running, judged by the overlay's
                // visibility.
                return binding?.giftItemCombo?.visibility == View.VISIBLE
            }

            override fun onDismiss() {
                binding?.giftItemCombo?.hideAndReset()
            }

            override fun onRefresh() {
                binding?.giftItemCombo?.startLooping()
            }

            override fun getCurrentGift(): BizGiftInfo? {
                // Same lookup as selectedGift.
                return giftAdapter.data.find { it.isSelect }
            }

            override fun onComboUpdated(giftInfo: BizGiftInfo, comboNumber: Int) {
                // The count goes to the host, is shown on the combo view and triggers a vibration.
                sendRepeatGiftListener(giftInfo, comboNumber)
                binding?.giftItemCombo?.comboNumber = comboNumber
                vibrate()
            }

            override fun onComboEnd() {
                binding?.giftItemCombo?.playOnce()
            }

            override fun onItemClick(giftInfo: BizGiftInfo?, giftItemView: View?) {
                onSelectGiftListener(giftInfo)
            }

        }

    private val giftComboListener: BizGiftItemComboView.ComboListener =
        object : BizGiftItemComboView.ComboListener {
            override fun onComboChanged(comboNumber: Int) {
                // Counts from the combo view are paired with the gift currently selected in the
                // adapter, which may be null.
                val selectedGift: BizGiftInfo? = giftAdapter.data?.find { it.isSelect }
                sendRepeatGiftCountListener.invoke(selectedGift, comboNumber)
            }

            override fun onComboEnd() {
                // Hiding here fires the visibility listener below, which resets the adapter's
                // combo state before the host is told.
                binding?.giftItemCombo?.hideAndReset()
                comboEndListener.invoke()
            }
        }

    private val giftComboVisibilityListener: ViewVisibleListener = object : ViewVisibleListener {
        @SuppressLint("NotifyDataSetChanged")
        override fun onVisibleChanged(visible: Boolean) {
            // combo 隐藏时重置适配器的连击状态
            if (!visible) {
                // Only hiding resets combo state; showing keeps it.
                giftAdapter.resetCombo()
            }
            // 显示或隐藏时都刷新列表
            giftAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Only the item at the adapter's last position gets an 85dp bottom offset; all others get 0.
     */
    class BottomDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            val itemCount = parent.adapter?.itemCount
            val itemPosition = parent.getChildAdapterPosition(view) // 获取当前item的位置
            if (itemPosition == (itemCount ?: 0) - 1) { // 判断是否为最后一个item
                outRect.bottom = BizUtils.dpToPx(85.0f)
            } else {
                outRect.bottom = 0
            }
        }
    }
}
