/*
 * A ConstraintLayout that records its own height and the keyboard height from KeyBroadLayoutGlobal
 * in public fields for other code to read. Every constructor reads the keyboard height once. After
 * each attach, the first global layout pass captures the layout height and retries the keyboard
 * height if it was not positive. The listener then removes itself, so later size changes are not
 * recorded until the view is attached again.
 */
package com.melrilia.livo.keyboard.keybroadlayout.compatibilitymanager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melrilia.livo.keyboard.KeyBroadLayoutGlobal;

/**
 * 底部适配布局，记录布局高度和键盘高度
 */
public class BottomCompatibilityRELayout extends ConstraintLayout {

    /**
     * Zero until the first layout pass after attaching, and unchanged by later passes.
     */
    public int layoutHeight = 0;//布局高度
    /**
     * Zero or less means not yet known, which makes onGlobalLayout read it again.
     */
    public int keyboardHeight = 0;//键盘高度

    public BottomCompatibilityRELayout(Context context) {
        super(context);
        initKeyboardHeight();
    }

    public BottomCompatibilityRELayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initKeyboardHeight();
    }

    public BottomCompatibilityRELayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initKeyboardHeight();
    }

    /**
     * 初始化键盘高度
     */
    private void initKeyboardHeight() {
        keyboardHeight = KeyBroadLayoutGlobal.getKeyboardHeight();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        //把高度记录下来
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // getHeight only has a real value once layout has run, so it is read here and not
                // in a constructor.
                layoutHeight = BottomCompatibilityRELayout.this.getHeight();
                //键盘高度未取到时重新获取
                if (keyboardHeight <= 0) {
                    keyboardHeight = KeyBroadLayoutGlobal.getKeyboardHeight();
                }
                // Removing the listener keeps one record per attach; a reattach adds a fresh
                // listener through onAttachedToWindow.
                BottomCompatibilityRELayout.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
