/*
 * Lets the user pick a room mode and a seat-count card, then sends that pair through RoomModeVM.
 * initData copies the launch Intent extras into fields, and it must run before initView because
 * initView builds its starting selection from them. Tapping a mode card rebuilds the ViewPager2
 * seat list with a default count preselected, and tapping a seat card leaves only that card
 * selected. submit reads both selections back from the two adapters and checks the couple-mode
 * SVIP level before calling the view model. The result observer set up in initListener closes the
 * screen on success or shows a toast on failure.
 */
package com.melrilia.livo.room.mode

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.showLongToast
import com.melrilia.livo.biz.baseui.dialog.not_reached.NotReachedSVIPDialog
import com.melrilia.livo.databinding.ActivityRoomModeBinding
import com.melrilia.livo.room.mode.adapter.ModeContentAdapter
import com.melrilia.livo.room.mode.adapter.ModeSelectAdapter
import com.melrilia.livo.room.mode.adapter.ModeSelectBean
import com.melrilia.livo.room.mode.adapter.RoomContentCouple
import com.melrilia.livo.room.mode.adapter.RoomContentFree
import com.melrilia.livo.room.mode.adapter.RoomContentHost
import com.melrilia.livo.room.mode.adapter.RoomModeEntity
import com.melrilia.livo.room.mode.vm.RoomModeVM

@Route(path = "/app/room/room_mode_setting")
class RoomModeActivity : BaseActivity() {

    /**
     * Nullable binding: every method that touches views returns early when it is null instead of
     * throwing.
     */
    private var _binding: ActivityRoomModeBinding? = null
    private val binding: ActivityRoomModeBinding? get() = _binding

    private val modeSelectAdapter = ModeSelectAdapter()
    private val modeContentAdapter = ModeContentAdapter()

    /**
     * Created lazily on first access, which happens in initListener.
     */
    private val viewModel by lazy { ViewModelProvider(this)[RoomModeVM::class.java] }

    // ==== 初始化参数（Intent 传入） ====
    private var liveId: String = ""
    /**
     * Used when the Intent carries no seat extra; it also selects the matching card on first
     * render.
     */
    private var seatNum: Int = 8
    /**
     * Mode code as mapped in selectedModeCode: "1" free, "2" host, "3" couple; updateSubmitState
     * compares the current selection against it.
     */
    private var mode: String = "1"
    private var coupleBg: String = ""
    private var coupleVipIcon: String = ""
    /**
     * Minimum BizUtils.svip required to submit couple mode; with the default 0, any non-negative
     * svip passes.
     */
    private var coupleVipLevel: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityRoomModeBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // initData fills the fields that initView renders from, and initListener wires submit
        // last.
        initData()
        initView()
        initListener()
    }

    override fun initImmersionBar() {
        // Transparent bars with dark status-bar text drawn over the activity content.
        ImmersionBar.with(this, false).apply {
            transparentBar()
            statusBarDarkFont(true)
            init()
        }
    }


    // 空实现：不设置状态栏颜色
    override fun setStatusBarColorResource(color: Int) {}


    private fun initData() {
        // Missing string extras fall back to "" or "1", so the fields stay non-null.
        liveId = intent.getStringExtra("key_room_live_id") ?: ""
        seatNum = intent.getIntExtra("key_room_seat_num", 8)
        mode = intent.getStringExtra("key_room_mode") ?: "1"
        coupleBg = intent.getStringExtra("key_room_couple_bg") ?: ""
        coupleVipIcon = intent.getStringExtra("key_room_couple_vip_icon") ?: ""
        coupleVipLevel = intent.getIntExtra("key_room_couple_vip_level", 0)
    }

    private fun initView() {
        val bd = binding ?: return
        bd.topBar.setTitle(StringUtils.getStringRes(R.string.Zv))

        // 模式选择卡
        bd.rvModeSelect.isNestedScrollingEnabled = false
        // Two columns for three mode cards, so the third card wraps to a second row.
        bd.rvModeSelect.layoutManager = GridLayoutManager(this, 2)
        bd.rvModeSelect.adapter = modeSelectAdapter
        // position indexes the list built in initModeList.
        modeSelectAdapter.setOnItemClickListener { _, _, position -> onModeSelected(position) }
        initModeList()

        // 座位卡 —— 用 ViewPager2 做横向滑动
        val recycler = bd.vpContent.getChildAt(0) as RecyclerView
        // ViewPager2's only child is its internal RecyclerView; turning off clipping lets
        // neighbouring cards draw inside the side padding.
        recycler.clipToPadding = false
        recycler.clipChildren = false
        recycler.overScrollMode = View.OVER_SCROLL_NEVER
        // 两侧各留 20dp 内边距
        val sideScroll = 20.dpToPxInt()
        // With 20dp padding on each side, every page is 40dp narrower than the pager, so the edges
        // of the neighbouring cards show.
        recycler.setPadding(sideScroll, 0, sideScroll, 0)

        // Removes any earlier decorations so that only the spacing decoration below applies.
        while (recycler.itemDecorationCount > 0) recycler.removeItemDecorationAt(0)
        recycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            private val itemSpacing = 6.dpToPxInt() // 每张卡片间距
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Example with 3 cards and 6dp spacing in LTR: card 0 gets left 0 and right 6,
                // card 1 gets 6 and 6, card 2 gets 6 and 0, so adjacent cards sit 12dp apart.
                val pos = parent.getChildAdapterPosition(view)
                val total = parent.adapter?.itemCount ?: 0
                // In RTL the first card sits on the right, so the zero offsets switch sides.
                if (BizUtils.isRtl()) {
                    // RTL：视觉左右镜像，卡片之间仍然保留间距
                    outRect.right = if (pos == 0) 0 else itemSpacing
                    outRect.left = if (pos == total - 1) 0 else itemSpacing
                } else {
                    // LTR：首张左侧、末张右侧不留间距
                    outRect.left = if (pos == 0) 0 else itemSpacing
                    outRect.right = if (pos == total - 1) 0 else itemSpacing
                }
            }
        })

        bd.vpContent.adapter = modeContentAdapter
        modeContentAdapter.setOnItemClickListener { _, _, position -> onSeatSelected(position) }
        // Keeps the dot indicator in step with both dragging and settled page changes.
        bd.vpContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // 跟随手指实时滚动指示条
                bd.indicator.onPageScrolled(position, positionOffset)
            }
            override fun onPageSelected(position: Int) {
                // 同步指示条选中位置
                bd.indicator.setSelected(position)
            }
        })

        // 根据传入 mode 渲染座位内容
        when (mode) {
            "2" -> setupHostContent(seatNum)
            "3" -> setupCoupleContent(seatNum)
            else -> setupFreeContent(seatNum)
        }

        // 初次进入直接启用提交按钮
        setSubmitEnabled(true)
    }




    /**
     * After a mode change, submit is enabled only if a seat card is selected; otherwise it stays
     * enabled. onModeSelected always preselects a seat (for example 10 for host), so after a
     * switch this is true.
     */
    private fun updateSubmitState() {
        val enabled = if (selectedModeCode() != mode) {
            // 切换模式后必须再选座位
            hasSelectedSeat()
        } else if (selectedSeatNum() != seatNum) {
            // 没切模式但座位变了 → 可提交
            true
        } else {
            // 座位未变同样可提交
            true
        }
        setSubmitEnabled(enabled)
    }

    /**
     * Only RoomModeEntity items count; other list items are ignored.
     */
    private fun hasSelectedSeat(): Boolean = modeContentAdapter.data.any {
        it is RoomModeEntity && it.selected
    }

    /**
     * Returns null when no mode card is selected; the when covers all three types.
     */
    private fun selectedModeCode(): String? {
        val selected = modeSelectAdapter.data.firstOrNull { it.selected } ?: return null
        return when (selected.type) {
            ModeSelectBean.ModeSelectType.TypeFree -> "1"
            ModeSelectBean.ModeSelectType.TypeHost -> "2"
            ModeSelectBean.ModeSelectType.TypeCouple -> "3"
        }
    }

    /**
     * Null when no seat card is selected; if several were selected, the first one's seatCount
     * wins.
     */
    private fun selectedSeatNum(): Int? {
        return modeContentAdapter.data.filterIsInstance<RoomModeEntity>()
            .firstOrNull { it.selected }?.seatCount
    }

    private fun initListener() {
        val bd = binding ?: return
        // A success result finishes the activity; a failure shows its message, or an empty toast
        // when the message is null.
        viewModel.modeResult.observe(this) { result ->
            result.onSuccess {
                finish()
            }.onFailure {
                showLongToast(it.message.orEmpty())
            }
        }
        // Every validation step happens inside submit, so the button's enabled state only affects
        // appearance and clickability.
        bd.tvSubmitMode.setOnSingleClickListener { submit() }
    }

    /**
     * Exactly one card is selected when mode is "1", "2" or "3". Any other value selects none, so
     * selectedModeCode returns null and submit shows the R.string.aw toast, even though initView
     * falls back to the free seat list.
     */
    private fun initModeList() {
        val list = ArrayList<ModeSelectBean>()
        list.add(ModeSelectBean().apply {
            iconRes = R.drawable.icon_room_mode_free
            name = StringUtils.getStringRes(R.string.Iv)
            type = ModeSelectBean.ModeSelectType.TypeFree
            selected = mode == "1"
        })
        list.add(ModeSelectBean().apply {
            iconRes = R.drawable.icon_room_mode_host
            name = StringUtils.getStringRes(R.string.Mw)
            type = ModeSelectBean.ModeSelectType.TypeHost
            selected = mode == "2"
        })
        list.add(ModeSelectBean().apply {
            iconRes = R.drawable.icon_room_mode_couple
            name = StringUtils.getStringRes(R.string.jw)
            type = ModeSelectBean.ModeSelectType.TypeCouple
            selected = mode == "3"
        })
        modeSelectAdapter.setList(list)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onModeSelected(position: Int) {
        // Clearing every card first keeps at most one mode selected.
        modeSelectAdapter.data.forEach { it.selected = false }
        modeSelectAdapter.data.getOrNull(position)?.apply {
            selected = true
            when (type) {
                // Each default (2, 8, 10) matches a card in its list, so the rebuilt list always
                // has a selected seat.
                ModeSelectBean.ModeSelectType.TypeCouple -> setupCoupleContent(2)
                ModeSelectBean.ModeSelectType.TypeFree -> setupFreeContent(8)
                ModeSelectBean.ModeSelectType.TypeHost -> setupHostContent(10)
            }
        }
        modeSelectAdapter.notifyDataSetChanged()
        updateSubmitState()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onSeatSelected(position: Int) {
        // An out-of-range position clears all selections and selects nothing.
        modeContentAdapter.data.forEach { if (it is RoomModeEntity) it.selected = false }
        (modeContentAdapter.data.getOrNull(position) as? RoomModeEntity)?.apply { selected = true }
        modeContentAdapter.notifyDataSetChanged()
        updateSubmitState()
    }

    private fun setupCoupleContent(selectSeatNum: Int? = null) {
        val list = ArrayList<RoomModeEntity>()
        list.add(RoomContentCouple(
            2,
            StringUtils.getStringRes(R.string.iw),
            coupleBg,
            coupleVipIcon
        ).apply {
            // Selected only on an exact count match; on first render this happens only when
            // seatNum is 2.
            selected = (selectSeatNum != null && selectSeatNum == seatCount)
        })
        modeContentAdapter.setList(list)
        val bd = binding ?: return
        // When nothing is selected, indexOfFirst gives -1, which is clamped to page 0.
        val selIdx = list.indexOfFirst { it.selected }.coerceAtLeast(0)
        // false jumps straight to the page without a scroll animation.
        bd.vpContent.setCurrentItem(selIdx, false)
        // offscreenPageLimit 与卡片数一致，全部卡片保留在内存中
        bd.vpContent.offscreenPageLimit = list.size
        // Couple mode has a single card, so the indicator is hidden.
        bd.indicator.visibility = View.GONE
    }

    private fun setupFreeContent(selectSeatNum: Int? = null) {
        val list = ArrayList<RoomModeEntity>()
        // Free mode offers 8, 15 and 20 seats; a starting seatNum of, for example, 12 matches
        // none, so nothing is selected and page 0 shows.
        list.add(RoomContentFree(8, "", StringUtils.getStringRes(R.string.Hv), R.drawable.icon_room_mode_free_seat_8).apply {
            selected = (selectSeatNum != null && selectSeatNum == seatCount)
        })
        list.add(RoomContentFree(15, "", StringUtils.getStringRes(R.string.Fv), R.drawable.icon_room_mode_free_seat_15).apply {
            selected = (selectSeatNum != null && selectSeatNum == seatCount)
        })
        list.add(RoomContentFree(20, "", StringUtils.getStringRes(R.string.Gv), R.drawable.icon_room_mode_free_seat_20).apply {
            selected = (selectSeatNum != null && selectSeatNum == seatCount)
        })
        modeContentAdapter.setList(list)
        val bd = binding ?: return
        val selIdx = list.indexOfFirst { it.selected }.coerceAtLeast(0)
        bd.vpContent.setCurrentItem(selIdx, false)
        // 让所有卡片都保留在内存里 → 切页瞬间不会重建
        bd.vpContent.offscreenPageLimit = list.size
        bd.indicator.visibility = View.VISIBLE
        bd.indicator.dotCount = list.size
        // Example: seatNum 15 gives selIdx 1, so the second of three dots is highlighted.
        bd.indicator.setSelected(selIdx)
    }

    private fun setupHostContent(selectSeatNum: Int? = null) {
        val list = ArrayList<RoomModeEntity>()
        // Host mode offers 10 and 14 seats.
        list.add(RoomContentHost(10, "", StringUtils.getStringRes(R.string.Kw), StringUtils.getStringRes(R.string.Nw), R.drawable.icon_room_mode_host_seat_9).apply {
            selected = (selectSeatNum != null && selectSeatNum == seatCount)
        })
        list.add(RoomContentHost(14, "", StringUtils.getStringRes(R.string.Jw), StringUtils.getStringRes(R.string.Nw), R.drawable.icon_room_mode_host_seat_12).apply {
            selected = (selectSeatNum != null && selectSeatNum == seatCount)
        })
        modeContentAdapter.setList(list)
        val bd = binding ?: return
        val selIdx = list.indexOfFirst { it.selected }.coerceAtLeast(0)
        bd.vpContent.setCurrentItem(selIdx, false)
        // Keeps every card in memory, as in the other two setups.
        bd.vpContent.offscreenPageLimit = list.size
        bd.indicator.visibility = View.VISIBLE
        bd.indicator.dotCount = list.size
        bd.indicator.setSelected(selIdx)
    }

    private fun setSubmitEnabled(enable: Boolean) {
        // The enabled flag and both colours change together, so the look always matches
        // clickability.
        val bd = binding ?: return
        bd.tvSubmitMode.isEnabled = enable
        if (enable) {
            bd.tvSubmitMode.setTextColor(ContextCompat.getColor(this, R.color.ep))
            bd.tvSubmitMode.setBackgroundResource(R.drawable.bt_confirm_enable)
        } else {
            bd.tvSubmitMode.setTextColor(ContextCompat.getColor(this, R.color.X5))
            bd.tvSubmitMode.setBackgroundResource(R.drawable.round30_aab7c4_alpha20)
        }
    }

    private fun submit() {
        // Checks run in order: mode, then seat, then SVIP level; the first failure shows feedback
        // and stops before any request.
        val newMode = selectedModeCode() ?: run {
            showLongToast(StringUtils.getStringRes(R.string.aw))
            return
        }
        val newSeatNum = selectedSeatNum() ?: run {
            showLongToast(StringUtils.getStringRes(R.string.bw))
            return
        }
        // 情侣模式要求 SVIP 达到门槛
        if (newMode == "3" && BizUtils.svip < coupleVipLevel) {
            val dialog = NotReachedSVIPDialog().apply {
                level = coupleVipLevel
                message = StringUtils.getStringRes(R.string.lK, coupleVipLevel)
            }
            dialog.show(supportFragmentManager, "NotReachedSVIPDialog")
            return
        }
        // The outcome returns through viewModel.modeResult, observed in initListener.
        viewModel.switchMicMode(newMode, newSeatNum, liveId)
    }
}
