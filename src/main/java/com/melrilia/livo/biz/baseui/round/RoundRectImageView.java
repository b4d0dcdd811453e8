package com.melrilia.livo.biz.baseui.round;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView drawn through a RoundRectHelper, which also decides which touches this view accepts.
 */
public class RoundRectImageView extends AppCompatImageView {

    public RoundRectHelper helper;

    public RoundRectImageView(Context context) {
        super(context);
        init(context, null);
    }

    public RoundRectImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundRectImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        helper = new RoundRectHelper(this, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only events the helper reports as inside are dispatched. Others return false, so neither
        // this view nor its listeners see them.
        if (helper.isTouchInside(event)) {
            return super.dispatchTouchEvent(event);
        }
        return false;
    }

    /**
     * Reports only the bottom-left radius. When the corners differ, the other corners are not
     * reflected.
     */
    public float getRadius() {
        return helper.getBottomLeftRadius();
    }

    @Override
    public void invalidate() {
        // The superclass constructor can call invalidate() before init() assigns helper, so helper
        // may still be null here.
        if (helper != null) {
            // Paths are rebuilt on every invalidate, so a radius, stroke or colour change takes
            // effect in the next draw.
            helper.updatePaths(this, getWidth(), getHeight());
        }
        super.invalidate();
    }

    @SuppressLint("NewApi")
    @Override
    public void onDraw(Canvas canvas) {

        // Draw into an offscreen layer so the helper's rounded mask only affects this view.
        canvas.saveLayer(null, null);

        // The image must be drawn first so the helper's mask and stroke are applied on top of it.
        super.onDraw(canvas);

        helper.draw(this, canvas);

        // Restoring composites the masked layer onto the real canvas; skipping it leaves the save
        // stack unbalanced.
        canvas.restore();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The helper needs the new size to rebuild its paths for the resized bounds.
        helper.onSizeChanged(this, w, h, oldw, oldh);
    }

    /**
     * Set the radius of left-bottom border and right-bottom border with the same length.
     *
     * @param radius radius length
     */
    public void setBottomRadius(int radius) {
        helper.setBottomLeftRadius(radius);
        helper.setBottomRightRadius(radius);

        invalidate();
    }

    /**
     * Set the radius of left-top border and left-bottom border with the same length.
     *
     * @param radius radius length
     */
    public void setLeftRadius(int radius) {
        helper.setTopLeftRadius(radius);
        helper.setBottomLeftRadius(radius);

        invalidate();
    }

    public void setMaskColor(int color) {
        helper.setFillColor(color);
        invalidate();
    }

    /**
     * Set the same radius of four border in drawing.
     *
     * @param radius radius length
     */
    public void setRadius(int radius) {
        helper.setRadius(radius);
        invalidate();
    }

    /**
     * Set the radius of right-top border and right-bottom border with the same length.
     *
     * @param radius radius length
     */
    public void setRightRadius(int radius) {
        helper.setTopRightRadius(radius);
        helper.setBottomRightRadius(radius);

        invalidate();
    }

    public void setStrokeColor(int color) {
        helper.setStrokeColor(color);
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        helper.setStrokeWidth(strokeWidth);

        invalidate();
    }

    /**
     * Set the radius of left-top border and right-top border with the same length.
     *
     * @param radius radius length
     */
    public void setTopRadius(int radius) {
        helper.setTopLeftRadius(radius);
        helper.setTopRightRadius(radius);

        invalidate();
    }
}
