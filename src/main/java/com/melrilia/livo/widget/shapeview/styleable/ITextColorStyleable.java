package com.melrilia.livo.widget.shapeview.styleable;

/**
 * Indices, in a view's styleable array, of the attributes TextColorBuilder reads.
 */
public interface ITextColorStyleable {

    int getTextColorStyleable();

    int getTextStartColorStyleable();

    int getTextEndColorStyleable();
}
