/*
 * Base dialog that sizes and places its window from overridable hooks and passes window attach,
 * detach and back-press events to optional listeners. The constructors call applyWindowSettings at
 * once unless isFullWidth returns true, in which case the subclass must call it after setting
 * content. getGravity, getWidthParam and getHeightParam feed applyWindowSettings, so overriding
 * them changes the window layout.
 */
package com.melrilia.livo.biz.baseui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.melrilia.livo.biz.baseui.R;

/**
 * 所有的dialog基类
 */
public class CustomBaseDialog extends Dialog implements View.OnClickListener {

    /**
     * Becomes true on detach from the window; nothing in this class sets it back to false.
     */
    public boolean detached = false;
    public OnBackPressedListener onBackPressedListener;
    public AttachListener attachListener;

    public CustomBaseDialog(Context context) {
        super(context, R.style.CustomBaseDialog);
        if (!isFullWidth()) {
            applyWindowSettings(context);
        }
    }

    public CustomBaseDialog(Context context, int themeId) {
        super(context, themeId);
        if (!isFullWidth()) {
            applyWindowSettings(context);
        }
    }

    /**
     * 返回 true 时由子类在设置内容后自行调用 applyWindowSettings
     */
    public boolean isFullWidth() {
        return false;
    }

    /**
     * Returns null unless applyWindowSettings ran with an Activity context, since that is the only
     * place here where the owner is set.
     */
    public Activity getActivity() {
        return getOwnerActivity();
    }

    public int getGravity() {
        return Gravity.CENTER_VERTICAL;
    }

    public int getHeightParam() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getWidthParam() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Makes the dialog cancelable by back and by outside touch and records an Activity context as
     * owner. It then writes the width, the height and a zero vertical offset into the window
     * attributes and applies the gravity. With no window it stops after the owner step.
     */
    public void applyWindowSettings(Context context) {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        if (getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = getWidthParam();
        lp.height = getHeightParam();
        lp.y = 0;
        getWindow().setGravity(getGravity());
        getWindow().setAttributes(lp);
    }

    public void setAttachListener(AttachListener listener) {
        this.attachListener = listener;
    }

    public void setOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (attachListener != null) {
            attachListener.onAttachedToWindow();
        }
    }

    @Override
    public void onBackPressed() {
        // A listener that returns true consumes the press and the dialog stays open; a false
        // result, or no listener, falls through to the default dismiss.
        if (onBackPressedListener != null && onBackPressedListener.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        if (attachListener != null) {
            attachListener.onDetachedFromWindow();
        }
    }

    public interface OnBackPressedListener {
        boolean handleBackPressed();
    }

    public interface AttachListener {
        void onAttachedToWindow();

        void onDetachedFromWindow();
    }
}
