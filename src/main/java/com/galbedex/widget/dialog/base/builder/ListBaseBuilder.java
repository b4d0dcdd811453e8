/*
 * Extends the base builder with what a list dialog needs: item layout and binder, items,
 * first-selected items, grid span, row and selection limits and the RecyclerView id. These are
 * only stored here and read back through getters, and the adapter is given later through
 * setAdapter. A confirm listener is stored on its view's ViewBean like other click handlers, and
 * when bindViews fires it, onConfirm hands it the adapter's current selection.
 */
package com.galbedex.widget.dialog.base.builder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galbedex.widget.dialog.base.DismissController;
import com.galbedex.widget.dialog.base.OnConfirmResultListener;
import com.galbedex.widget.dialog.base.ShowController;
import com.galbedex.widget.dialog.base.list.DataBinder;
import com.galbedex.widget.dialog.base.list.ListAdapter;
import com.galbedex.widget.dialog.base.list.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds list settings to the base builder. Items come from setItems, and the items selected at
 * first from the addSelectedItem calls; the two are kept in separate fields.
 */
public abstract class ListBaseBuilder<D, B extends ListBaseBuilder<D, B, W>, W extends ShowController> extends BaseBuilder<D, B, W> implements ListBuilder<D, B, W>{
    public RecyclerView.ItemDecoration itemDecoration;
    /**
     * Stays 0 until setMaxRows is called.
     */
    public int maxRows;
    public int maxSelection = 1;
    public  int recyclerViewId;
    public  ListAdapter<D> adapter;
    public int itemLayoutId;
    public List<D> items;
    /**
     * Null until addSelectedItem or addSelectedItems is first called. After that it grows across
     * calls.
     */
    public  List<D> selectedItems;
    public int gridSpan = 1;
    public boolean autoScroll = true;

    public DataBinder<D> binder;
    public OnItemClickListener<D> itemClickListener;
    @Override
    public B setItemLayout(int layoutId, DataBinder dataBinder) {
        this.itemLayoutId = layoutId;
        this.binder = dataBinder;
        return (B) this;
    }

    @Override
    public B setOnConfirmListener(int id,  OnConfirmResultListener<D> listener) {
        // Marks the view clickable; in bindViews a confirm listener takes precedence over any
        // click or dismiss listener on the same id.
        ViewBean<D> viewBean = getOrCreateViewBean(id);
        viewBean.clickable = true;
        viewBean.confirmListener = listener;
        return (B) this;
    }

    @Override
    public B setItems(List<D> items) {
        this.items = items;
        return (B) this;
    }

    public DataBinder<D> getBinder() {
        return binder;
    }

    public List<D> getItems() {
        return items;
    }
    public int getItemLayoutId() {
        return itemLayoutId;
    }

    public ListAdapter<D> getAdapter() {
        return adapter;
    }


    public RecyclerView.ItemDecoration getItemDecoration() {
        return itemDecoration;
    }

    public int getMaxRows() {
        return maxRows;
    }

    public int getMaxSelection() {
        return maxSelection;
    }

    /**
     * Reads the selection from the adapter, not from selectedItems, so setAdapter must have run
     * before a confirm click reaches here.
     */
    @Override
    public void onConfirm(View customView, View clickView, DismissController controller, OnConfirmResultListener<D> confirmListener) {
        if (confirmListener != null) {
            confirmListener.onConfirm(customView, clickView, controller, adapter.getSelectedItems());
        }
    }

    public int getRecyclerViewId() {
        return recyclerViewId;
    }


    public List<D> getSelectedItems() {
        return selectedItems;
    }

    public int getGridSpan() {
        return gridSpan;
    }

    public boolean isAutoScroll() {
        return autoScroll;
    }

    @Override
    public B setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        this.itemDecoration = itemDecoration;
        return (B) this;
    }

    @Override
    public B setMaxRows(int maxRows) {
        this.maxRows = maxRows;
        return (B) this;
    }

    @Override
    public B setMaxSelection(int maxSelection) {
        this.maxSelection = maxSelection;
        return (B) this;
    }

    @Override
    public B setRecyclerViewId(int recyclerViewId) {
        this.recyclerViewId = recyclerViewId;
        return (B) this;
    }

    /**
     * Example: addSelectedItem(a) then addSelectedItems([b, c]) leaves [a, b, c], and duplicates
     * are kept.
     */
    @Override
    public B addSelectedItem(D item) {
        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        }
        selectedItems.add(item);
        return (B) this;
    }

    @Override
    public B addSelectedItems(List<D> items) {
        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        }
        selectedItems.addAll(items);
        return (B) this;
    }

    /**
     * Returns nothing, unlike the chained setters.
     */
    public void setAdapter(ListAdapter<D> adapter) {
        this.adapter = adapter;
    }

    @Override
    public B setGridSpan(int n) {
        this.gridSpan = n;
        return (B) this;
    }

    /**
     * Not declared in ListBuilder, so it is reached only through this class or a subclass.
     */
    public B setItemClickListener(OnItemClickListener<D> itemClickListener) {
        this.itemClickListener = itemClickListener;
        return (B) this;
    }


}
