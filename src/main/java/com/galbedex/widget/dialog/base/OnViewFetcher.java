package com.galbedex.widget.dialog.base;

/**
 * Lets callers reach into the content view once it exists.
 */
public interface OnViewFetcher {
    /**
     * 获取内容view,并隐藏布局
     *
     * @param content    内容view
     * @param dismissController 隐藏布局
     */
    void onViewReady(android.view.View content, DismissController dismissController);
}
