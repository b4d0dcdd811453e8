/*
 * Spaces RecyclerView items by giving each side half of a dp-based gap, and can fill those gaps
 * with a divider color. When the color is non-zero and the layout manager is a LinearLayoutManager
 * (grids included), onDraw builds one path: a counter-clockwise rectangle over the list area, then
 * clockwise cut-outs for each laid-out child and for empty space before the first item, after the
 * last item and at the end of partly filled grid rows. addLinearDividers walks the attached
 * positions in order and threads a two-slot array through addItemDividers to carry row state. The
 * path and paint are fields reused on every draw.
 */
package com.melrilia.livo.biz.baseui.recyclerview

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * horizontalSpace and verticalSpace are given in dp and overwritten with pixel values in init, so
 * any later assignment must already be in pixels; showDivider is an ARGB color where 0 turns
 * drawing off.
 */
open class ListDecoration(
    var horizontalSpace: Float,
    var verticalSpace: Float,
    @ColorInt showDivider: Int
) : RecyclerView.ItemDecoration() {

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dividerColor = showDivider
    val path: Path = Path()

    init {
        horizontalSpace = horizontalSpace.dpToPx()
        verticalSpace = verticalSpace.dpToPx()
        paint.style = Paint.Style.FILL
        paint.color = dividerColor
    }

    constructor(globalSpace: Float) : this(globalSpace, globalSpace, 0x00000000)

    constructor(globalSpace: Float, @ColorInt dividerColor: Int) : this(
        globalSpace,
        globalSpace,
        dividerColor
    )

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Rect.set(left, top, right, bottom) through the indexed-set operator: each side gets half
        // the gap, so two neighbours end up a full gap apart. Example: 10dp at density 2 is 20px,
        // giving 10px per side; 15px gives 7px per side through integer division.
        outRect[horizontalSpace.toInt() / 2, verticalSpace.toInt() / 2, horizontalSpace.toInt() / 2] = verticalSpace.toInt() / 2
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val layoutManager = parent.layoutManager
        // GridLayoutManager extends LinearLayoutManager, so grids are drawn too; a zero color or
        // any other layout manager draws nothing.
        if (dividerColor != 0 && layoutManager is LinearLayoutManager) {
            val orientation = layoutManager.orientation
            path.reset()
            // For a vertical list the base rectangle spans the full height and is inset left and
            // right by padding plus half a gap, matching the item edges after their offsets; a
            // horizontal list insets top and bottom instead.
            val left = 0f + if (orientation == LinearLayoutManager.HORIZONTAL) 0f else parent.paddingStart + horizontalSpace / 2
            var right = parent.width.toFloat() - if (orientation == LinearLayoutManager.HORIZONTAL) 0f else parent.paddingEnd + horizontalSpace / 2
            val top = 0f + if (orientation == LinearLayoutManager.HORIZONTAL) parent.paddingTop + verticalSpace / 2 else 0f
            val bottom = if (orientation == LinearLayoutManager.HORIZONTAL) parent.height - (parent.paddingBottom + verticalSpace / 2) else parent.height.toFloat()
            // Counter-clockwise here while every cut-out below is clockwise: under the path's
            // default winding fill the opposite directions cancel inside each child, so the color
            // lands in the gaps rather than on the items.
            path !!.addRect(left, top, right, bottom, Path.Direction.CCW)
            addLinearDividers(layoutManager, findFirstVisiblePositions(layoutManager), findLastVisiblePositions(layoutManager), left, top, right, bottom)
            val restoreCount = c.save()
            paint.color = dividerColor
            c.drawPath(path, paint)
            c.restoreToCount(restoreCount)
        }
    }

    /**
     * Visits every position from the first to the last attached child, in order, because the
     * shared extra array carries row state from one item to the next; null position arrays skip
     * all cut-outs.
     */
    fun addLinearDividers(
        layoutManager: LinearLayoutManager,
        firstVisiblePositions: IntArray?,
        lastVisiblePositions: IntArray?,
        parentLeft: Float,
        parentTop: Float,
        parentRight: Float,
        parentBottom: Float
    ) {
        if (firstVisiblePositions == null || lastVisiblePositions == null) {
            return
        }
        val orientation = layoutManager.orientation
        val reverseLayout = layoutManager.reverseLayout
        var spanSizeLookup: SpanSizeLookup? =
            null // for GridLayoutManager only
        // extra[1] starts at one span for a plain list and at spanCount for a grid, so a plain
        // list treats each item as a full row.
        var extra = intArrayOf(0, 1) // [0]lastSpaceEnd [1]spanRemaining
        if (layoutManager is GridLayoutManager) {
            spanSizeLookup = layoutManager.spanSizeLookup
            extra =
                intArrayOf(0, layoutManager.spanCount) // [0]lastSpaceEnd [1]spanRemaining
        }
        val itemCount = layoutManager.itemCount
        var position = firstVisiblePositions[0]
        val lastPosition = lastVisiblePositions[0]
        while (position <= lastPosition) {
            addItemDividers(
                position,
                layoutManager,
                orientation,
                reverseLayout,
                spanSizeLookup,
                itemCount,
                extra,
                parentLeft,
                parentTop,
                parentRight,
                parentBottom
            )
            position++
        }
    }

    /**
     * Cuts out one child and, where needed, the empty space around it; a position with no attached
     * view returns without touching extra.
     */
    fun addItemDividers(
        position: Int,
        layoutManager: RecyclerView.LayoutManager,
        orientation: Int,
        reverseLayout: Boolean,
        spanSizeLookup: SpanSizeLookup?,
        itemCount: Int,
        extra: IntArray,
        parentLeft: Float,
        parentTop: Float,
        parentRight: Float,
        parentBottom: Float
    ) {
        val child = layoutManager.findViewByPosition(position) ?: return
        val frontPosition = position
        if (frontPosition == 0) {
            addLeadingDividers(child, orientation, reverseLayout, parentLeft, parentTop, parentRight, parentBottom)
        }
        val spanSize = spanSizeLookup?.getSpanSize(position) ?: 1
        // The far edge across the scrolling direction: the bottom for a horizontal list, the right
        // edge for a vertical one; row leftovers are cut out up to it.
        val parentValue = if (orientation == RecyclerView.HORIZONTAL) parentBottom else parentRight
        if (frontPosition < itemCount - 1) {
            val spanForNextItem = spanSizeLookup?.getSpanSize(position + 1) ?: 1
            // When the spans left after this item cannot hold the next item, the row ends here.
            // Its leftover room is filled and the count restarts at a full row for the next item.
            if (extra[1] - spanSize < spanForNextItem) {
                extra[0] = computeLastSpaceEnd(child, orientation, reverseLayout, parentValue, spanSize, extra)
                // Adding spanSize back offsets the subtraction below, so the next item starts with
                // a full spanCount. Example with spanCount 3 and span 1 each: extra[1] goes 3, 2,
                // 1; at the third item 1 - 1 = 0 < 1, so the row closes with no leftover and
                // extra[1] becomes 1 + 3 = 4, then 3. In a plain list it becomes 1 + 1 = 2, then
                // 1.
                extra[1] = spanSize + ((layoutManager as? GridLayoutManager)?.spanCount ?: 1)
            }
        } else if (frontPosition == itemCount - 1) {
            addTrailingDividers(child, orientation, reverseLayout, parentLeft, parentTop, parentRight, parentBottom)
            // The last item also closes its row, so a partly filled final grid row gets its
            // leftover cut out.
            extra[0] = computeLastSpaceEnd(child, orientation, reverseLayout, parentValue, spanSize, extra)
        }
        if (extra[1] >= spanSize) {
            extra[1] -= spanSize
            path.addRect(child.left.toFloat(), child.top.toFloat(), child.right.toFloat(), child.bottom.toFloat(), Path.Direction.CW)
        }
    }

    /**
     * Returns the new extra[0]. Both callers pass the current item's span size as spanForNextItem,
     * so size is the spans left empty after this item: above zero the empty area is cut out and
     * the child's far edge returned, otherwise the row reached parentValue and that is returned.
     */
    fun computeLastSpaceEnd(
        child: View,
        orientation: Int,
        reverseLayout: Boolean,
        parentValue: Float,
        spanForNextItem: Int,
        extra: IntArray
    ): Int {
        val size = extra[1] - spanForNextItem
        return if (size > 0) {
            addSpaceRects(parentValue, orientation, reverseLayout, child, extra[0], path)
        } else {
            parentValue.toInt()
        }
    }

    private fun addSpaceRects(
        parentValue: Float, orientation: Int, reverseLayout: Boolean,
        child: View?, lastSpaceEnd: Int, path: Path?
    ): Int {
        if (child == null) return lastSpaceEnd
        return if (orientation == RecyclerView.HORIZONTAL) {
            // verticalSpace / 2 * 2 is the full gap in float math, so the cut-out starts one gap
            // past the child, where the next item would have begun.
            path !!.addRect(child.left.toFloat(), child.bottom.toFloat() + verticalSpace / 2 * 2, child.right.toFloat(), parentValue, Path.Direction.CW)
            // While the recorded end is short of parentValue, the gap strip on this row's leading
            // side above the empty area is cut as well, starting past the farther of that end and
            // this child's edge.
            if (lastSpaceEnd < parentValue) {
                val startY = maxOf(lastSpaceEnd, child.bottom) + verticalSpace / 2 * 2
                val startX = if (!reverseLayout) child.left - horizontalSpace / 2 * 2 else child.right.toFloat()
                val endX = if (!reverseLayout) child.left.toFloat() else child.right + horizontalSpace / 2 * 2
                path.addRect(startX, startY, endX, parentValue, Path.Direction.CW)
            }
            child.bottom
        } else {
            path !!.addRect(child.right.toFloat() + horizontalSpace / 2 * 2, child.top.toFloat(), parentValue, child.bottom.toFloat(), Path.Direction.CW)
            if (lastSpaceEnd < parentValue) {
                val startX = maxOf(lastSpaceEnd, child.right).toFloat()
                val endY = if (!reverseLayout) child.top - verticalSpace / 2 * 2 else child.bottom.toFloat()
                val startY = if (!reverseLayout) child.top.toFloat() else child.bottom + verticalSpace / 2 * 2
                path.addRect(startX + horizontalSpace / 2 * 2, endY, parentValue, startY, Path.Direction.CW)
            }
            child.right
        }
    }

    /**
     * Called only for position 0: cuts the space between the list start and the first item, on the
     * side chosen by orientation and reverseLayout, when that space is non-empty.
     */
    fun addLeadingDividers(
        child: View,
        orientation: Int,
        reverseLayout: Boolean,
        parentLeft: Float,
        parentTop: Float,
        parentRight: Float,
        parentBottom: Float
    ) {
        return when {orientation == RecyclerView.HORIZONTAL && !reverseLayout && child.left > 0 -> {
            path !!.addRect(parentLeft, parentTop, child.left.toFloat(), parentBottom, Path.Direction.CW)
        }
            orientation == RecyclerView.HORIZONTAL && reverseLayout && child.right.toFloat() < parentRight -> {
                path !!.addRect(child.right.toFloat(), parentTop, parentRight, parentBottom, Path.Direction.CW)
            }
            orientation == RecyclerView.VERTICAL && !reverseLayout && child.top > 0 -> {
                path !!.addRect(parentLeft, parentTop, parentRight, child.top.toFloat(), Path.Direction.CW)
            }
            orientation == RecyclerView.VERTICAL && reverseLayout && child.bottom.toFloat() < parentBottom -> {
                path !!.addRect(parentLeft, child.bottom.toFloat(), parentRight, parentBottom, Path.Direction.CW)
            }
            else -> {
            }
        }
    }

    /**
     * Mirror of addLeadingDividers for the last item: cuts from the item's far edge to the end of
     * the list.
     */
    fun addTrailingDividers(
        child: View,
        orientation: Int,
        reverseLayout: Boolean,
        parentLeft: Float,
        parentTop: Float,
        parentRight: Float,
        parentBottom: Float
    ) {
        when {
            orientation == RecyclerView.HORIZONTAL && !reverseLayout && child.right.toFloat() < parentRight -> {
                path !!.addRect(child.right.toFloat(), parentTop, parentRight, parentBottom, Path.Direction.CW)
            }
            orientation == RecyclerView.HORIZONTAL && reverseLayout && child.left > 0 -> {
                path !!.addRect(parentLeft, parentTop, child.left.toFloat(), parentBottom, Path.Direction.CW)
            }
            orientation == RecyclerView.VERTICAL && !reverseLayout && child.bottom.toFloat() < parentBottom -> {
                path !!.addRect(parentLeft, child.bottom.toFloat(), parentRight, parentBottom, Path.Direction.CW)
            }
            orientation == RecyclerView.VERTICAL && reverseLayout && child.top > 0 -> {
                path !!.addRect(parentLeft, parentTop, parentRight, child.top.toFloat(), Path.Direction.CW)
            }
        }
    }

    /**
     * Uses the system display metrics rather than a Context, so the density is the device's; for
     * example 8dp at density 2.75 gives 22px.
     */
    fun Float.dpToPx(): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics
        )
    }

    /**
     * Extends the first visible position back over children that are attached but not visible, so
     * their rectangles are cut out too; StaggeredGridLayoutManager returns one entry per span.
     */
    fun findFirstVisiblePositions(layoutManager: RecyclerView.LayoutManager): IntArray? {
        if (layoutManager is LinearLayoutManager) {
            var firstPos = layoutManager.findFirstVisibleItemPosition()
            while (firstPos > 0 && layoutManager.findViewByPosition(firstPos - 1) != null) {
                // Search continuous pieces of VISIBLE views rather than all visible views.
                --firstPos
            }
            return intArrayOf(firstPos)
        } else if (layoutManager is StaggeredGridLayoutManager) {
            return layoutManager.findFirstVisibleItemPositions(null)
        }
        return null
    }

    /**
     * Same extension forward past the last visible item, stopping at the last adapter position.
     */
    fun findLastVisiblePositions(layoutManager: RecyclerView.LayoutManager): IntArray? {
        if (layoutManager is LinearLayoutManager) {
            var lastPos = layoutManager.findLastVisibleItemPosition()
            val itemCount = layoutManager.itemCount
            while (lastPos < itemCount - 1 && layoutManager.findViewByPosition(lastPos + 1) != null) {
                ++lastPos
            }
            return intArrayOf(lastPos)
        } else if (layoutManager is StaggeredGridLayoutManager) {
            return layoutManager.findLastVisibleItemPositions(null)
        }
        return null
    }
}
