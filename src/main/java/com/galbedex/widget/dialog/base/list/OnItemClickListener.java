/*
 * Click callback with row view, position, and a selected-items list.
 */
package com.galbedex.widget.dialog.base.list;

import android.view.View;

import java.util.List;

public interface OnItemClickListener<D> {
    void onItemClick(View view, int position, List<D> selectedItems);
}
