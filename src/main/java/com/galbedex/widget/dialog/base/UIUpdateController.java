/*
 * Joins closing, showing and resizing into one controller for a dialog.
 */
package com.galbedex.widget.dialog.base;

/**
 * 自定义UI操作
 */
public interface UIUpdateController extends DismissController, ShowController {
    void updateSize();
}
