package com.galbedex.widget.dialog.base;

import android.view.View;

import java.util.List;

/**
 * Besides the chosen items, this also receives the dialog's content view.
 */
public interface OnConfirmResultListener<D> {
    /**
     * item被点击
     *
     * @param v    被点击的view
     * @param dismissController 隐藏布局
     * @param list 选中的结果列表
     */
    void onConfirm(View v,View dialogContent, DismissController dismissController, List<D> list);
}
