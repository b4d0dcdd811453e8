/*
 * A RelativeLayout that builds its own rounded, filled or gradient background from the shape
 * attributes read through ShapeButton.styleable, once, in the constructor.
 */
package com.melrilia.livo.widget.shapeview.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.melrilia.livo.R;
import com.melrilia.livo.widget.shapeview.builder.ShapeDrawableBuilder;
import com.melrilia.livo.widget.shapeview.view.ShapeButton;

/**
 * RelativeLayout whose background comes from the shape attributes (the ones ShapeButton reads).
 */
public class ShapeRelativeLayout extends RelativeLayout {

    public final ShapeDrawableBuilder shapeDrawableBuilder;

    public ShapeRelativeLayout(Context context) {
        this(context, null);
    }

    public ShapeRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The builder copies every value out of the array, so the array can be recycled before
        // applyBackground runs from the builder's fields.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.mF);
        shapeDrawableBuilder = new ShapeDrawableBuilder(this, ta, ShapeButton.styleable);
        ta.recycle();
        shapeDrawableBuilder.applyBackground();
    }
}
