package com.galbedex.widget.dialog.base;

import android.view.View;

/**
 * The listener decides whether to close, through dismissController.
 */
public interface OnClickListener {
    /**
     * item被点击
     *
     * @param v    被点击的view
     * @param dismissController 隐藏布局
     */
    void onClick(View v, DismissController dismissController);
}
