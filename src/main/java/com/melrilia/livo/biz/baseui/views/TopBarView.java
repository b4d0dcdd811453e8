/*
 * Top bar that inflates TopBarBinding into itself and gives setters that write straight through to
 * the bound views. The right icon and the right text start hidden. setRightIcon shows the icon and
 * hideRightIcon hides it again. Back starts with a listener that walks the context chain to the
 * hosting Activity. setBackClickListener replaces that listener, since a view keeps only one click
 * listener.
 */
package com.melrilia.livo.biz.baseui.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.widget.ImageViewCompat;

import com.melrilia.livo.biz.baseui.databinding.TopBarBinding;

/**
 * 标题栏：返回键、标题、右侧图标和文字，由调用方设置
 */
public class TopBarView extends FrameLayout {

    public final TopBarBinding binding;

    public TopBarView(Context context) {
        this(context, null);
    }

    public TopBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout's views become children of this FrameLayout, and
        // binding exists before the defaults below touch it.
        binding = TopBarBinding.inflate(LayoutInflater.from(context), this, true);
        binding.rightIV.setVisibility(GONE);
        binding.tvTopbarRighttext.setVisibility(GONE);
        // Until a caller sets its own listener, back leaves the screen the bar sits on.
        setBackClickListener(v -> {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.onBackPressed();
            }
        });
    }

    /**
     * Unwraps ContextWrapper layers, such as a theme wrapper, until an Activity turns up. An
     * application context or any other non-Activity base context ends the loop with null, and the
     * default back click then does nothing.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setTitle(CharSequence title) {
        binding.tvTopbarTitle.setText(title);
    }

    public void setTitle(int resId) {
        binding.tvTopbarTitle.setText(resId);
    }

    public String getTitle() {
        return binding.tvTopbarTitle.getText().toString();
    }

    public void setTitleTextColor(int color) {
        binding.tvTopbarTitle.setTextColor(color);
    }

    /**
     * @param size in sp
     */
    public void setTitleTextSize(float size) {
        // COMPLEX_UNIT_SP scales the value by the user's font scale, so 18 at a font scale of 1.3
        // draws as 23.4 dp.
        binding.tvTopbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTitleBold() {
        // Passing the current typeface keeps its family and only asks for the bold style, so
        // calling this twice changes nothing more.
        binding.tvTopbarTitle.setTypeface(binding.tvTopbarTitle.getTypeface(), Typeface.BOLD);
    }

    public void setBackClickListener(OnClickListener listener) {
        binding.imgTopbarBack.setOnClickListener(listener);
    }

    public void setBackTintColor(int color) {
        // The tint is a single-state list, so pressed and disabled states get the same color.
        ImageViewCompat.setImageTintList(binding.imgTopbarBack, ColorStateList.valueOf(color));
    }

    public void setBackImageResource(int resId) {
        binding.imgTopbarBack.setImageResource(resId);
    }

    public void setRightIcon(int resId) {
        binding.rightIV.setImageResource(resId);
        binding.rightIV.setVisibility(VISIBLE);
    }

    public void setRightIconTint(int color) {
        ImageViewCompat.setImageTintList(binding.rightIV, ColorStateList.valueOf(color));
    }

    public void hideRightIcon() {
        binding.rightIV.setVisibility(GONE);
    }

    public void setRightIconClickListener(OnClickListener listener) {
        binding.rightIV.setOnClickListener(listener);
    }

    public void setRightTextColor(int color) {
        binding.tvTopbarRighttext.setTextColor(color);
    }
}
