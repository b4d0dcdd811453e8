/*
 * A dialog shown as a system overlay window through GlobalDialogManager and identified by a tag
 * string. When the builder enables dragging, the constructor attaches a touch listener and a
 * ValueAnimator. The listener moves the window by editing its WindowManager layout params and
 * passing them to the manager under the tag. On release, the animator slides the window sideways
 * to a screen edge, and a short, almost stationary touch counts as a click for the builder's
 * listener. GBuilder.create tags each dialog with a random UUID, while showWithId uses the
 * caller's tag and shows the dialog at once.
 */
package com.galbedex.widget.dialog.common;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.galbedex.widget.dialog.base.GlobalDialogManager;
import com.galbedex.widget.dialog.base.OnClickListener;
import com.galbedex.widget.dialog.base.builder.BaseBuilder;
import com.galbedex.widget.dialog.base.dialog.BaseGDialog;

import java.util.UUID;

/**
 * Desc: 基于系统悬浮窗的Dialog
 */
public class GlobalDialog extends BaseGDialog<Void, GlobalDialog.GBuilder> {


    /**
     * This is only created for draggable dialogs and stays null otherwise.
     */
    public ValueAnimator animator;

    public GlobalDialog(GBuilder builder, String tag) {
        super(builder, tag);
        // This is assigned before the draggable check, so getBuilder works for non-draggable
        // dialogs too.
        this.builder2 = builder;
        if (!builder2.draggable) return;
        //添加动画
        animator = ValueAnimator.ofObject(new TypeEvaluator<Point>() {
            @Override
            public Point evaluate(float fraction, Point startValue, Point endValue) {
                float x = startValue.x + fraction * (endValue.x - startValue.x);
                float y = startValue.y + fraction * (endValue.y - startValue.y);
                return new Point(x, y);
            }
        }, new Point(), new Point());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each frame truncates the interpolated floats to ints, writes them into the
                // layout params and pushes them to the manager under this dialog's tag.
                final Point point = (Point) valueAnimator.getAnimatedValue();
                layoutParams.x = (int) point.x;
                layoutParams.y = (int) point.y;
                GlobalDialogManager.getInstance().updateDialogLayout(tag, layoutParams);
            }
        });
        //添加触摸监听
        int displayWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        view.setOnTouchListener(new View.OnTouchListener() {
            // startX/startY hold the down position for click detection, and lastX/lastY hold the
            // last position actually applied to the window.
            public int startX;
            public int startY;
            public int lastX;
            public int lastY;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw coordinates are screen-based, so they stay steady while the window
                        // itself moves under the finger.
                        lastX = (int) motionEvent.getRawX();
                        lastY = (int) motionEvent.getRawY();
                        startX = lastX;
                        startY = lastY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int x = (int) motionEvent.getRawX();
                        int y = (int) motionEvent.getRawY();

                        // The distance is measured from the last applied point, and lastX/lastY
                        // are left alone when it is under the slop. Small steps therefore add up
                        // until they pass the slop, and then the window jumps by the whole amount.
                        int diff = (int) Math.sqrt((x - lastX) * (x - lastX) + (y - lastY) * (y - lastY));
                        if (diff < touchSlop) return true;

                        layoutParams.x += x - lastX;
                        layoutParams.y += y - lastY;

                        GlobalDialogManager.getInstance().updateDialogLayout(tag, layoutParams);

                        lastX = x;
                        lastY = y;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // A gesture under 500 ms that ends within 30 px of its down point counts
                        // as a click, for example a 120 ms tap drifting 5 px. ACTION_CANCEL goes
                        // through the same test, and the snap below still runs after a click.
                        long eventTime = motionEvent.getEventTime() - motionEvent.getDownTime();
                        if (eventTime < 500 && Math.sqrt((startX - motionEvent.getRawX()) * (startX - motionEvent.getRawX()) + (startY - motionEvent.getRawY()) * (startY - motionEvent.getRawY())) < 30) {
                            if (builder.clickListener != null)
                                builder.clickListener.onClick(GlobalDialog.this.view, GlobalDialog.this);
                        }

                        //吸附到屏幕左右边缘
                        int targetX;
                        // A positive x gives the right edge and anything else the left. With width
                        // 1080 and view width 200, the target is +440 or -440.
                        if (layoutParams.x > 0) {
                            targetX = (displayWidth - view.getWidth()) / 2;
                        } else {
                            targetX = -(displayWidth - view.getWidth()) / 2;
                        }
                        // Any slide still running is cancelled first, so the new one starts from
                        // the current position.
                        animator.cancel();
                        WindowManager.LayoutParams lastParams = (WindowManager.LayoutParams) view.getLayoutParams();
                        animator.setDuration(500).setObjectValues(new Point(lastParams.x, lastParams.y), new Point(targetX, lastParams.y));
                        animator.start();
                        break;
                }
                // Returning true consumes every event, so the view's own click handling does not
                // receive them.
                return true;
            }
        });

    }


    /**
     * This mutable float pair is the animator's value type. As an inner class, each instance holds
     * a reference to the dialog.
     */
    public class Point {
        public float x;
        public float y;

        public Point(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public Point() {
        }
    }

    @Override
    public void initView(GBuilder builder, View rootView) {
    }

    @Override
    public void bindEvents(GBuilder builder, View rootView) {

    }


    public static GBuilder newBuilder() {
        return new GBuilder();
    }

    public GBuilder builder2;

    public GBuilder getBuilder() {
        return builder2;
    }

    @Override
    public void showOverlay() {
        // Showing means handing the whole dialog to the manager, which owns adding the window.
        GlobalDialogManager.getInstance().addDialog(this);
    }

    public static class GBuilder extends BaseBuilder<Void, GBuilder, GlobalDialog> {

        public OnClickListener clickListener;

        public GBuilder() {
            // Overlay dialogs default to no elevation.
            elevated = false;
        }

        public boolean draggable = false;

        /**
         * Both fields are set together. A null listener is allowed, because it is checked before
         * each click is delivered.
         */
        public GBuilder setDraggable(boolean draggable, OnClickListener clickListener) {
            this.draggable = draggable;
            this.clickListener = clickListener;
            return this;
        }

        @Override
        public GlobalDialog create() {
            super.create();
            // A fresh UUID per call gives dialogs created from one builder distinct tags.
            return new GlobalDialog(this, UUID.randomUUID().toString());
        }

        /**
         * Unlike create, this returns nothing. It shows the dialog immediately through
         * showOrRequestPermission, tagged with the caller's id instead of a random one.
         */
        public void showWithId(String id) {
            super.create();
            GlobalDialog globalDialog = new GlobalDialog(this, id);
            globalDialog.showOrRequestPermission();
        }

    }

}
