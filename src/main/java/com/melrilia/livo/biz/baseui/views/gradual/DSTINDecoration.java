/*
 * Fades the edges of a RecyclerView's content by drawing the list into an offscreen layer and
 * masking that layer with linear alpha gradients. onDraw opens the layer before the children are
 * drawn, and onDrawOver paints a gradient rectangle along each enabled edge with DST_IN and then
 * restores the layer. The two callbacks share saveLayerId, so onDrawOver must follow an onDraw on
 * the same canvas. Only the bottom and right gradients depend on the list size, and onDrawOver
 * rebuilds them when the height or width it last used changes.
 */
package com.melrilia.livo.biz.baseui.views.gradual;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrilia.livo.biz.base.utils.DisplayUtils;

/**
 * DST_IN方式混合出渐变效果
 */
public class DSTINDecoration extends RecyclerView.ItemDecoration {

    /**
     * 画笔
     */
    public Paint paint;

    /**
     * Built once as DST_IN. It keeps the list pixels already in the layer, scaled by the alpha of
     * each mask pixel, so an alpha of 0 in a gradient erases the content under it.
     */
    public Xfermode xfermode;
    /**
     * Save count returned by saveLayer in onDraw and consumed by restoreToCount in onDrawOver.
     */
    public int saveLayerId;

    /**
     * The list whose current size places the bottom and right gradients and the masked rectangles.
     * The canvas callbacks receive the same kind of list as a parameter, but the size is read from
     * this field.
     */
    public RecyclerView recyclerView;

    /**
     * Edges to mask: the two-argument constructor fades only the top, and the five-argument
     * constructor and the setters choose any combination.
     */
    public boolean topEnabled = true;
    public boolean bottomEnabled = false;
    public boolean leftEnabled = false;
    public boolean rightEnabled = false;

    /**
     * Each gradient runs across fadeSize pixels from fully transparent at its edge to opaque black
     * on the inner side. With CLAMP, pixels past the inner end stay opaque, so only the strip at
     * the edge fades.
     */
    public LinearGradient topGradient;
    public LinearGradient bottomGradient;
    public LinearGradient leftGradient;
    public LinearGradient rightGradient;

    /**
     * List height and width the bottom and right gradients were last placed for in onDrawOver.
     */
    private int gradientHeight = -1;
    private int gradientWidth = -1;

    /**
     * Depth of each fade strip in pixels. Reassigning it directly does not rebuild the gradients,
     * but setFadeSize does.
     */
    public int fadeSize = DisplayUtils.dpToPx(30.0F);

    public DSTINDecoration(RecyclerView parent) {
        recyclerView = parent;
        initGradients();
    }

    public DSTINDecoration(RecyclerView parent, boolean top, boolean bottom, boolean left, boolean right) {
        recyclerView = parent;
        topEnabled = top;
        bottomEnabled = bottom;
        leftEnabled = left;
        rightEnabled = right;
        initGradients();
    }

    /**
     * Builds the paint, the DST_IN mode and all four gradients. The bottom and right gradients are
     * placed from the list's height and width at this moment. They only line up with the
     * rectangles drawn in onDrawOver if the list has already been measured, so onDrawOver
     * rebuilds them when the size changes.
     */
    public final void initGradients() {
        // The paint carries no xfermode while the layer is opened and carries it only while the
        // masks are drawn.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        /*创建一个上阴影遮罩层像素颜色数组，Int类型的值是由ARGB：透明度、红、绿、蓝四个值组合而成的*/
        int[] colors = {
                0x00000000, 0xFF000000
        };

        //描述一个线性渐变的遮罩层对象
        topGradient = new LinearGradient(0, 0, 0, fadeSize, colors, null, Shader.TileMode.CLAMP);
        int[] colors2 = {
                0xFF000000, 0x00000000
        };
        // Example: with height 1000 and fadeSize 90, alpha falls from 255 at y=910 to 0 at y=1000.
        // Before layout the height is 0, so the gradient sits above the list, and onDrawOver
        // replaces it.
        bottomGradient = new LinearGradient(0, recyclerView.getHeight() - fadeSize, 0, recyclerView.getHeight(), colors2, null, Shader.TileMode.CLAMP);

        int[] colors3 = {
                0x00000000, 0xFF000000
        };
        leftGradient = new LinearGradient(0, 0, fadeSize, 0, colors3, null, Shader.TileMode.CLAMP);

        int[] colors4 = {
                0xFF000000, 0x00000000
        };
        rightGradient = new LinearGradient(recyclerView.getWidth() - fadeSize, 0, recyclerView.getWidth(), 0, colors4,
                null, Shader.TileMode.CLAMP);
    }


    /**
     * 设置渐变区域大小
     *
     * @param fadeSize 渐变区域大小
     */
    public void setFadeSize(int fadeSize) {
        // All four gradients are rebuilt so that their depth matches the new size, using the
        // list's current height and width for the bottom and right.
        this.fadeSize = fadeSize;
        topGradient = new LinearGradient(0, 0, 0, fadeSize, new int[]{0x00000000, 0xFF000000}, null, Shader.TileMode.CLAMP);
        bottomGradient = new LinearGradient(0, recyclerView.getHeight() - fadeSize, 0, recyclerView.getHeight(),
                new int[]{0xFF000000, 0
                }, null, Shader.TileMode.CLAMP);
        leftGradient = new LinearGradient(0, 0, fadeSize, 0, new int[]{0, 0xFF000000}, null, Shader.TileMode.CLAMP);
        rightGradient = new LinearGradient(recyclerView.getWidth() - fadeSize, 0, recyclerView.getWidth(), 0, new int[]{0xFF000000, 0}, null, Shader.TileMode.CLAMP);
    }


    /**
     * Disabling keeps the old gradient object. Only onDrawOver's check of the enabled flag stops
     * it from being drawn.
     */
    public void setBottomEnabled(boolean bottomEnabled) {
        this.bottomEnabled = bottomEnabled;
        if (bottomEnabled) {
            bottomGradient = new LinearGradient(0, recyclerView.getHeight() - fadeSize, 0, recyclerView.getHeight(), new int[]{0xFF000000, 0}, null, Shader.TileMode.CLAMP);
        }
    }

    /**
     * The left gradient does not depend on the list size, so rebuilding it here only picks up the
     * current fadeSize.
     */
    public void setLeftEnabled(boolean leftEnabled) {
        this.leftEnabled = leftEnabled;
        if (leftEnabled) {
            leftGradient = new LinearGradient(0, 0, fadeSize, 0, new int[]{0, 0xFF000000}, null, Shader.TileMode.CLAMP);
        }
    }

    /**
     * Built from the current width. If the list has not been laid out yet, onDrawOver replaces it
     * on the next draw because the width has changed from the one it last saw.
     */
    public void setRightEnabled(boolean rightEnabled) {
        this.rightEnabled = rightEnabled;
        if (rightEnabled) {
            rightGradient = new LinearGradient(recyclerView.getWidth() - fadeSize, 0, recyclerView.getWidth(), 0, new int[]{0xFF000000, 0}, null, Shader.TileMode.CLAMP);
        }
    }

    /**
     * Same transparent-to-opaque ramp as in initGradients, from y=0 to y=fadeSize.
     */
    public void setTopEnabled(boolean topEnabled) {
        this.topEnabled = topEnabled;
        if (topEnabled) {
            topGradient = new LinearGradient(0, 0, 0, fadeSize, new int[]{0, 0xFF000000}, null, Shader.TileMode.CLAMP);
        }
    }

    /**
     * 得到itemView的偏移区域
     *
     * @param outRect 需要绘制的范围
     * @param view    要绘制的itemView
     * @param parent  recyclerView
     * @param state   RecyclerView 的状态，通过它可以获取到的列表项数量
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // No offsets are added to outRect, so items keep their normal spacing and the masks only
        // paint over them.
        super.getItemOffsets(outRect, view, parent, state);
    }

    /**
     * 用来绘制
     *
     * @param c      画布对象
     * @param parent 是一个RecyclerView 对象
     * @param state  是 RecyclerView 的状态，通过它可以获取到的列表项数量
     */
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // onDraw runs before the children are drawn, so every item lands in the layer opened here
        // and stays there until onDrawOver restores it.
        super.onDraw(c, parent, state);
        // Clears the mode so that the layer is composited back normally. The paint was used for
        // DST_IN in the previous onDrawOver.
        paint.setXfermode(null);
        //将后续操作保存到一个图层对象离屏缓冲区当中，其中paint表示这个图层里面的像素将按照paint对象的效果来合成到下一个图层中去
        saveLayerId = c.saveLayer(0, 0, parent.getWidth(), parent.getHeight(), paint, Canvas.ALL_SAVE_FLAG);
    }

    /**
     * 用来绘制
     *
     * @param c      画布对象
     * @param parent 是一个RecyclerView 对象
     * @param state  RecyclerView 的状态，通过它可以获取到的列表项数量
     */
    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Runs after the children, so each mask below is applied to the full set of drawn items
        // inside the layer.
        super.onDrawOver(c, parent, state);

        //设置遮罩层对象
        paint.setXfermode(xfermode);
        //依次绘制左、右、上、下透明渐变遮罩
        if (leftEnabled) {
            paint.setShader(leftGradient);
            // The strip covers the full height, and only its leftmost fadeSize pixels are faded.
            c.drawRect(0, 0, fadeSize, recyclerView.getHeight(), paint);
        }

        if (rightEnabled) {
            // gradientWidth starts at -1, and a view width is never negative, so the right
            // gradient is rebuilt on the first draw and again after each width change.
            if (gradientWidth != recyclerView.getWidth()) {
                gradientWidth = recyclerView.getWidth();
                rightGradient = new LinearGradient(gradientWidth - fadeSize, 0, gradientWidth, 0, new int[]{0xFF000000, 0}, null, Shader.TileMode.CLAMP);
            }
            paint.setShader(rightGradient);
            c.drawRect(recyclerView.getWidth() - fadeSize, 0, recyclerView.getWidth(), recyclerView.getHeight(), paint);
        }

        if (topEnabled) {
            paint.setShader(topGradient);
            // The full-width top strip uses the size-independent top gradient, so it needs no
            // rebuild.
            c.drawRect(0, 0, recyclerView.getWidth(), fadeSize, paint);
        }

        if (bottomEnabled) {
            // gradientHeight works like the width cache: -1 forces a rebuild on the first draw,
            // and later rebuilds happen only on height changes.
            if (gradientHeight != recyclerView.getHeight()) {
                gradientHeight = recyclerView.getHeight();
                bottomGradient = new LinearGradient(0, gradientHeight - fadeSize, 0, gradientHeight, new int[]{0xFF000000, 0}, null, Shader.TileMode.CLAMP);
            }
            paint.setShader(bottomGradient);
            c.drawRect(0, recyclerView.getHeight() - fadeSize, recyclerView.getWidth(), recyclerView.getHeight(), paint);
        }

        /*绘制完后，清除画笔的混合模式*/
        paint.setXfermode(null);
        //恢复图层，将离屏缓冲区的绘制结果合成到画布上
        c.restoreToCount(saveLayerId);
    }
}
