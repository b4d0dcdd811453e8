/*
 * Switches a screen between loading, empty, error and content states using views inflated once
 * into the given container. initViews runs in every constructor before anything else, because the
 * other methods read the fields it sets. Each show method sets the visibility of the content,
 * loading, empty and error views together, while setProgressVisible toggles a separate overlay. A
 * click on the error view's retry control reaches onClick, which forwards it to the optional retry
 * callback.
 */
package com.melrilia.livo.biz.baseui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrilia.livo.biz.base.utils.BizUtils;
import com.melrilia.livo.biz.baseui.views.ViewEmpty;
import com.melrilia.livo.biz.baseui.views.ViewError;
import com.melrilia.livo.biz.baseui.views.ViewLoading;
import com.melrilia.livo.lib.utils.HLog;

public class LoadingManager implements View.OnClickListener {

    public final String tag = LoadingManager.class.getSimpleName();
    public ViewLoading loadingView;
    public ViewError errorView;
    public ViewEmpty emptyView;
    public View contentView;
    public View overlayView;
    public LoadingRetryCallback retryCallback;

    public LoadingManager(ViewGroup container) {
        // This constructor leaves retryCallback null, so retry clicks reach no callback.
        this.initViews(container);
    }

    public LoadingManager(ViewGroup container, LoadingRetryCallback retryCallback) {
        // Delegates with a top margin of 0.
        this(container, retryCallback, 0);
    }

    public LoadingManager(ViewGroup container, LoadingRetryCallback retryCallback, int top) {
        this.retryCallback = retryCallback;
        this.initViews(container);
        // The content view's layout params must be MarginLayoutParams for this cast, and top
        // becomes its top margin.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        params.setMargins(0, top, 0, 0);
        contentView.setLayoutParams(params);
    }

    public void reloadEmptyView() {
        emptyView.reload();
    }

    public void hideContent() {
        // INVISIBLE hides the content view but keeps its space in the layout; hideContentKeepSpace
        // does the same.
        contentView.setVisibility(View.INVISIBLE);
    }

    public void resetEmptyView() {
        emptyView.reset();
    }

    public final void initViews(ViewGroup container) {
        // Inflating with attachToRoot true returns the container itself, so the lookups below
        // search the container's whole hierarchy.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.w2, container, true);
        contentView = view.findViewById(R.id.O7);
        // The content starts hidden until one of the show methods runs.
        contentView.setVisibility(View.GONE);
        overlayView = view.findViewById(R.id.kc);
        loadingView = view.findViewById(R.id.R7);
        emptyView = view.findViewById(R.id.P7);
        errorView = view.findViewById(R.id.Q7);
        // Only the error view's retry control is wired to this listener.
        errorView.retryView.setOnClickListener(this);
    }

    public void setContentBackgroundColor(int color) {
        contentView.setBackgroundColor(color);
    }

    public void setContentBackgroundRes(int res) {
        contentView.setBackgroundResource(res);
    }

    public void setProgressVisible(boolean show) {
        // No show method touches the overlay, so it changes only through this call.
        if (show) {
            overlayView.setVisibility(View.VISIBLE);
        } else {
            overlayView.setVisibility(View.GONE);
        }
    }

    public void setEmptyIcon(int id) {
        emptyView.setEmptyIcon(id);
    }

    public void setJumpButtonText(String t) {
        emptyView.setJumpBtnText(t);
    }

    public void setJumpListener(View.OnClickListener l) {
        emptyView.setJumpListener(l);
    }

    public void setEmptyText(String t) {
        emptyView.setEmptyText(t);
    }

    public void setErrorText(String t) {
        errorView.setErrorText(t);
    }

    public void setEmptyJumpVisible(boolean show) {
        emptyView.setJumpVisible(show);
    }

    public void clearEmptyJump() {
        emptyView.clearJump();
    }

    public void showContent() {
        contentView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only a click from the view with id R.id.Na triggers a retry.
        if (v.getId() == R.id.Na) {
            if (BizUtils.isDebug()) {
                HLog.logTrace(tag, "retry");
            }
            // Without a callback the click has no effect beyond the debug log line when
            // BizUtils.isDebug is true.
            if (retryCallback != null) {
                retryCallback.onRetry();
            }
        }
    }

    public void showLoading() {
        contentView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    public void showError(int imageId, String message) {
        contentView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // The given image and text are set on every call, after the error view is made visible.
        errorView.setErrorImage(imageId);
        errorView.setErrorText(message);
    }

    public void showErrorDefault() {
        contentView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.showDefault();
    }

    public void hideContentKeepSpace() {
        contentView.setVisibility(View.INVISIBLE);
    }

    public interface LoadingRetryCallback {
        void onRetry();
    }

}
