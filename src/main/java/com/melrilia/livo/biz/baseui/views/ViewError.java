/*
 * Error-state panel inflated from CommonErrorViewBinding. The constructor and showError() both put
 * back the default image and the net_error string. setErrorText and setErrorImage override these
 * until the next showDefault.
 */
package com.melrilia.livo.biz.baseui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.melrilia.livo.biz.baseui.R;
import com.melrilia.livo.biz.baseui.databinding.CommonErrorViewBinding;

/**
 * 加载失败状态：图片、提示文字和重试按钮(retryView)
 */
public class ViewError extends FrameLayout {

    public final CommonErrorViewBinding binding;
    public final View retryView;

    public ViewError(Context context) {
        this(context, null);
    }

    public ViewError(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = CommonErrorViewBinding.inflate(LayoutInflater.from(context), this, true);
        // The same view as binding.refreshBtn, exposed so callers can attach a retry click without
        // reaching into the binding.
        retryView = binding.refreshBtn;
        showDefault();
    }

    public void setErrorText(String text) {
        binding.errorTv.setText(text);
    }

    public void setErrorImage(int resId) {
        binding.errorIv.setImageResource(resId);
    }

    public void showDefault() {
        setErrorImage(R.drawable.empty_no_content);
        binding.errorTv.setText(R.string.net_error);
    }

    public void showError() {
        showDefault();
    }
}
