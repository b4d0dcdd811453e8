/*
 * A ShadowLayout whose content is masked to a rounded rectangle, with optional fill and stroke, by
 * a RoundRectHelper. dispatchDraw draws the children into an offscreen layer, then the helper
 * paints and masks that layer before it is put back. Touch gestures that start outside the rounded
 * shape are refused. The helper's paths and touch region are rebuilt on every size change and on
 * every invalidate.
 */
package com.melrilia.livo.biz.baseui.round;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RoundRectFrameLayout extends ShadowLayout {
    /**
     * Assigned only after the superclass constructor returns, so it is null during that
     * constructor.
     */
    public RoundRectHelper roundRectHelper;

    public RoundRectFrameLayout(@NonNull Context context) {
        super(context);
        initHelper(context, null);
    }

    public RoundRectFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initHelper(context, attrs);
    }

    public RoundRectFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper(context, attrs);
    }

    public final void initHelper(Context context, AttributeSet attrs) {
        roundRectHelper = new RoundRectHelper(this, attrs);
    }

    @SuppressLint("NewApi")
    @Override
    public void dispatchDraw(Canvas canvas) {
        // The layer keeps the helper's DST_IN and DST_OUT erasing limited to this view's own
        // pixels; restore() puts the masked result onto the canvas.
        canvas.saveLayer(null, null);
        super.dispatchDraw(canvas);
        roundRectHelper.draw(this, canvas);
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A down event outside the rounded region returns false, so this layout does not take the
        // gesture.
        if (roundRectHelper.isTouchInside(event)) {
            return super.dispatchTouchEvent(event);
        }
        return false;
    }

    @Override
    public void invalidate() {
        // invalidate() can run inside the superclass constructor before the helper exists; the
        // paths are rebuilt on every call so radius or padding changes take effect.
        if (roundRectHelper != null) {
            this.roundRectHelper.updatePaths(this, getWidth(), getHeight());
        }
        super.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        roundRectHelper.onSizeChanged(this, w, h, oldw, oldh);
    }
    
    public void setStrokeColor(int color){
        // invalidate() then rebuilds the paths and redraws with the new color.
        roundRectHelper.setStrokeColor(color);
        invalidate();
    }
}
