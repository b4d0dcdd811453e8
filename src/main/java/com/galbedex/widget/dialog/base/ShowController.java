/*
 * Single call for showing a dialog with a given Context.
 */
package com.galbedex.widget.dialog.base;

import android.content.Context;

public interface ShowController {

    void show(Context context);
}
