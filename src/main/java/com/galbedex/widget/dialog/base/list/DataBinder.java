/*
 * Fills a row's view holder from one data item during binding.
 */
package com.galbedex.widget.dialog.base.list;

import androidx.recyclerview.widget.RecyclerView;

public interface DataBinder<D> {
    void bind(RecyclerView.ViewHolder viewHolder, D data);
}
