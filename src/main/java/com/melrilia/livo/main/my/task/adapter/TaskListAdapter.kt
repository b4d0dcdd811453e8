/*
 * Renders task-center cards of two kinds in one list, choosing the holder by the item's type in
 * onCreateDefViewHolder and filling it in convert. A group card shows a title with reached/target
 * counts, a styled detail line and an action button. It also shows a horizontal inner list with
 * edge shadows and a small sliding progress indicator. A tiling card shows a titled vertical inner
 * list whose item taps open a description dialog. When haveTab is set, the card at position 0
 * drops its top placeholder and background and keeps only bottom-rounded corners.
 */
package com.melrilia.livo.main.my.task.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.applyStyledText
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.databinding.ItemTaskCenterListGroupBinding
import com.melrilia.livo.databinding.ItemTaskCenterListTilingBinding
import com.melrilia.livo.dispatch.GlobalDispatchManager
import com.melrilia.livo.main.my.task.TaskCenterDescDialog

/**
 * The base adapter starts with null data, so the list is empty until data is set on it.
 */
class TaskListAdapter(
    val haveTab: Boolean = false
) : BaseMultiItemQuickAdapter<MultiItemEntity, TaskListAdapter.Holder>(null) {

    /**
     * Sealed so the when in convert only has to handle these two binding-backed holders.
     */
    sealed class Holder(view: View) : BaseViewHolder(view) {

        class Group(val binding: ItemTaskCenterListGroupBinding) : Holder(binding.root)

        class Tiling(val binding: ItemTaskCenterListTilingBinding) : Holder(binding.root)

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(holder: Holder, item: MultiItemEntity) {

        when (holder) {
            is Holder.Group -> {
                // A mismatched item returns without touching any view, so the holder keeps
                // whatever it showed from an earlier bind.
                if (item !is TaskListState.TaskGroup) return
                val binding = holder.binding
                val group = item.taskGroupList

                // Both branches set every view they touch because holders are recycled; a holder
                // first bound at position 0 must get its placeholder and top background back when
                // it is reused lower down.
                if (haveTab && holder.adapterPosition == 0) {
                    binding.topPlaceholder.visibility = View.GONE
                    binding.clTaskListContent.setBackgroundResource(R.drawable.round_bottom16_ffffff)
                    binding.vTopBg.visibility = View.GONE
                } else {
                    binding.topPlaceholder.visibility = View.VISIBLE
                    binding.clTaskListContent.setBackgroundResource(R.drawable.round16_white_ffffff)
                    binding.vTopBg.visibility = View.VISIBLE
                }

                // For example, title "Daily" with 2 reached of 5 gives "Daily" with "(2/5)" on the
                // next line.
                binding.tvTaskItemTitle.text = group.gTitle + "\n(${group.gReachNums}/${group.gTargetNums})"

                // A missing detail title or attribute map falls back to empty, so the styled text
                // call always gets non-null input.
                applyStyledText(
                    context, group.gDetailTitle ?: "", group.gDetailTitleAttrs ?: emptyMap(), binding.tvGroupTitle
                )
                if (BizUtils.isRtl()) {
                    binding.tvGroupTitle.textDirection = View.TEXT_DIRECTION_RTL
                }

                binding.tvGo.text = group.btnTitle

                // A complete group passes the same color three times, so its button shows no
                // visible gradient; an incomplete one fades from O8 to R4.
                binding.tvGo.background = if (group.checkIsComplete()) {
                    createGradientDrawable(
                        colors = intArrayOf(
                            ContextCompat.getColor(BizUtils.getContext(), R.color.b4),
                            ContextCompat.getColor(BizUtils.getContext(), R.color.b4),
                            ContextCompat.getColor(BizUtils.getContext(), R.color.b4),
                        ),
                        cornerRadiusDp = 17f,
                        context = BizUtils.getContext()
                    )
                } else {
                    createGradientDrawable(
                        colors = intArrayOf(
                            ContextCompat.getColor(BizUtils.getContext(), R.color.O8),
                            ContextCompat.getColor(BizUtils.getContext(), R.color.O8),
                            ContextCompat.getColor(BizUtils.getContext(), R.color.R4),
                        ),
                        cornerRadiusDp = 17f,
                        context = BizUtils.getContext()
                    )
                }

                // The text color follows the same completion check as the background above.
                binding.tvGo.setTextColor(
                    if (group.checkIsComplete()) {
                        ContextCompat.getColor(context, R.color.N4)
                    } else {
                        ContextCompat.getColor(context, R.color.ep)
                    }
                )


                binding.vProgressBg.background =
                    createGradientDrawable(
                        colors = intArrayOf(
                            ContextCompat.getColor(BizUtils.getContext(), R.color.p5),
                            ContextCompat.getColor(BizUtils.getContext(), R.color.p5),
                            ContextCompat.getColor(BizUtils.getContext(), R.color.p5),
                        ),
                        cornerRadiusDp = 4f,
                        context = BizUtils.getContext()
                    )


                binding.vProgress.background =
                    createGradientDrawable(
                        colors = intArrayOf(
                            ContextCompat.getColor(BizUtils.getContext(), R.color.H4),
                            ContextCompat.getColor(BizUtils.getContext(), R.color.H4),
                            ContextCompat.getColor(BizUtils.getContext(), R.color.H4),
                        ),
                        cornerRadiusDp = 4f,
                        context = BizUtils.getContext()
                    )


                // The margin is reset to 0 on every bind because the inner list starts unscrolled;
                // the scroll listener below captures this same lp object and moves the indicator
                // by changing its start margin.
                val lp = binding.vProgress.layoutParams as ConstraintLayout.LayoutParams
                lp.marginStart = 0
                binding.vProgress.layoutParams = lp

                // A new layout manager and adapter are made on every bind, so the inner list's
                // scroll position starts over for each item.
                binding.rvGroupContent.layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                val taskGroupAdapter = TaskProgressAdapter()
                binding.rvGroupContent.adapter = taskGroupAdapter

                taskGroupAdapter.setList(group.groupUIStateItems)
                // Clearing first keeps a recycled holder from stacking another listener on each
                // rebind.
                binding.rvGroupContent.clearOnScrollListeners()
                binding.rvGroupContent.addOnScrollListener(object :
                    RecyclerView.OnScrollListener() {

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // In LTR the left shadow follows canScrollHorizontally(-1) and the right
                        // shadow follows +1; RTL swaps the two directions, and the shadows are
                        // mirrored further down.
                        val canScrollHorizontallyEnd = if (BizUtils.isRtl()) {
                            recyclerView.canScrollHorizontally(1)
                        } else {
                            recyclerView.canScrollHorizontally(-1)
                        }
                        val canScrollHorizontallyStart = if (BizUtils.isRtl()) {
                            recyclerView.canScrollHorizontally(-1)
                        } else {
                            recyclerView.canScrollHorizontally(1)
                        }

                        binding.ivRightShadow.visibility =
                            if (canScrollHorizontallyStart) View.VISIBLE else View.GONE
                        binding.ivLeftShadow.visibility =
                            if (canScrollHorizontallyEnd) View.VISIBLE else View.GONE

                        // offset is the current scroll position, extent the visible width and
                        // range the full content width, so range - extent is how far the list can
                        // scroll.
                        val offset = recyclerView.computeHorizontalScrollOffset()
                        val extent = recyclerView.computeHorizontalScrollExtent()
                        val range = recyclerView.computeHorizontalScrollRange()

                        // 根据滚动位置计算进度条的起始偏移
                        val maxWidth = range - extent
                        // When content fits (maxWidth 0 or less), the margin stays at the value
                        // set at bind time.
                        if (maxWidth > 0) {
                            if (BizUtils.isRtl()) {
                                // RTL
                                val progressWidth =
                                    (maxWidth - offset).toFloat() / maxWidth * 16.dpToPxInt()
                                lp.marginStart = progressWidth.toInt()
                                binding.vProgress.layoutParams = lp
                            } else {
                                // LTR
                                val progressWidth = offset.toFloat() / maxWidth * 16.dpToPxInt()
                                lp.marginStart = progressWidth.toInt()
                                binding.vProgress.layoutParams = lp
                            }
                        }
                    }
                })

                // Under RTL the right shadow is mirrored and the left one is set back to normal.
                if (BizUtils.isRtl()) {
                    binding.ivRightShadow.scaleX = -1f
                    binding.ivLeftShadow.scaleX = 1f
                }
                // 刷新右侧阴影
                binding.rvGroupContent.post {
                    // This runs after the inner list has laid out and checks whether there is more
                    // content on the far side. It can only make the right shadow visible, never
                    // hide it.
                    binding.rvGroupContent.smoothScrollBy(0, 0)
                    if ((if (BizUtils.isRtl()) binding.rvGroupContent.canScrollHorizontally(-1) else binding.rvGroupContent.canScrollHorizontally(
                            1
                        ))
                    ) {
                        binding.ivRightShadow.visibility = View.VISIBLE
                    }
                }

                // Taps do nothing when the group has no URL or is already complete; otherwise the
                // URL is dispatched with the item view's context.
                binding.tvGo.setOnSingleClickListener {
                    if (group.btnUrl.isNullOrEmpty()) return@setOnSingleClickListener
                    if (group.checkIsComplete()) return@setOnSingleClickListener
                    GlobalDispatchManager.dispatchUrl(context, group.btnUrl)
                }

                binding.rvGroupContent.setOnTouchListener { v, event ->
                    when (event.action) {
                        // The disallow request passes up through every ancestor, so horizontal
                        // drags stay with the inner list while the finger is down.
                        MotionEvent.ACTION_DOWN,
                        MotionEvent.ACTION_MOVE -> {
                            // 禁止父视图（NestedScrollView）拦截事件
                            v.parent.requestDisallowInterceptTouchEvent(true)
                        }

                        MotionEvent.ACTION_UP,
                        MotionEvent.ACTION_CANCEL -> {
                            // 恢复父视图拦截事件
                            v.parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                    false // 返回false让RecyclerView正常处理滑动
                }
            }

            is Holder.Tiling -> {
                // Like the group branch, a mismatched item leaves the recycled views as they were.
                if (item !is TaskListState.TaskTiling) return
                val binding = holder.binding

                // The first card under a tab also hides its title, icon and title spacer, not just
                // the placeholder and background.
                if (haveTab && holder.adapterPosition == 0) {
                    binding.topPlaceholder.visibility = View.GONE
                    binding.clTaskListContent.setBackgroundResource(R.drawable.round_bottom16_ffffff)
                    binding.tvTaskItemTitle.visibility = View.GONE
                    binding.ivTaskItemIcon.visibility = View.GONE
                    binding.spaceTitle.visibility = View.GONE
                    binding.vTopBg.visibility = View.GONE
                } else {
                    binding.topPlaceholder.visibility = View.VISIBLE
                    binding.clTaskListContent.setBackgroundResource(R.drawable.round16_white_ffffff)
                    binding.tvTaskItemTitle.visibility = View.VISIBLE
                    binding.ivTaskItemIcon.visibility = View.VISIBLE
                    binding.spaceTitle.visibility = View.VISIBLE
                    binding.vTopBg.visibility = View.VISIBLE
                }

                binding.tvTaskItemTitle.text = item.title

                val taskAdapter = TaskAdapter()
                // With nested scrolling off, the inner vertical list does not join nested
                // scrolling with the outer scroll container.
                binding.rvTilingContent.isNestedScrollingEnabled = false
                binding.rvTilingContent.layoutManager = LinearLayoutManager(context)
                binding.rvTilingContent.adapter = taskAdapter
                // getOrNull ignores a tap whose position is no longer in the data. The dialog is
                // shown only when the top activity is a FragmentActivity; otherwise the tap does
                // nothing.
                taskAdapter.setOnItemClickListener { _, _, position ->
                    val task = taskAdapter.data.getOrNull(position) ?: return@setOnItemClickListener
                    val activity = ActivityUtils.getTopActivity() as? FragmentActivity
                    activity?.let { act ->
                        TaskCenterDescDialog().apply {
                            taskInfo = task
                            showDialog(act.supportFragmentManager, null)
                        }
                    }
                }

                val list = item.taskList
                taskAdapter.setList(list)
            }
        }

    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Only TYPE_GROUP is checked, so any other view type, TYPE_TILING included, gets a tiling
        // holder; both inflate without attaching to the parent.
        return if (viewType == TaskListState.TYPE_GROUP) {
            val binding =
                ItemTaskCenterListGroupBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
            Holder.Group(binding)
        } else {
            val binding =
                ItemTaskCenterListTilingBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
            Holder.Tiling(binding)
        }
    }

}
