/*
 * Base for dialogs pinned to the bottom edge at full width. Because isFullWidth returns true, the
 * CustomBaseDialog constructor skips window setup. Each constructor here first sets the content,
 * then calls applyWindowSettings, then onViewReady, so subclasses can find their views in
 * onViewReady.
 */
package com.melrilia.livo.biz.baseui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.melrilia.livo.biz.baseui.R;

/**
 * 底部展示的 dialog，内容来自 createContentView 或 getLayoutResId
 */
public abstract class BottomShowDialog extends CustomBaseDialog {
    public BottomShowDialog(Context context) {
        super(context, R.style.BottomShowDialog);
        // A non-null view from createContentView wins; otherwise any layout id other than -1 is
        // used, and if neither is given no content is set. Both hooks run inside the constructor
        // chain, before any subclass field initializers, so overrides must not depend on subclass
        // fields.
        if (createContentView(context) != null) {
            setContentView(createContentView(context));
        } else if (getLayoutResId() != -1) {
            setContentView(getLayoutResId());
        }
        applyWindowSettings(context);
        onViewReady();
    }

    public BottomShowDialog(Context context, int theme) {
        super(context, theme);
        if (createContentView(context) != null) {
            setContentView(createContentView(context));
        } else if (getLayoutResId() != -1) {
            setContentView(getLayoutResId());
        }
        applyWindowSettings(context);
        onViewReady();
    }

    @Override
    public boolean isFullWidth() {
        return true;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getWidthParam() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public View createContentView(Context context) {
        return null;
    }

    public int getLayoutResId() {
        return -1;
    }

    public void onViewReady() {
    }
}
