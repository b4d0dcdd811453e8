package com.melrilia.livo.widget.shapeview.styleable;

/**
 * Indices, in a view's styleable array, of the button drawables ButtonDrawableBuilder reads.
 */
public interface ICompoundButtonStyleable {

    int getButtonDrawableStyleable();

    int getPressedButtonDrawableStyleable();

    int getCheckedButtonDrawableStyleable();

    int getDisabledButtonDrawableStyleable();

    int getFocusedButtonDrawableStyleable();

    int getSelectedButtonDrawableStyleable();
}
