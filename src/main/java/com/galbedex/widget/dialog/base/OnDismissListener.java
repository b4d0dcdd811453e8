/*
 * Callback for when a dialog has been dismissed.
 */
package com.galbedex.widget.dialog.base;

public interface OnDismissListener {
    void onDismiss();
}
