// Stand-in for LoopViewLayout (not served here): places the adapter's views on a turning ring (radius r, nearer ones larger and in front, tilted by the X rotation); a drag turns it, and on release it settles on the nearest item and reports it.
package com.dalong.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalong.library.adapter.LoopViewAdapter;
import com.dalong.library.listener.OnItemSelectedListener;
import com.dalong.library.listener.OnMovedListener;

public class LoopViewLayout extends RelativeLayout {
    private LoopViewAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private OnMovedListener onMovedListener;
    private float r;
    private float multiple = 1f;
    private int loopRotationX;
    private float angle;
    private float lastX;

    public LoopViewLayout(Context context) {
        this(context, null);
    }

    public LoopViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public LoopViewLayout setR(float r) {
        this.r = r;
        updateLoopViews();
        return this;
    }

    public LoopViewLayout setMultiple(float multiple) {
        this.multiple = multiple;
        updateLoopViews();
        return this;
    }

    /** The stand-in never turns by itself. */
    public LoopViewLayout setAutoRotation(boolean autoRotation) {
        return this;
    }

    public LoopViewLayout setLoopRotationX(int loopRotationX) {
        this.loopRotationX = loopRotationX;
        updateLoopViews();
        return this;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setOnMovedListener(OnMovedListener listener) {
        onMovedListener = listener;
    }

    public void setAdapter(LoopViewAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setOnChanged(this::initLoopViews);
        initLoopViews();
    }

    private void initLoopViews() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) addView(adapter.getView(i, null, this));
        angle = 0;
        updateLoopViews();
        select();
    }

    private float step() {
        return 360f / Math.max(getChildCount(), 1);
    }

    private void updateLoopViews() {
        float distance = multiple * r;
        for (int i = 0; i < getChildCount(); i++) {
            double radians = Math.toRadians(angle + i * step());
            float depth = (float) Math.cos(radians) * r;
            float scale = distance + r == 0 ? 1f : Math.max((distance + depth) / (distance + r), 0.4f);
            View view = getChildAt(i);
            view.setTranslationX((float) Math.sin(radians) * r);
            view.setTranslationY(-(float) Math.sin(Math.toRadians(loopRotationX)) * depth);
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setZ(depth);
        }
    }

    private void select() {
        int count = getChildCount();
        if (count == 0) return;
        int item = Math.round(-angle / step());
        angle = -item * step();
        updateLoopViews();
        item = ((item % count) + count) % count;
        if (onItemSelectedListener != null) onItemSelectedListener.selected(item, getChildAt(item));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) lastX = event.getX();
        return event.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                angle += (event.getX() - lastX) * 180f / Math.max(getWidth(), 1);
                lastX = event.getX();
                updateLoopViews();
                if (onMovedListener != null) onMovedListener.onMoved();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                select();
                break;
            default:
                break;
        }
        return true;
    }
}
