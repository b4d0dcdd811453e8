/*
 * A RoundRectImageView that keeps the measured width and forces the height to width * 50 / 365.
 */
package com.melrilia.livo.biz.baseui.round;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class FixRoundImageView extends RoundRectImageView {

    public FixRoundImageView(Context context) {
        super(context);
    }

    public FixRoundImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FixRoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Integer math truncates: width 365 gives height 50, and 1080 gives 54000 / 365 = 147.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) * 50 / 365, MeasureSpec.EXACTLY));
    }
}
