/*
 * Wraps an ImgViewPager in a FrameLayout and builds a fresh ImgPagerAdapter for each list of image
 * URLs. Construction inflates the layout and reads the auto-play, interval and dot settings from
 * XML. setData then applies the stored loop flag, scale type, radius and click listener to the new
 * adapter, and starts auto-scrolling when enabled. Those four settings must therefore be set
 * before setData, while the dot setters act on the pager at once.
 */
package com.melrilia.livo.main.my.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.widget.simplepager.ImgPagerAdapter;
import com.melrilia.livo.biz.baseui.widget.simplepager.ImgViewPager;

import java.util.List;

public class ImgPagerView extends FrameLayout {

    public ImgViewPager viewPager;
    public ImgPagerAdapter adapter;

    public boolean circleImage;
    public ImageView.ScaleType scaleType;
    public int cornerRadius;
    public boolean autoPlay = false;
    public int interval = 5000;

    public ImgPagerAdapter.ItemClickListener itemClickListener;

    public ImgPagerView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public ImgPagerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ImgPagerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Replaces any previous adapter on each call; if the inflated layout has no pager view,
     * nothing is built.
     */
    public final void setupAdapter(List<String> data) {
        if (viewPager != null) {
            adapter = new ImgPagerAdapter(data);
            adapter.setLoop(circleImage);
            if (scaleType != null) {
                adapter.setScaleType(scaleType);
            }
            // A radius of 0 or less leaves the adapter's default untouched.
            if (cornerRadius > 0) {
                adapter.setStartPosition(cornerRadius);
            }
            if (itemClickListener != null) {
                adapter.setItemClickListener(itemClickListener);
            }
            viewPager.setAdapter(adapter);
            if (autoPlay) {
                viewPager.startAutoScroll(interval);
            }
        }
    }

    public final void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.lf, this);
        viewPager = findViewById(R.id.s40);

        if (attrs != null) {
            // Values are read by index within the styleable array: for example, index 1 is the
            // interval with a default of 5000 and index 0 is the auto-play flag. When attrs is
            // null, as with the single-argument constructor, the field defaults stay.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Sn);
            interval = ta.getInteger(1, 5000);
            autoPlay = ta.getBoolean(0, false);
            viewPager.setShowDots(ta.getBoolean(4, false));
            viewPager.setDotSize(ta.getDimension(5, 0.0F));
            viewPager.setDotMarginBottom((int) ta.getDimension(3, 0.0F));

            ta.recycle();
        }
    }


    /**
     * Only valid after setData, since adapter stays null until then.
     */
    public List<String> getData() {
        return this.adapter.getImageUrls();
    }

    public void setCircleImage(boolean circleImage) {
        this.circleImage = circleImage;
    }

    public void setCornerRadius(int radius) {
        this.cornerRadius = radius;
    }

    public void setData(List<String> data) {
        setupAdapter(data);
    }

    /**
     * Unlike the setters that only store fields, dot settings go straight to the pager and need no
     * new setData call.
     */
    public void setDotDrawableId(int dotDrawableId) {
        viewPager.setDotDrawable(dotDrawableId);
    }

    public void setDotMarginBottom(int dotMarginBottom) {
        viewPager.setDotMarginBottom(dotMarginBottom);
    }

    public void setDotOnRight(int dotMarginRight) {
        viewPager.setDotOnRight(dotMarginRight);
    }

    public void setOnItemClick(ImgPagerAdapter.ItemClickListener itemClick) {
        this.itemClickListener = itemClick;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }
}
