/*
 * Loading dialog with the UploadingDialog style whose show and hide are guarded. showLoading
 * checks isShowing and the host activity, and hideLoading checks isShowing. startLoading and
 * showDialog call showLoading, while dismissLoading, stopLoading and dismissDialog call
 * hideLoading.
 */
package com.melrilia.livo.biz.baseui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import com.melrilia.livo.biz.baseui.R;

/**
 * 加载中 Dialog。showLoading 只在未显示且所在页面还在时显示，hideLoading 只关闭正在显示的
 */
public class BizLoadingDialog extends Dialog {

    public BizLoadingDialog(Context context) {
        super(context, R.style.UploadingDialog);
        setContentView(R.layout.N);
    }

    /**
     * False once the activity behind the dialog is finishing or destroyed.
     */
    private boolean isHostAlive() {
        Context context = getContext();
        // A themed dialog's context wraps the activity, so unwrap base contexts until an Activity
        // appears.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                return !activity.isFinishing() && !activity.isDestroyed();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        // A context chain with no activity counts as alive.
        return true;
    }

    public void showLoading() {
        // Showing a window over a finishing or destroyed activity fails with a bad-token error, so
        // the host check comes before show().
        if (!isShowing() && isHostAlive()) {
            show();
        }
    }

    public void hideLoading() {
        // Repeat calls do nothing once the dialog is gone.
        if (isShowing()) {
            dismiss();
        }
    }

    public void startLoading() {
        showLoading();
    }

    public void showDialog() {
        showLoading();
    }

    public void dismissLoading() {
        hideLoading();
    }

    public void stopLoading() {
        hideLoading();
    }

    public void dismissDialog() {
        hideLoading();
    }
}
