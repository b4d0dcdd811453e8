/*
 * Loading-state panel that only inflates CommonLoadingViewBinding into itself with attachToRoot
 * true and exposes the binding. It has no setters, so any change to what it shows goes through
 * binding.
 */
package com.melrilia.livo.biz.baseui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.melrilia.livo.biz.baseui.databinding.CommonLoadingViewBinding;

/**
 * 加载中状态
 */
public class ViewLoading extends FrameLayout {

    public final CommonLoadingViewBinding binding;

    public ViewLoading(Context context) {
        this(context, null);
    }

    public ViewLoading(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = CommonLoadingViewBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
