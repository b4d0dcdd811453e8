/*
 * Keeps a view's rounded-rect settings and does its path building, masking and touch testing. The
 * constructor reads colors, stroke width, overlay and radii into an AttrSet. updatePaths must run
 * before draw or isTouchInside, since it builds roundRectPath, invertedPath and clipRegion. draw
 * expects the view's content already drawn on an offscreen layer: it adds the fill, erases and
 * repaints the stroke band, then removes everything outside the rounded shape. The setters change
 * only the AttrSet, so the host has to rebuild the paths and redraw.
 */
package com.melrilia.livo.biz.baseui.round;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

import com.melrilia.livo.biz.baseui.R;

import java.util.Arrays;

public class RoundRectHelper {
    /**
     * DST_IN keeps existing pixels only where the path is drawn, DST_OUT erases them there, and
     * SRC_OVER paints normally.
     */
    public static final PorterDuffXfermode DST_IN_XFERMODE = new PorterDuffXfermode(
            PorterDuff.Mode.DST_IN);
    public static final PorterDuffXfermode DST_OUT_XFERMODE = new PorterDuffXfermode(
            PorterDuff.Mode.DST_OUT);
    public static final PorterDuffXfermode SRC_OVER_XFERMODE = new PorterDuffXfermode(
            PorterDuff.Mode.SRC_OVER);
    public AttrSet attrs;
    public Region clipRegion;
    public Paint paint;
    public Path roundRectPath;
    public Path invertedPath;

    public RoundRectHelper(View view, AttributeSet attrs) {
        this.attrs = new AttrSet();
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.Xx);
        this.attrs.setFillColor(resolveColorStateList(a, R.styleable.dy, 0));
        this.attrs.setStrokeColor(resolveColorStateList(a, R.styleable.ey, 0));
        this.attrs.setStrokeWidth(a.getDimensionPixelSize(R.styleable.fy, 0));
        this.attrs.setOverlay(a.getBoolean(R.styleable.Yx, false));
        // The general radius is the default for every corner, and each corner attribute overrides
        // it: general 8 with top-left 0 gives a square top-left corner and 8 elsewhere.
        int radius = a.getDimensionPixelSize(R.styleable.Zx, 0);
        this.attrs.setTopLeftRadius(a.getDimensionPixelSize(R.styleable.gy, radius));
        this.attrs.setTopRightRadius(a.getDimensionPixelSize(R.styleable.hy, radius));
        this.attrs.setBottomLeftRadius(a.getDimensionPixelSize(R.styleable.ay, radius));
        this.attrs.setBottomRightRadius(a.getDimensionPixelSize(R.styleable.cy, radius));
        a.recycle();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.roundRectPath = new Path();
        this.invertedPath = new Path();
    }

    public boolean isTouchInside(MotionEvent event) {
        // Only a down event (ACTION_DOWN) is tested against the region; every later event passes,
        // so a gesture that started inside keeps going.
        return event.getAction() != MotionEvent.ACTION_DOWN || this.clipRegion.contains((int) event.getX(), (int) event.getY());
    }

    public final ColorStateList resolveColorStateList(TypedArray attributes, int index, int defaultColor) {
        // When no color state list is found, the plain color, or defaultColor if that is missing
        // too, is wrapped in a one-entry list whose empty state set matches every state; with
        // default 0 that is transparent, and draw then skips that step.
        ColorStateList colorStateList = attributes.getColorStateList(index);
        if (colorStateList != null) {
            return colorStateList;
        }
        return new ColorStateList(new int[][]{new int[0]}, new int[]{attributes.getColor(index, defaultColor)});
    }

    public float getBottomLeftRadius() {
        return this.attrs.getBottomLeftRadius();
    }

    /**
     * Picks the color for the view's current pressed, focused, selected and checked states.
     */
    public int resolveColor(View view, ColorStateList colors, int defaultColor) {
        if (colors == null) {
            return defaultColor;
        }
        int stateCount = 0;
        // At most four states can be added, so four slots are enough; copyOf trims the array to
        // the count, so pressed and checked give {state_pressed, state_checked}.
        int[] stateSet = new int[4];
        if (view.isPressed()) {
            stateSet[0] = android.R.attr.state_pressed;
            stateCount++;
        }
        if (view.isFocused()) {
            stateSet[stateCount] = android.R.attr.state_focused;
            stateCount++;
        }
        if (view.isSelected()) {
            stateSet[stateCount] = android.R.attr.state_selected;
            stateCount++;
        }
        if ((view instanceof Checkable) && ((Checkable) view).isChecked()) {
            stateSet[stateCount] = android.R.attr.state_checked;
            stateCount++;
        }
        return colors.getColorForState(Arrays.copyOf(stateSet, stateCount), defaultColor);
    }

    public void draw(View view, Canvas canvas) {
        this.paint.setStyle(Paint.Style.FILL);
        // The fill is painted over the children already on the layer; 0 skips it.
        int fillColor = resolveColor(view, this.attrs.getFillColor(), 0);
        if (fillColor != 0) {
            this.paint.setColor(fillColor);
            this.paint.setXfermode(SRC_OVER_XFERMODE);
            canvas.drawPath(this.roundRectPath, this.paint);
        }
        if (this.attrs.getStrokeWidth() > 0.0f) {
            this.paint.setStyle(Paint.Style.STROKE);
            // The stroke is centered on the path, so it is doubled and the outer half is cut away
            // by the final mask: strokeWidth 3 paints 6 wide and leaves a 3-pixel band inside.
            this.paint.setStrokeWidth(this.attrs.getStrokeWidth() * 2.0f);
            this.paint.setColor(Color.WHITE);
            // Opaque white with DST_OUT clears the band to transparent first, so the stroke color
            // is not blended with the content underneath.
            this.paint.setXfermode(DST_OUT_XFERMODE);
            canvas.drawPath(this.roundRectPath, this.paint);
            int strokeColor = resolveColor(view, this.attrs.getStrokeColor(), 0);
            // A stroke color of 0 leaves the band cleared.
            if (strokeColor != 0) {
                this.paint.setColor(strokeColor);
                this.paint.setXfermode(SRC_OVER_XFERMODE);
                canvas.drawPath(this.roundRectPath, this.paint);
            }
        }
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.WHITE);
        // Two masking routes: up to API 27, DST_IN keeps only what lies inside roundRectPath;
        // above it, DST_OUT erases everything inside invertedPath.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            this.paint.setXfermode(DST_IN_XFERMODE);
            canvas.drawPath(this.roundRectPath, this.paint);
        } else {
            this.paint.setXfermode(DST_OUT_XFERMODE);
            canvas.drawPath(this.invertedPath, this.paint);
        }
        this.paint.setXfermode(null);
    }

    public void onSizeChanged(View view, int w, int h, int oldw, int oldh) {
        updatePaths(view, w, h);
    }

    @SuppressLint({"NewApi"})
    public void updatePaths(View view, int width, int height) {
        // The rounded rect follows the padded content area, so the padding strip is masked away
        // too.
        Rect bounds = new Rect(view.getPaddingLeft(), view.getPaddingTop(), width - view.getPaddingRight(), height - view.getPaddingBottom());
        this.roundRectPath.reset();
        this.roundRectPath.addRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, this.attrs.getRadii(), Path.Direction.CW);
        this.invertedPath.reset();
        // The whole view rect, starting 0.1 pixel above the top edge, minus the rounded rect
        // leaves just the corners and padding to erase.
        this.invertedPath.addRect(0.0f, -0.1f, width, height, Path.Direction.CW);
        this.invertedPath.op(this.roundRectPath, Path.Op.DIFFERENCE);
        this.clipRegion = new Region();
        // The touch region is the rounded path filled within the padded bounds; isTouchInside
        // tests against it.
        Region region = new Region(bounds);
        this.clipRegion.setPath(this.roundRectPath, region);
    }

    public void setFillColor(int color) {
        // One color for every state, replacing any state list read from the attributes.
        this.attrs.setFillColor(new ColorStateList(new int[][]{new int[0]}, new int[]{color}));
    }

    public void setRadius(float radius) {
        // Only the AttrSet changes; the new radius shows once updatePaths rebuilds the paths.
        this.attrs.setRadius(radius);
    }

    public void setBottomLeftRadius(int bottomLeftRadius) {
        this.attrs.setBottomLeftRadius(bottomLeftRadius);
    }

    public void setBottomRightRadius(int bottomRightRadius) {
        this.attrs.setBottomRightRadius(bottomRightRadius);
    }

    public void setTopLeftRadius(int topLeftRadius) {
        this.attrs.setTopLeftRadius(topLeftRadius);
    }

    public void setTopRightRadius(int topRightRadius) {
        this.attrs.setTopRightRadius(topRightRadius);
    }

    public void setStrokeColor(int color) {
        this.attrs.setStrokeColor(new ColorStateList(new int[][]{new int[0]}, new int[]{color}));
    }

    public void setStrokeWidth(float strokeWidth) {
        this.attrs.setStrokeWidth(strokeWidth);
    }
}
