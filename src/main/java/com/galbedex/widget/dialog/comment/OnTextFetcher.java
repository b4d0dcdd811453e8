package com.galbedex.widget.dialog.comment;

import com.galbedex.widget.dialog.base.DismissController;

/**
 * Receives the typed text; the dialog closes only when controller.close() is called.
 */
public interface OnTextFetcher {
    void onTextFetched(String text, DismissController controller);
}
