/*
 * Circular progress view. Setters store max, progress, direction, arc gap and paints, then
 * invalidate. onDraw fits a square ring inside the view, optionally fills its inside, and draws
 * the progress arc from 12 o'clock. The remaining track arc is drawn with arcGap degrees left
 * empty at each end. getSweepAngle turns progress into signed degrees for onDraw.
 */
package com.melrilia.livo.biz.baseui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 环形进度：底圈(track)上从12点方向画出进度弧，方向可选，进度弧与底圈之间可留间隙(度)
 */
public class DynamicPbView extends View {

    public enum LoopDirection {
        Clockwise, Counterclockwise
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /**
     * Full scale; progress equal to max draws a whole ring.
     */
    private int max = 100;
    /**
     * A float so setFloatProgress can move smoothly; getProgress truncates it, so 42.7 reads back
     * as 42.
     */
    private float progress;
    private LoopDirection loopDirection = LoopDirection.Clockwise;
    /**
     * Degrees left empty between the progress arc and the track at each end.
     */
    private float arcGap;

    public DynamicPbView(Context context) {
        this(context, null);
    }

    public DynamicPbView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicPbView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both strokes default to 3 dp, converted to pixels.
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(3 * density);
        trackPaint.setColor(0x33FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        // The round cap makes the progress arc's ends rounded, and they extend past the arc by
        // half the stroke width.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(3 * density);
        progressPaint.setColor(Color.WHITE);
        // Transparent means onDraw skips the inner circle.
        innerPaint.setColor(Color.TRANSPARENT);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        // A negative max is stored as 0, which makes getSweepAngle return 0. Progress is not
        // re-clamped here, so a progress above the new max draws as a full ring.
        this.max = Math.max(max, 0);
        invalidate();
    }

    public int getProgress() {
        return (int) progress;
    }

    public void setProgress(int progress) {
        setFloatProgress(progress);
    }

    /**
     * Kept between 0 and max.
     */
    public void setFloatProgress(float progress) {
        // With max 100, 150 becomes 100 and -5 becomes 0. With max 0, every value becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public void setProgressStroke(float width, int color) {
        progressPaint.setStrokeWidth(width);
        progressPaint.setColor(color);
        invalidate();
    }

    public void setRingStyle(float width, int color) {
        setProgressStroke(width, color);
    }

    public void setTrackStroke(float width, int color) {
        trackPaint.setStrokeWidth(width);
        trackPaint.setColor(color);
        invalidate();
    }

    public void setInnerBackground(int color) {
        innerPaint.setColor(color);
        invalidate();
    }

    public LoopDirection getLoopDirection() {
        return loopDirection;
    }

    public void setLoopDirection(LoopDirection loopDirection) {
        this.loopDirection = loopDirection;
        invalidate();
    }

    public float getArcGap() {
        return arcGap;
    }

    public void setArcGap(float arcGap) {
        this.arcGap = arcGap;
        invalidate();
    }

    /**
     * Degrees the progress arc covers; negative when it runs counterclockwise.
     */
    private float getSweepAngle() {
        // 25 of 100 gives 90 degrees. A max of 0 gives 0 instead of dividing by zero.
        float sweep = max == 0 ? 0 : 360f * progress / max;
        return loopDirection == LoopDirection.Clockwise ? sweep : -sweep;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring is inset by half the wider stroke so neither stroke is cut at the view's edge.
        float stroke = Math.max(trackPaint.getStrokeWidth(), progressPaint.getStrokeWidth());
        // For a 100x80 view with a 6 px stroke, size is 80 and the ring rect is 13..87 by 3..77.
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f + stroke / 2f;
        float top = (getHeight() - size) / 2f + stroke / 2f;
        arcRect.set(left, top, left + size - stroke, top + size - stroke);
        if (innerPaint.getColor() != Color.TRANSPARENT) {
            // The radius reaches the middle of the stroke, so the fill meets the ring.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, (size - stroke) / 2f, innerPaint);
        }
        float sweep = getSweepAngle();
        float done = Math.abs(sweep);
        // Empty progress draws the whole track, and full progress draws a whole progress ring with
        // no gaps.
        if (done <= 0f || done >= 360f) {
            canvas.drawOval(arcRect, done >= 360f ? progressPaint : trackPaint);
            return;
        }
        float sign = Math.signum(sweep);
        // For 90 degrees clockwise with a 10 degree gap, the track starts at 10 and sweeps 250,
        // which leaves gaps between 0 and 10 and between 260 and 270. Counterclockwise, it starts
        // at -190 and sweeps -250.
        float trackSweep = 360f - done - 2 * arcGap;
        // When the gaps take up all that remains, as with 350 degrees done and a 10 degree gap, no
        // track is drawn.
        if (trackSweep > 0) {
            canvas.drawArc(arcRect, -90f + sweep + sign * arcGap, sign * trackSweep, false, trackPaint);
        }
        // Drawn last, from 12 o'clock (-90 degrees), so the progress arc sits on top of the track.
        canvas.drawArc(arcRect, -90f, sweep, false, progressPaint);
    }
}
