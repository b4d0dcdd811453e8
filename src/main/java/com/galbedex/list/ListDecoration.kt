/*
 * Spaces RecyclerView items evenly and fills the gaps between them with one color, for linear and
 * grid layout managers. getItemOffsets gives every item half the spacing on each side, so
 * neighbours end up one full spacing apart. onDraw builds one Path: a counter-clockwise rectangle
 * over the list area, then clockwise rectangles over each laid-out item and over empty regions
 * (before the first item, after the last, unused cells of a partial row). Under the default
 * nonzero winding fill these cancel, so only the strips between items are painted.
 * buildDividerPath walks the laid-out positions and calls addItemSpacing for partial rows, passing
 * a running offset between them.
 */
package com.galbedex.list

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.HORIZONTAL
import androidx.recyclerview.widget.RecyclerView.VERTICAL
import com.galbedex.widget.dpToPx

/**
 *《List条目分割线》
 *
 * @param horizontalSpace 水平分割线 大小 单位dp
 * @param verticalSpace 垂直分割线 大小 单位dp
 * @param dividerColor 分割线颜色
 */

class ListDecoration(
    horizontalSpace: Float, verticalSpace: Float, @ColorInt dividerColor: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Same spacing on both axes with a transparent color, so items are spaced but the gaps show
     * nothing.
     */
    constructor(space: Float) : this(space, space, Color.TRANSPARENT)

    /**
     * Same spacing on both axes, gaps painted in dividerColor.
     */
    constructor(space: Float, @ColorInt dividerColor: Int) : this(space, space, dividerColor)

    /**
     * Both spacings hold the dpToPx results and are used as pixel lengths in offsets and drawing.
     */
    private var horizontalSpace = 0f // 水平方向
    private var verticalSpace = 0f // 竖直方向
    private val dividerColor: Int // 分割线颜色
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG) // 绘制
    /**
     * Reused for every frame and cleared at the start of onDraw, so shapes from the previous frame
     * never carry over.
     */
    private val path = Path() // 填充路径

    init {
        this.horizontalSpace = dpToPx(horizontalSpace)
        this.verticalSpace = dpToPx(verticalSpace)
        this.dividerColor = dividerColor
        paint.style = Paint.Style.FILL;
        paint.color = dividerColor
    }

    // 为每个条目设置附加区域(作为分割线各部分分割的依据)
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Spacing is truncated before halving: 10.5px becomes 10, giving 5 on each side and 10
        // between two neighbours.
        outRect.set(
            horizontalSpace.toInt() / 2, verticalSpace.toInt() / 2,
            horizontalSpace.toInt() / 2, verticalSpace.toInt() / 2
        )
    }

    // 分割线绘制方法
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // GridLayoutManager extends LinearLayoutManager, so grids also pass this cast; with no
        // layout manager nothing is drawn.
        val layoutManager = parent.layoutManager as LinearLayoutManager? ?: return
        // The canvas state is saved and restored around drawing, so later decorations see the
        // canvas as it was.
        val saveCount = c.save()
        paint.setColor(this.dividerColor)
        path.reset()
        val orientation = layoutManager.orientation
        var parentLeft = 0f
        var parentRight = parent.width.toFloat()
        var parentTop = 0f
        var parentBottom = parent.height.toFloat()
        // 决定外围分割尺寸的基准点
        if (orientation != HORIZONTAL) {
            parentLeft += (parent.paddingStart + horizontalSpace / 2)
            parentRight -= (parent.paddingEnd + horizontalSpace / 2)
        } else {
            parentTop += (parent.paddingTop + verticalSpace / 2)
            parentBottom -= (parent.paddingBottom + verticalSpace / 2)
        }
        // Counter-clockwise gives winding -1; every clockwise cut-out below adds +1, so covered
        // areas sum to 0 and are not filled. Two overlapping cut-outs would sum to +1 and be
        // painted again.
        path.addRect(
            parentLeft,
            parentTop,
            parentRight,
            parentBottom,
            Path.Direction.CCW
        )
        // 边界分割策略, 确定外围的距离
        val layoutStartPosition = findLeadingPosition(layoutManager)
        // The range covers every laid-out position, including views just outside the visible area.
        val layoutEndPosition = findTrailingPosition(layoutManager)
        // 构造分割线
        buildDividerPath(
            path,
            parentLeft, parentTop,
            parentRight, parentBottom,
            layoutManager, layoutStartPosition, layoutEndPosition
        )
        // One drawPath call paints the whole divider shape.
        c.drawPath(path, paint)
        c.restoreToCount(saveCount)
    }

    // 根据已布局的条目计算绘制的分割线区域
    private fun buildDividerPath(
        path: Path, parentLeft: Float, parentTop: Float, parentRight: Float, parentBottom: Float,
        layoutManager: LinearLayoutManager, layoutStartPosition: Int, layoutEndPosition: Int
    ) {
        // Where the previous row or column ended across the scroll direction; it starts at 0 and
        // is set to the parent extent after a full row.
        var offset = 0
        // 将分割线从上下左右分割处理
        val orientation = layoutManager.orientation
        val isReverse = layoutManager.reverseLayout
        val itemCount = layoutManager.itemCount
        var spanSize = 1
        // Spans still free in the current row; it stays 1 for a plain LinearLayoutManager, so
        // every item fills its own row.
        var spanCount = 1
        var spanSizeLookup: SpanSizeLookup? = null
        if (layoutManager is GridLayoutManager) {
            spanSizeLookup = layoutManager.spanSizeLookup
            spanCount = layoutManager.spanCount
        }
        var i = layoutStartPosition
        while (i <= layoutEndPosition) {
            val current = layoutManager.findViewByPosition(i)
            // A position in range with no view is skipped; the break at the end position stops i
            // from passing it.
            if (current == null) {
                if (i == layoutEndPosition) {
                    break
                }
                i++
                continue
            }
            // Item 0 only: the area between the list edge and the first item in the layout
            // direction is cut out, so the leading margin stays unpainted. Which side depends on
            // orientation and reverseLayout; nothing is added when the item already reaches that
            // edge.
            if (i == 0) {
                if (orientation == HORIZONTAL && !isReverse && current.left > 0) { // 左边
                    path.addRect(
                        parentLeft, parentTop, current.left.toFloat(), parentBottom,
                        Path.Direction.CW
                    )
                } else if (orientation == HORIZONTAL && isReverse && current.right < parentRight) { // 右边
                    path.addRect(
                        current.right.toFloat(), parentTop, parentRight, parentBottom,
                        Path.Direction.CW
                    )
                } else if (orientation == VERTICAL && !isReverse && current.top > 0) { // 上面
                    path.addRect(
                        parentLeft, parentTop, parentRight, current.top.toFloat(),
                        Path.Direction.CW
                    )
                } else if (orientation == VERTICAL && isReverse && current.bottom < parentBottom) { // 下面
                    path.addRect(
                        parentLeft, current.bottom.toFloat(), parentRight, parentBottom,
                        Path.Direction.CW
                    )
                }
            }
            if (spanSizeLookup != null) {
                spanSize = spanSizeLookup.getSpanSize(i)
            }
            // Last adapter item: the trailing area past it is cut out in the same way, mirrored
            // for reversed layouts.
            if (i == itemCount - 1) {
                if (orientation == HORIZONTAL && !isReverse && current.right < parentRight) { // 右边
                    path.addRect(
                        current.right.toFloat(), parentTop, parentRight, parentBottom,
                        Path.Direction.CW
                    )
                } else if (orientation == HORIZONTAL && isReverse && current.left > 0) { // 左边
                    path.addRect(
                        parentLeft, parentTop, current.left.toFloat(), parentBottom,
                        Path.Direction.CW
                    )
                } else if (orientation == VERTICAL && !isReverse && current.bottom < parentBottom) { // 下面
                    path.addRect(
                        parentLeft, current.bottom.toFloat(), parentRight, parentBottom,
                        Path.Direction.CW
                    )
                } else if (orientation == VERTICAL && isReverse && current.top > 0) { // 上面
                    path.addRect(
                        parentLeft, parentTop, parentRight, current.top.toFloat(),
                        Path.Direction.CW
                    )
                }
                // spanCount has not yet been reduced here, so this tests for free cells left after
                // the last item. Example: vertical grid of 3 with 5 items; item 4 sees spanCount 2
                // and spanSize 1, so addItemSpacing cuts out the empty third cell.
                if (spanCount - spanSize > 0) {
                    offset = addItemSpacing(
                        if (orientation == HORIZONTAL) parentBottom else parentRight,
                        orientation,
                        isReverse,
                        current,
                        offset,
                        path
                    )
                } else {
                    offset = if (orientation == HORIZONTAL) parentBottom.toInt() else parentRight.toInt()
                }
            }
            // The item's own bounds are cut out while it fits the row; spanCount 3 with spanSize 1
            // leaves 2.
            if (spanCount >= spanSize) {
                spanCount -= spanSize
                path.addRect(
                    current.left.toFloat(),
                    current.top.toFloat(),
                    current.right.toFloat(),
                    current.bottom.toFloat(),
                    Path.Direction.CW
                )
            }
            if (i < itemCount - 1) { // 非最后一个条目
                var lookupSpanSize = 1
                if (spanSizeLookup != null) {
                    lookupSpanSize = spanSizeLookup.getSpanSize(i + 1)
                }
                // If the next item's span no longer fits, the row ends here. A partial row
                // (spanCount > 0) gets its empty cells cut out; a full row sets offset to the
                // parent extent, which makes the next addItemSpacing skip its gap strip. spanCount
                // is then reset to the full count. Example: grid of 3, after item 2 spanCount is
                // 0, so offset becomes parentRight.
                if (spanCount < lookupSpanSize) {
                    if (spanCount > 0) {
                        offset =
                            addItemSpacing(
                                if (orientation == HORIZONTAL) parentBottom else parentRight,
                                orientation,
                                isReverse,
                                current,
                                offset,
                                path
                            )
                    } else {
                        offset = if (orientation == HORIZONTAL) parentBottom.toInt() else parentRight.toInt()
                    }
                    // 换行, 重置剩余的跨度
                    spanCount = if (layoutManager is GridLayoutManager) layoutManager.spanCount else 1
                }
            }
            if (i == layoutEndPosition) {
                break
            }
            i++
        }
    }

    /**
     * Cuts out the unused cells after current in a partial row and returns the new offset.
     * parentValue is the far edge across the scroll direction, and maxValue is the offset left by
     * the previous row. With a null view the path is unchanged and maxValue is returned.
     * verticalSpace / 2 * 2 equals verticalSpace: the two half offsets between neighbouring cells.
     */
    private fun addItemSpacing(
        parentValue: Float,
        orientation: Int,
        reverseLayout: Boolean, current: View?, maxValue: Int, path: Path
    ): Int {
        var offset = maxValue
        if (current == null) {
            return offset
        }
        // Horizontal: cells stack top to bottom in a column, so the cut runs from one spacing
        // below current down to parentBottom, across current's width.
        if (orientation == HORIZONTAL) {
            path.addRect(
                current.left.toFloat(),
                current.bottom.toFloat() + verticalSpace / 2 * 2,
                current.right.toFloat(),
                parentValue,
                Path.Direction.CW
            )
            // When the previous column ended short of the edge, the strip between the columns
            // (left of current, or right of it when reversed) is also cut below the point where
            // both columns have ended, since no item borders it there.
            if (offset < parentValue) {
                val spaceTop =
                    Math.max(offset, current.bottom) + verticalSpace / 2 * 2
                path.addRect(
                    if (!reverseLayout) current.left - horizontalSpace / 2 * 2
                    else current.right.toFloat(),
                    spaceTop,
                    if (!reverseLayout) current.left.toFloat()
                    else current.right + horizontalSpace / 2 * 2,
                    parentValue,
                    Path.Direction.CW
                )
            }
            // The column's end is passed to the next partial column.
            offset = current.bottom
        } else {
            // Vertical: the same for a row. The cut runs from one spacing right of current to
            // parentRight over current's height, then the strip above the row (below it when
            // reversed), to the right of where both rows end.
            path.addRect(
                current.right.toFloat() + horizontalSpace / 2 * 2,
                current.top.toFloat(),
                parentValue,
                current.bottom.toFloat(),
                Path.Direction.CW
            )
            if (offset < parentValue) {
                val spaceLeft =
                    Math.max(offset, current.right) + horizontalSpace / 2 * 2
                path.addRect(
                    spaceLeft,
                    if (!reverseLayout) current.top - verticalSpace / 2 * 2
                    else current.bottom.toFloat(),
                    parentValue,
                    if (!reverseLayout) current.top.toFloat()
                    else current.bottom + verticalSpace / 2 * 2,
                    Path.Direction.CW
                )
            }
            // The row's end is passed to the next partial row.
            offset = current.right
        }
        return offset
    }

    // 通栏条目的开始位置
    private fun findLeadingPosition(layoutManager: LinearLayoutManager): Int {
        // Starts at the first visible position and steps back while the previous position still
        // has a laid-out view. With nothing visible, NO_POSITION (-1) comes back and the loop does
        // not run.
        var leadingPosition = layoutManager.findFirstVisibleItemPosition()
        while (0 < leadingPosition) {
            if (layoutManager.findViewByPosition(leadingPosition - 1) == null) {
                break
            }
            leadingPosition--
        }
        return leadingPosition
    }

    // 通栏条目的结束位置
    private fun findTrailingPosition(layoutManager: LinearLayoutManager): Int {
        // Steps forward from the last visible position, up to itemCount - 1, while the next
        // position still has a view.
        var trailingPosition = layoutManager.findLastVisibleItemPosition()
        val itemCount = layoutManager.itemCount
        while (trailingPosition < itemCount - 1) {
            if (layoutManager.findViewByPosition(trailingPosition + 1) == null) {
                break
            }
            ++trailingPosition
        }
        return trailingPosition
    }

}
