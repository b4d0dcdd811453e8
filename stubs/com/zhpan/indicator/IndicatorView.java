// Stand-in for ViewPagerIndicator (not served here): one dot per page, the current one in the checked colour.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageSize;
    private int current;
    private int sliderWidth;
    private int sliderGap;
    private int normalColor = 0x8C6C6D72;
    private int checkedColor = 0x8C18171C;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sliderWidth = Math.round(8 * getResources().getDisplayMetrics().density);
        sliderGap = sliderWidth;
    }

    public void copyLook(IndicatorView other) {
        setSliderColor(other.normalColor, other.checkedColor);
        setSliderWidth(other.sliderWidth);
        setSliderGap(other.sliderGap);
    }

    public void setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        invalidate();
    }

    public void setSliderWidth(int width) {
        sliderWidth = width;
        requestLayout();
    }

    public void setSliderGap(int gap) {
        sliderGap = gap;
        requestLayout();
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        requestLayout();
    }

    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = pageSize <= 0 ? 0 : pageSize * sliderWidth + (pageSize - 1) * sliderGap;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(sliderWidth, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = sliderWidth / 2f;
        for (int i = 0; i < pageSize; i++) {
            paint.setColor(i == current ? checkedColor : normalColor);
            canvas.drawCircle(radius + i * (sliderWidth + sliderGap), getHeight() / 2f, radius, paint);
        }
    }
}
