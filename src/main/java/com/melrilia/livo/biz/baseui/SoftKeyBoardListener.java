/*
 * Detects the soft keyboard opening and closing by measuring the height of the activity's visible
 * window area on each global layout pass. The first pass only records the height. After that, a
 * shrink or growth of more than 200 pixels is reported to the listener as shown or hidden, with
 * the size of the change, and becomes the new baseline. register creates an instance and sets its
 * listener in one call.
 */
package com.melrilia.livo.biz.baseui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardListener {
    public View intDecorView;
    public OnSoftKeyBoardChangeListener listener;
    public int previousHeight;

    public static void register(Activity activity, OnSoftKeyBoardChangeListener listener) {

        // The instance is referenced only by the layout listener it installs, which is why the
        // result need not be kept.
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);

        softKeyBoardListener.setListener(listener);

    }

    public SoftKeyBoardListener(final Activity activity) {

        intDecorView = activity.getWindow().getDecorView();

        intDecorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();

                intDecorView.getWindowVisibleDisplayFrame(rect);

                int displayHeight = rect.height();
                System.out.println(displayHeight + "");
                // 初始化可视高度
                if (previousHeight == 0) {
                    previousHeight = displayHeight;
                    return;
                }
                // 高度未变化
                if (previousHeight == displayHeight) return;

                // For example, the frame drops from 1920 to 1100, a difference of 820, which is
                // above the 200 threshold, so onKeyboardShown receives 820 and 1100 becomes the
                // baseline.
                if (previousHeight - displayHeight > 200) {//软键盘弹起

                    if (listener != null) {
                        listener.onKeyboardShown(previousHeight - displayHeight);
                    }

                    previousHeight = displayHeight;

                } else if (displayHeight - previousHeight > 200) {
                    // 软键盘隐藏

                    if (listener != null) {
                        listener.onKeyboardHidden(displayHeight - previousHeight);
                    }
                    // The baseline moves only after a reported change, so a shift of 200 or less
                    // leaves it untouched and is measured against the older height on the next
                    // pass.
                    previousHeight = displayHeight;
                }
            }
        });
    }

    public interface OnSoftKeyBoardChangeListener {
        //当软键盘显示时回调
        void onKeyboardShown(int keybordHeight);

        //当软键盘隐藏时回调
        void onKeyboardHidden(int keybordHeight);
    }

    public final void setListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }
}
