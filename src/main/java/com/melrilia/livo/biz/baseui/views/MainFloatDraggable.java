/*
 * Drag handler for an XToast floating window that keeps the window inside a rectangle and, on
 * release, slides it horizontally toward the nearer screen edge. start reads the window size to
 * fix the bounds. onTouch moves the window on each MOVE using clamped coordinates. On UP it picks
 * a side, reports it through OnEndLocationChangeListener and runs a ValueAnimator whose updates go
 * through onEdgeAnimationUpdate. The touch offset recorded on DOWN is shared by MOVE and UP, so
 * each gesture relies on starting with a DOWN.
 */
package com.melrilia.livo.biz.baseui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.hjq.xtoast.XToast;
import com.hjq.xtoast.draggable.BaseDraggable;
import com.melrilia.livo.biz.base.utils.BizUtils;
import com.melrilia.livo.biz.baseui.R;

public class MainFloatDraggable extends BaseDraggable {

    // 内容滑动 X Y
    public float touchDownX;
    public float touchDownY;

    // 不能超过的界限
    public int leftBound;
    public int rightBound;
    public int topBound;
    public int bottomBound;

    // 状态栏高度
    public final int statusBarHeight;

    // 屏幕宽高
    public final int screenWidth;
    public final int screenHeight;

    public OnEndLocationChangeListener endLocationListener = null;

    // 底部距离
    public int bottomMargin;
    // 最小高度
    public int minTop;
    // 右侧距离
    public int rightMargin;

    // 悬浮窗宽高
    public int toastWidth;
    public int toastHeight;

    /**
     * Screen and status bar sizes are read once and kept final. leftBound and minTop are taken as
     * given, while the right and bottom bounds wait for start, which knows the window size.
     */
    public MainFloatDraggable(int leftBound, int minTop, int rightMargin, int bottomMargin) {
        this.statusBarHeight = BarUtils.getStatusBarHeight();
        this.screenWidth = BizUtils.getScreenWidth();
        this.screenHeight = BizUtils.getScreenHeight();
        this.leftBound = leftBound;
        this.minTop = minTop;
        this.rightMargin = rightMargin;
        this.bottomMargin = bottomMargin;
    }

    @Override
    public void start(XToast toast) {
        super.start(toast);
        toastWidth = getWindowParams().width;
        toastHeight = getWindowParams().height;
        // Example: screenHeight 2000, bottomMargin 100, toastHeight 300 and statusBarHeight 60
        // give bottomBound 1540, since 1540 + 300 + 60 = 2000 - 100.
        bottomBound = screenHeight - bottomMargin - toastHeight - statusBarHeight;
        topBound = minTop;
        // Example: screenWidth 1080, rightMargin 20 and toastWidth 200 give rightBound 860.
        rightBound = screenWidth - rightMargin - toastWidth;
    }

    /**
     * Animates only x over 500 ms; y stays at the given value throughout.
     */
    private void animateToEdge(float startX, float endX, float y) {
        ValueAnimator animator = ValueAnimator.ofFloat(startX, endX);
        animator.setDuration(500);
        animator.addUpdateListener(valueAnimator -> onEdgeAnimationUpdate(y, valueAnimator));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        animator.start();
    }

    public final void onEdgeAnimationUpdate(float y,ValueAnimator valueAnimator) {
        float newX = (float) valueAnimator.getAnimatedValue();
        // Each animated x is clamped into leftBound..rightBound, so an end value past the screen
        // edge stops the window at the bound.
        if (newX < leftBound) {
            newX = leftBound;
        } else if (newX > rightBound) {
            newX = rightBound;
        }
        updateLocation(newX, y > bottomBound ? bottomBound : y);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // These are the finger's offsets inside the window, truncated to whole pixels.
                // MOVE and UP subtract them from raw screen coordinates so the window does not
                // jump to put its corner under the finger.
                touchDownX = (int) event.getX();
                touchDownY = (int) event.getY();
                // Only the vertical bounds are refreshed on each press. rightBound keeps the value
                // set in start.
                bottomBound = screenHeight - bottomMargin - toastHeight - statusBarHeight;
                topBound = minTop;
                break;
            case MotionEvent.ACTION_MOVE:
                //获取拖动的坐标
                int moveRawX = (int) event.getRawX();
                // Raw y is shifted up by the status bar height so it is in the same space as
                // topBound and bottomBound.
                int moveRawY = (int) (event.getRawY() - statusBarHeight);
                //限制范围，原则上不能超过自定的范围，此时坐标为获取的坐标与点击的坐标差，否则超过最大值使用最大值
                float newX = moveRawX - touchDownX;
                if (newX < leftBound) {
                    newX = leftBound;
                } else if (newX > rightBound) {
                    newX = rightBound;
                }
                float newY = moveRawY - touchDownY;
                if (newY > bottomBound) {
                    newY = bottomBound;
                }
                if (newY < topBound) {
                    newY = topBound;
                }
                Log.i("move","x : " + newX + ", y :"+ newY);
                updateLocation(newX, newY);
                break;
            case MotionEvent.ACTION_UP:
                int upRawX = (int) event.getRawX();
                int upRawY = (int) (event.getRawY() - statusBarHeight);
                float endX;
                int endY = (int) (upRawY - touchDownY);
                // 限制最大最小值
                if (endY > bottomBound) {
                    endY = bottomBound;
                }
                if (endY < topBound) {
                    endY = topBound;
                }
                // The side is chosen by where the finger lifts, not by the window position: with
                // screenWidth 1080, a release at raw x 500 goes left and one at 600 goes right.
                if (upRawX < screenWidth / 2) {
                    endX = 0;
                    if (endLocationListener != null) {
                        // The listener gets the bound the window settles at, not the animation's
                        // end value, together with the clamped y.
                        endLocationListener.onEndLocationChanged(leftBound, endY);
                    }
                    getWindowParams().windowAnimations = R.style.K4;
                } else {
                    endX = screenWidth;
                    if (endLocationListener != null) {
                        endLocationListener.onEndLocationChanged(rightBound, endY);
                    }
                    getWindowParams().windowAnimations = R.style.J4;
                }
                // Example: touchDownX 40, upRawX 700 and screenWidth 1080 animate x from 660 to
                // 1040, which onEdgeAnimationUpdate caps at rightBound.
                animateToEdge(upRawX - touchDownX, endX - touchDownX, endY);

                // 当位移超过 5 的时候就不算是一次点击事件，而是应该一次拖动事件，就不会触发悬浮窗的点击处理
                return !(Math.abs(touchDownX - event.getX()) < 5) || !(Math.abs(touchDownY - event.getY()) < 5);
            default:
                break;
        }
        // DOWN, MOVE and other actions return false, so they are not consumed here.
        return false;
    }

    public interface OnEndLocationChangeListener {
        void onEndLocationChanged(int x, int y);
    }

    public void setEndLocationListener(OnEndLocationChangeListener endLocationListener) {
        this.endLocationListener = endLocationListener;
    }
}
