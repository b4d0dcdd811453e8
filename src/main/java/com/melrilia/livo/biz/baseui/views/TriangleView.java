/*
 * Draws a filled triangle sized by onMeasure and pointed according to mode. onMeasure stores the
 * measured size in measuredWidth and measuredHeight. drawTriangle reads these on each onDraw to
 * build the path, so the shape follows the last measure pass. setColor and setMode change state
 * and call invalidate to redraw.
 */
package com.melrilia.livo.biz.baseui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.melrilia.livo.biz.base.utils.SizeUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TriangleView extends View {

    public static final int MODE_UP = 0;
    public static final int MODE_DOWN = 1;

    /**
     * Field initializers run before the constructor body, so initPaint already sees this default
     * color.
     */
    public int color = Color.parseColor("#02618D");
    public int mode = MODE_DOWN;

    public Path path;
    public Paint paint;

    /**
     * Fallback size of 8sp in pixels, used when the parent does not impose an exact size.
     */
    public final int defaultWidth = SizeUtils.spToPx(8.0F);
    public final int defaultHeight = SizeUtils.spToPx(8.0F);

    public int measuredWidth = 0;
    public int measuredHeight = 0;

    public TriangleView(Context context) {
        this(context, null);
    }

    public TriangleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTriangle(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        this.measuredWidth = measureDimension(widthMeasureSpec, this.defaultWidth);
        this.measuredHeight = measureDimension(heightMeasureSpec, this.defaultHeight);

        setMeasuredDimension(this.measuredWidth, this.measuredHeight);
    }

    /**
     * Example with defaultSize 24: EXACTLY 100 gives 100, AT_MOST 100 gives 24, AT_MOST 10 gives
     * 10, and UNSPECIFIED gives 24.
     */
    public final int measureDimension(int measureSpec, int defaultSize) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        switch (mode) {
            case MeasureSpec.EXACTLY: {
                result = size;
                break;
            }
            case MeasureSpec.AT_MOST: {
                result = Math.min(size, defaultSize);
                break;
            }
            case MeasureSpec.UNSPECIFIED: {
                // There is no break here; execution falls into the empty default case, leaving
                // result unchanged.
                result = defaultSize;
            }
            default:
                break;
        }

        return result;
    }

    public final void drawTriangle(final Canvas canvas) {
        // The path object is reused across draws, so it is cleared first.
        path.reset();
        // MODE_UP puts the base along the top edge with the apex at the bottom middle. Any other
        // mode puts the apex at the top middle with the base along the bottom.
        if (mode == MODE_UP) {
            path.moveTo(0, 0);
            path.lineTo(measuredWidth, 0);
            path.lineTo(measuredWidth / 2f, measuredHeight);
        }  else {
            path.moveTo(measuredWidth / 2f, 0);
            path.lineTo(0, measuredHeight);
            path.lineTo(measuredWidth, measuredHeight);
        }
        path.close();

        canvas.drawPath(path, paint);
    }

    public final void initPaint(Context context, AttributeSet attrs) {
        paint = new Paint();

        paint.setColor(this.color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        path = new Path();
    }

    public void setColor(int color) {
        this.color = color;
        // The paint keeps the color it was given in initPaint, so it is updated here before the
        // redraw.
        paint.setColor(this.color);
        invalidate();
    }

    public void setMode(@ShapeMode int mode) {
        this.mode = mode;
        invalidate();
    }

    @IntDef({MODE_UP, MODE_DOWN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShapeMode {

    }
}
