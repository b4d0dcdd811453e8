package com.galbedex.widget.dialog.base;

import android.view.View;

/**
 * Alternative to OnClickListener that hands over a view instead of a DismissController.
 */
public interface OnClickDismissListener {
    /**
     * item被点击
     *
     * @param v         被点击的view
     * @param dismissV  隐藏布局
     */
    void onClickDismiss(View v, View dismissV);
}
