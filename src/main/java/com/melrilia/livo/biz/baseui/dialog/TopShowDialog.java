/*
 * Base for full-width dialogs pinned to the top edge, built like the bottom variant. Content is
 * set first, then applyWindowSettings and onViewReady run, because isFullWidth returning true
 * makes the base constructor skip window setup.
 */
package com.melrilia.livo.biz.baseui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.melrilia.livo.biz.baseui.R;

/**
 * 顶部简单展示dialog
 */
public abstract class TopShowDialog extends CustomBaseDialog {
    public TopShowDialog(Context context) {
        super(context, R.style.TopShowDialog);
        // There is no -1 sentinel here: when createContentView returns null, the abstract
        // getLayoutResId always goes to setContentView, so subclasses must return a valid layout.
        if (createContentView(context) != null) {
            setContentView(createContentView(context));
        } else {
            setContentView(getLayoutResId());
        }
        applyWindowSettings(context);
        onViewReady();
    }

    public TopShowDialog(Context context, int theme) {
        super(context, theme);
        if (createContentView(context) != null) {
            setContentView(createContentView(context));
        } else {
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
        return Gravity.TOP;
    }

    @Override
    public int getWidthParam() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public View createContentView(Context context) {
        return null;
    }

    public abstract int getLayoutResId();

    public void onViewReady() {
    }
}
