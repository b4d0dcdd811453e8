/*
 * Maps each shape and text-color getter to its index in R.styleable.mF, so ShapeDrawableBuilder
 * and TextColorBuilder can both read one TypedArray obtained with that styleable.
 */
package com.melrilia.livo.widget.shapeview.styleable;

import com.melrilia.livo.R;

/**
 * The attributes of ShapeButton, in R.styleable.mF.
 */
public class ShapeButtonStyleable implements IShapeDrawableStyleable, ITextColorStyleable {

    /**
     * Each index is only meaningful in an array obtained for R.styleable.mF; with an array from
     * another styleable it points at a different attribute.
     */
    @Override
    public int getSolidColorStyleable() {
        return R.styleable.mF_shape_solidColor;
    }

    @Override
    public int getRadiusStyleable() {
        return R.styleable.mF_shape_radius;
    }

    @Override
    public int getStrokeColorStyleable() {
        return R.styleable.mF_shape_strokeColor;
    }

    @Override
    public int getStrokeWidthStyleable() {
        return R.styleable.mF_shape_strokeWidth;
    }

    /**
     * Start and end are read as a pair: ShapeDrawableBuilder builds a gradient only when both have
     * values.
     */
    @Override
    public int getStartColorStyleable() {
        return R.styleable.mF_shape_startColor;
    }

    @Override
    public int getEndColorStyleable() {
        return R.styleable.mF_shape_endColor;
    }

    @Override
    public int getTextColorStyleable() {
        return R.styleable.mF_shape_textColor;
    }

    /**
     * Likewise, TextColorBuilder styles the text only when this and the text end color are both
     * set.
     */
    @Override
    public int getTextStartColorStyleable() {
        return R.styleable.mF_shape_textStartColor;
    }

    @Override
    public int getTextEndColorStyleable() {
        return R.styleable.mF_shape_textEndColor;
    }
}
