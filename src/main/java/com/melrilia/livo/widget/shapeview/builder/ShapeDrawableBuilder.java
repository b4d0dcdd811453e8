package com.melrilia.livo.widget.shapeview.builder;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.melrilia.livo.widget.shapeview.styleable.IShapeDrawableStyleable;

/**
 * Builds a view's background from its shape attributes: a rounded rectangle, filled with the solid
 * color or, when gradient colors are set, a left-to-right gradient, with an optional stroke.
 */
public final class ShapeDrawableBuilder {
    public final View view;
    public int solidColor;
    public float radius;
    public int strokeColor;
    public int strokeWidth;
    public int[] gradientColors;

    public ShapeDrawableBuilder(View view, TypedArray a, IShapeDrawableStyleable styleable) {
        this.view = view;
        solidColor = a.getColor(styleable.getSolidColorStyleable(), Color.TRANSPARENT);
        radius = a.getDimension(styleable.getRadiusStyleable(), 0);
        strokeColor = a.getColor(styleable.getStrokeColorStyleable(), Color.TRANSPARENT);
        strokeWidth = a.getDimensionPixelSize(styleable.getStrokeWidthStyleable(), 0);
        if (a.hasValue(styleable.getStartColorStyleable()) && a.hasValue(styleable.getEndColorStyleable())) {
            gradientColors = new int[]{a.getColor(styleable.getStartColorStyleable(), Color.TRANSPARENT),
                    a.getColor(styleable.getEndColorStyleable(), Color.TRANSPARENT)};
        }
    }

    public ShapeDrawableBuilder setGradientColors(int[] colors) {
        gradientColors = colors;
        return this;
    }

    public void applyBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        // A gradient needs two colors at least; a single one is drawn as the fill.
        if (gradientColors != null && gradientColors.length > 1) {
            drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            drawable.setColors(gradientColors);
        } else if (gradientColors != null && gradientColors.length == 1) {
            drawable.setColor(gradientColors[0]);
        } else {
            drawable.setColor(solidColor);
        }
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        view.setBackground(drawable);
    }
}
