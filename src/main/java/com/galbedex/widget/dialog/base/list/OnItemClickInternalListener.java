/*
 * Callback the adapter fires with the tapped row's view and position.
 */
package com.galbedex.widget.dialog.base.list;

import android.view.View;

public interface OnItemClickInternalListener {
    void onItemClick(View view, int position);
}
