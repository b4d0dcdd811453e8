/*
 * Keeps the empty-state content in public fields and pushes all of them to the bound views in
 * reload(), which every setter calls after changing its field. Code that writes the fields
 * directly must call reload() itself for the change to show. reset() restores the default icon,
 * clears the text, and through clearJump() clears the button and reloads.
 */
package com.melrilia.livo.biz.baseui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.melrilia.livo.biz.baseui.R;
import com.melrilia.livo.biz.baseui.databinding.CommonEmptyViewBinding;

/**
 * 空数据状态：图标、文字和可选的跳转按钮；设置的内容会保存，reload 重新显示，reset 恢复默认
 */
public class ViewEmpty extends FrameLayout {

    public final CommonEmptyViewBinding binding;
    public int iconRes;
    public String emptyText;
    public String jumpText;
    public boolean jumpVisible;
    public OnClickListener jumpListener;

    public ViewEmpty(Context context) {
        this(context, null);
    }

    public ViewEmpty(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // binding must be assigned before reset(), because reset ends in reload(), which writes to
        // the bound views.
        binding = CommonEmptyViewBinding.inflate(LayoutInflater.from(context), this, true);
        reset();
    }

    public void reload() {
        binding.emptyIv.setImageResource(iconRes);
        binding.emptyText.setText(emptyText);
        binding.jumpBtn.setText(jumpText);
        binding.jumpBtn.setOnClickListener(jumpListener);
        binding.jumpBtn.setVisibility(jumpVisible ? VISIBLE : GONE);
    }

    public void reset() {
        iconRes = R.drawable.empty_no_content;
        emptyText = null;
        clearJump();
    }

    public void setEmptyIcon(int resId) {
        iconRes = resId;
        reload();
    }

    public void setEmptyText(String text) {
        emptyText = text;
        reload();
    }

    public void setJumpBtnText(String text) {
        jumpText = text;
        // Giving the button text also makes the button visible; only setJumpVisible(false) keeps
        // the text while hiding it.
        jumpVisible = true;
        reload();
    }

    public void setJumpListener(OnClickListener listener) {
        jumpListener = listener;
        reload();
    }

    public void setJumpVisible(boolean visible) {
        jumpVisible = visible;
        reload();
    }

    public void clearJump() {
        jumpText = null;
        jumpListener = null;
        jumpVisible = false;
        reload();
    }
}
