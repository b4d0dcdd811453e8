/*
 * Single close() call handed to listeners so they can dismiss the dialog.
 */
package com.galbedex.widget.dialog.base;

/**
 * @des DismissListener
 */
public interface DismissController {

    void close();
}
