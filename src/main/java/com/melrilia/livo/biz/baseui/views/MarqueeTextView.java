/*
 * TextView that reports itself as always focused, so a marquee ellipsize keeps scrolling without
 * real focus.
 */
package com.melrilia.livo.biz.baseui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning true unconditionally makes focus-dependent TextView behaviour, marquee included,
     * treat this view as focused at all times.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

    // 不调用父类实现，保持跑马灯在失去窗口焦点时继续滚动
    @Override
    public void onWindowFocusChanged(boolean focused) {
    }
}
