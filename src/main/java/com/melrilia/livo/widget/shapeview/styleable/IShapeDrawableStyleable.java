package com.melrilia.livo.widget.shapeview.styleable;

/**
 * Indices, in a view's styleable array, of the attributes ShapeDrawableBuilder reads.
 */
public interface IShapeDrawableStyleable {

    int getSolidColorStyleable();

    int getRadiusStyleable();

    int getStrokeColorStyleable();

    int getStrokeWidthStyleable();

    int getStartColorStyleable();

    int getEndColorStyleable();
}
