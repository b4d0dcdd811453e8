/*
 * Adds list-dialog settings to Builder under the same chained return type B, with D as the item
 * type shared by the binder, the selected-item calls and the confirm listener.
 */
package com.galbedex.widget.dialog.base.builder;

import androidx.recyclerview.widget.RecyclerView;

import com.galbedex.widget.dialog.base.OnConfirmResultListener;
import com.galbedex.widget.dialog.base.ShowController;
import com.galbedex.widget.dialog.base.list.DataBinder;

import java.util.List;

public interface ListBuilder<D, B extends ListBuilder, W extends ShowController> extends Builder<B, W> {


    B setItemLayout(int layoutId, DataBinder<D> binder);


    B setItemDecoration(RecyclerView.ItemDecoration itemDecoration);


    B setMaxRows(int maxRows);

    B setMaxSelection(int maxSelection);

    B setRecyclerViewId(int recyclerViewId);

    B addSelectedItem(D item);

    B addSelectedItems(List<D> items);

    B setGridSpan(int n);

    B setItems(List<D> items);

    /**
     * The listener receives the selected items when the view with this id is clicked.
     */
    B setOnConfirmListener(int id,  OnConfirmResultListener<D> confirmListener);

}
