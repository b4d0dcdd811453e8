/*
 * A FrameLayout whose three constructors pass straight to FrameLayout, so it lays out children
 * exactly as a plain FrameLayout does.
 */
package com.melrilia.livo.biz.baseui.round;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base frame of RoundRectFrameLayout.
 */
public class ShadowLayout extends FrameLayout {

    public ShadowLayout(@NonNull Context context) {
        super(context);
    }

    public ShadowLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
