/*
 * Divider decoration that draws a solid line of chosen thickness and color in place of the
 * superclass's drawable. On each onDraw it measures the list's width for vertical lists or its
 * height for horizontal ones. If that length differs from the last one, it builds a ShapeDrawable
 * whose intrinsic height or width equals size and passes it to the superclass, which then lays it
 * between items.
 */
package com.galbedex.widget.dialog.base.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

public class LinearDivider extends DividerItemDecoration {
    /**
     * Chooses both the direction of the line and whether the parent's width or height is used as
     * its length.
     */
    public int orientation;
    @Px
    public int size = 2;
    @ColorInt
    public int color = Color.DKGRAY;
    public ShapeDrawable drawable;
    private int drawnLength;

    public LinearDivider(@NonNull Context context, int orientation) {
        super(context, orientation);
        this.orientation = orientation;
    }

    public LinearDivider(@NonNull Context context, int orientation, @Px int sizePx, @ColorInt int color) {
        super(context, orientation);
        this.orientation = orientation;
        size = sizePx;
        this.color = color;
    }

    public final void updateDrawable(int length) {
        // Rebuilt only when the length changes, so the line keeps spanning the list after a resize.
        if (drawable != null && length == drawnLength) return;
        drawnLength = length;
        Shape shape = new Shape() {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                // color and size are read on every draw, so later changes to them show up at once;
                // the intrinsic size set below changes only when the drawable is rebuilt.
                paint.setColor(color);
                paint.setStrokeWidth(size);
                paint.setStyle(Paint.Style.STROKE);
                if (orientation == DividerItemDecoration.VERTICAL) {
                    // The line is centred in its strip: size 4 draws at y 2 with stroke 4 and
                    // covers 0 to 4, and odd sizes round the centre down.
                    canvas.drawLine(0, size / 2, length, size / 2, paint);
                } else {
                    canvas.drawLine(size / 2, 0, size / 2, length, paint);
                }
            }

        };

        drawable = new ShapeDrawable(shape);
        if (orientation == DividerItemDecoration.VERTICAL) {
            drawable.setIntrinsicHeight(size);
        } else {
            drawable.setIntrinsicWidth(size);
        }
        setDrawable(drawable);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Vertical lists stack items top to bottom, so their divider runs across the list's width.
        int length = orientation == DividerItemDecoration.VERTICAL ? parent.getWidth() : parent.getHeight();
        updateDrawable(length);
        super.onDraw(c, parent, state);
    }
}
