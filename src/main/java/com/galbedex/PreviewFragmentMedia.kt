/*
 * Shows a full-screen ViewPager2 preview of media items with a toolbar (back, title, select
 * toggle) and a bottom bar (origin toggle, optional snapshot toggle, confirm button). The item
 * lists come in through companion fields set by newInstance, and the settings come in through a
 * PreviewArgs parcel in the arguments. onCreate reads the settings, onViewCreated binds the views
 * and pager, and the page-change callback keeps the title and select state in step with the
 * visible page. Click handlers change selectedList or toggle state, then report each change
 * through ArgsManager. When scanArgs.firstShoot is set, a dataList index is always the pager
 * position plus one.
 */
package com.galbedex

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.TextUtilsCompat
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.galbedex.bean.MediaBean
import com.galbedex.bean.VideoBean
import com.galbedex.util.MediaToast
import com.galbedex.util.showToast
import com.galbedex.widget.BackView
import com.galbedex.widget.SelectedView
import java.util.Locale

/**
 * 预览界面，传入布局文件
 *
 */
class PreviewFragmentMedia : MediaBaseFragment(R.layout.Y), BarVisibleChangedListener {
    /**
     * The lists are static, so every instance of this fragment reads whichever lists the last
     * newInstance call stored. They hold references, not copies, so adds and removes made here
     * show up in the caller's list too.
     */
    companion object {
        var dataList: MutableList<MediaBean> = mutableListOf()

        var selectedList: MutableList<MediaBean> = mutableListOf()

        fun newInstance(
            previewArgs: PreviewArgs,
            dataList: MutableList<MediaBean>,
            selectedList: MutableList<MediaBean>
        ): PreviewFragmentMedia {
            // These assignments must happen before the fragment's view is created, because
            // onViewCreated reads both lists directly.
            this.dataList = dataList
            this.selectedList = selectedList
            val mediaPreviewFragment = PreviewFragmentMedia()
            val bundle = Bundle()
            bundle.putParcelable("PreviewArgs", previewArgs)
            mediaPreviewFragment.arguments = bundle
            return mediaPreviewFragment
        }
    }

    /**
     * 当前预览的位置
     */
    private var index = 0

    /**
     * 参数封装
     */
    private lateinit var scanArgs: ScanArgs

    /**
     * 回调
     */
    private lateinit var onPageChangeCallback: OnPageChangeCallback

    /**
     * 指针变化回调的Manager
     */
    private lateinit var argsManager: ArgsManager

    /**
     * 是否选中产品截图按钮, 来源于传入参数
     */
    private var snapshot: Boolean = false

    /**
     * 是否显示”产品截图“按钮, 来源于传入参数
     */
    private var showSnapshot: Boolean = false

    /**
     * ViewPager2
     */
    private lateinit var viewPager2: ViewPager2

    /**
     * toolbar
     */
    private lateinit var toolbar: FrameLayout

    /**
     * toolbar 中 tvTitle
     */
    private lateinit var tvTitle: TextView

    /**
     * toolbar 中 llSelect
     */
    private lateinit var llSelect: LinearLayout

    /**
     * toolbar 中 svSelect
     */
    private lateinit var svSelect: SelectedView

    /**
     * 底部栏
     */
    private lateinit var bottomBar: ConstraintLayout

    /**
     * 底部栏中 llOrigin
     */
    private lateinit var llOrigin: LinearLayout

    /**
     * 底部栏中 svOrigin
     */
    private lateinit var svOrigin: SelectedView

    /**
     * 底部栏中产品截图按钮
     */
    private var llSnapshot: LinearLayout? = null

    // 底部栏产品截图icon
    private var ivSnapshot: AppCompatImageView? = null

    /**
     * 底部栏中 tvConfirm
     */
    private lateinit var tvConfirm: TextView

    /**
     * 是否显示bar栏
     */
    private var showBar: Boolean = true

    /**
     * rtl
     */
    private val isRtl: Boolean
        get() = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 读取参数
        val args = arguments?.getParcelable<PreviewArgs>("PreviewArgs") ?: PreviewArgs()
        // If the arguments are missing, a default PreviewArgs() supplies every value. Here index
        // is still a dataList index; onViewCreated converts it to a pager position.
        showBar = args.showBar
        index = args.index
        scanArgs = args.scanArgs
        showSnapshot = args.showSnapshot
        snapshot = args.snapshot
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the registration at the end of onViewCreated, which creates a new
        // callback each time the view is built.
        viewPager2.unregisterOnPageChangeCallback(onPageChangeCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化 manager
        argsManager = ArgsManager(this)
        // 初始化View
        toolbar = view.findViewById(R.id.H6)
        tvTitle = view.findViewById(R.id.S6)
        val bvBack = view.findViewById<BackView>(R.id.w0)
        bvBack.setStatusColor(bvBack.context.getColor(R.color.X))
        bvBack.setOnClickListener { onBackClick(it) }
        // Mirrors the back arrow horizontally so it points the correct way in right-to-left
        // locales.
        if (isRtl) {
            bvBack.scaleX = -1f
        }
        llSelect = view.findViewById(R.id.W2)
        svSelect = view.findViewById(R.id.X5)
        bottomBar = view.findViewById(R.id.B0)
        llOrigin = view.findViewById(R.id.V2)
        svOrigin = view.findViewById(R.id.W5)
        tvConfirm = view.findViewById(R.id.R6)
        // 产品截图入口初始化
        llSnapshot = view.findViewById(R.id.X2)
        ivSnapshot = view.findViewById(R.id.H2)
        // 刷新一下产品截图确认框UI
        llSnapshot?.post {
            syncSnapshotSelected()
        }
        // 确保xml当前selected
        ivSnapshot?.setImageResource(if (snapshot) R.drawable.icon_image_snapshot_check else R.drawable.icon_image_snapshot_uncheck)
        llSnapshot?.visibility = if (showSnapshot) View.VISIBLE else View.GONE

        tvTitle.text =
            getString(R.string.bh)
        toolbar.isSelected = true
        svSelect.setIcons(
            R.drawable.media_icon_select_original_check,
            R.drawable.media_icon_select_original_uncheck
        )
        bottomBar.isSelected = true
        svOrigin.setIcons(
            R.drawable.media_icon_select_original_check,
            R.drawable.media_icon_select_original_uncheck
        )

        llSnapshot?.setOnClickListener { onSnapshotClick(it) }

        // 是否选中
        val selected = (dataList.getOrNull(index) ?: MediaBean(-1)).let { bean ->
            if (selectedList.contains(bean)) {
                // With order on, the badge shows the bean's 1-based place in selectedList. For
                // example, the third selected bean shows "3".
                svSelect.setText(if (scanArgs.order) "${selectedList.indexOf(bean) + 1}" else null)
                true
            } else {
                false
            }
        }
        llSelect.isSelected = selected
        // Converts the data index to a pager position. For example, args.index 3 with firstShoot
        // becomes pager position 2, so the title reads "3/…".
        if (scanArgs.firstShoot) {
            index--
        }
        // The title shows a 1-based position, for example "1/5" for pager position 0 with 5 items
        // (the pictures only: with firstShoot, dataList's first item is the camera tile).
        tvTitle.text = String.format(getString(R.string.ch), index + 1, dataList.size - if (scanArgs.firstShoot) 1 else 0)
        // Confirm is clickable only while at least one item is selected.
        tvConfirm.isEnabled = selectedList.isNotEmpty()
        tvConfirm.text = buildConfirmText()
        llSelect.setOnClickListener { onSelectClick(it) }
        llOrigin.isSelected = scanArgs.origin
        llOrigin.setOnClickListener { onOriginClick(it) }
        tvConfirm.setOnClickListener { onConfirmClick(it) }
        onBarVisible(showBar)
        // 初始化 Pager2
        viewPager2 = view.findViewById(R.id.j7)
        viewPager2.adapter = PreviewAdapter(this, scanArgs.firstShoot, dataList)
        // 监听选中
        onPageChangeCallback = object : OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The field keeps the pager position. The shadowing local below turns it into a
                // dataList index for the lookup.
                index = position
                tvTitle.text = String.format(
                    getString(R.string.ch),
                    index + 1, dataList.size - if (scanArgs.firstShoot) 1 else 0
                )
                var index = if (scanArgs.firstShoot) index + 1 else index
                val bean = dataList.getOrNull(index) ?: MediaBean(-1)
                val selectedIndex = selectedList.indexOf(bean)
                val selected = selectedIndex >= 0
                // The badge is only rewritten for selected items. Unselected items just clear
                // llSelect's selected state.
                if (selected) {
                    svSelect.setText(if (scanArgs.order) "${selectedIndex + 1}" else null)
                }
                llSelect.isSelected = selected
            }
        }
        viewPager2.registerOnPageChangeCallback(onPageChangeCallback)
        // Jumps to the starting page without animation. The title and select state were already
        // set above from the same position.
        viewPager2.setCurrentItem(index, false)
    }

    override fun onBarVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        // Toggles both bars together. onBarVisibilityChange touches only the origin row.
        toolbar.visibility = visibility
        bottomBar.visibility = visibility
    }

    override fun onBarVisibilityChange(visible: Boolean) {
        llOrigin.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 返回键事件
     *
     * @param view
     */
    private fun onBackClick(view: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * “确认”按钮事件，把结果返回
     *
     * @param view
     */
    private fun onConfirmClick(view: View) {
        // Sends the current origin and snapshot states. A missing snapshot row counts as not
        // selected.
        argsManager.notifyConfirm(llOrigin.isSelected, llSnapshot?.isSelected ?: false)
    }

    /**
     * 选中产品截图按钮同步
     */
    private fun syncSnapshotSelected() {
        // Restores the row's state from the snapshot value passed in the arguments.
        llSnapshot?.isSelected = snapshot
    }

    /**
     * 选中产品截图按钮
     *
     * @param view
     */
    private fun onSnapshotClick(view: View) {
        // 不高亮时点击高亮
        if (llSnapshot?.isSelected != true) {
            // The toast appears only when turning the snapshot option on, not when turning it off.
            MediaToast.show(context, R.string.MC)
            llSnapshot?.isSelected = true
            ivSnapshot?.setImageResource(R.drawable.icon_image_snapshot_check)
        } else {
            llSnapshot?.isSelected = false
            ivSnapshot?.setImageResource(R.drawable.icon_image_snapshot_uncheck)
        }
        
        // 回调指针
        argsManager.notifyChangeSnapshot(llSnapshot?.isSelected ?: false)
    }

    /**
     * “选中”按钮事件，把结果返回
     *
     * @param view
     */
    private fun onSelectClick(view: View) {
        // Converts the pager position to the dataList index. That same adjusted index is what
        // ArgsManager receives.
        val idx = if (scanArgs.firstShoot) index + 1 else index
        val bean = dataList.getOrNull(idx) ?: MediaBean(-1)
        if (selectedList.contains(bean)) { // 已经选中
            selectedList.remove(bean) // 移除
            view.isSelected = false // 取消选中
            // 更新与回调数据源
            argsManager.notifyChangeSelected(idx, false)
        } else { // 没选中
            // The checks run in order: size, then video duration, then count. An oversized item
            // therefore shows the size toast even when the selection is already full. Both early
            // returns leave the confirm button untouched, since nothing changed.
            if (bean.size > scanArgs.maxSize) { // 大小超过最大值
                // The limit is shown in whole units after two divisions by 1024. For example, a
                // maxSize of 15000000 displays as 14.
                val msg = String.format(getString(R.string.eh), (scanArgs.maxSize / 1024 / 1024).toInt())
                view.context.showToast(msg)
                return
            } else if (bean is VideoBean && bean.duration > VideoBean.durationMax) { // 时长超过最长值
                view.context.showToast(getString(R.string.gh))
                return
            } else if (selectedList.size < scanArgs.maxSelectedCount) { // 未超过最大可选数
                // 添加到已选，加序号
                selectedList.add(bean)
                view.isSelected = true
                // A newly added bean is always last in selectedList, so its badge number equals
                // the list size.
                svSelect.setText(if (scanArgs.order) "${selectedList.size}" else null)
                // 更新与回调数据源
                argsManager.notifyChangeSelected(idx, true)
            } else { // 提示数量超限
                // mediaType IMAGE uses its own over-limit message. Every other type uses the generic
                // one. Both are formatted with maxSelectedCount.
                val resId = if (scanArgs.mediaType == ScanArgs.IMAGE) R.string.Sg else null
                val msg = String.format(
                    view.context.getString(resId ?: R.string.fh),
                    scanArgs.maxSelectedCount
                )
                // The over-limit case falls through to the confirm refresh below, which leaves the
                // text unchanged because the list did not change.
                view.context.showToast(msg)
            }
        }
        // 更新生效按钮
        tvConfirm.isEnabled = selectedList.isNotEmpty()
        // This refresh runs after a removal or an addition, so the count shown in brackets stays
        // in step with the list.
        tvConfirm.text = buildConfirmText()
    }

    /**
     * 选中原图按钮事件
     *
     * @param view
     */
    private fun onOriginClick(view: View) {
        llOrigin.isSelected = !llOrigin.isSelected // 选中 & 取消
        // Writes the toggled state back into scanArgs before notifying. Later reads in this
        // fragment then see the new value.
        scanArgs.origin = llOrigin.isSelected // 更新数据源
        argsManager.notifyOriginChanged(scanArgs.origin) // 更新回调
    }

    /**
     * 生成上下文的”确认“文本
     */
    private fun buildConfirmText(): CharSequence {
        // For example, confirmText "Done" with 3 selected gives "Done(3)". An empty selection
        // shows just "Done".
        val feedbackText = if (selectedList.isEmpty()) {
            ""
        } else {
            "(${selectedList.size})"
        }
        return "${scanArgs.confirmText}$feedbackText"
    }
}
