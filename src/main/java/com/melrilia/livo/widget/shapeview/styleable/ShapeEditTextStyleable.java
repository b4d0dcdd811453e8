/*
 * Maps each shape and text-color getter to its index in R.styleable.aI, so both builders can read
 * one TypedArray obtained with that styleable.
 */
package com.melrilia.livo.widget.shapeview.styleable;

import com.melrilia.livo.R;

/**
 * The attributes of ShapeEditText, in R.styleable.aI.
 */
public class ShapeEditTextStyleable implements IShapeDrawableStyleable, ITextColorStyleable {

    /**
     * Each index is only meaningful in an array obtained for R.styleable.aI; with an array from
     * another styleable it points at a different attribute.
     */
    @Override
    public int getSolidColorStyleable() {
        return R.styleable.aI_shape_solidColor;
    }

    @Override
    public int getRadiusStyleable() {
        return R.styleable.aI_shape_radius;
    }

    @Override
    public int getStrokeColorStyleable() {
        return R.styleable.aI_shape_strokeColor;
    }

    @Override
    public int getStrokeWidthStyleable() {
        return R.styleable.aI_shape_strokeWidth;
    }

    /**
     * Start and end are read as a pair: ShapeDrawableBuilder builds a gradient only when both have
     * values.
     */
    @Override
    public int getStartColorStyleable() {
        return R.styleable.aI_shape_startColor;
    }

    @Override
    public int getEndColorStyleable() {
        return R.styleable.aI_shape_endColor;
    }

    @Override
    public int getTextColorStyleable() {
        return R.styleable.aI_shape_textColor;
    }

    /**
     * Likewise, TextColorBuilder styles the text only when this and the text end color are both
     * set.
     */
    @Override
    public int getTextStartColorStyleable() {
        return R.styleable.aI_shape_textStartColor;
    }

    @Override
    public int getTextEndColorStyleable() {
        return R.styleable.aI_shape_textEndColor;
    }
}
