/*
 * RecyclerView adapter for a selectable list. setup fills the items and any preselection, and a
 * DataBinder fills each row. toggleSelection edits selectedItems within the maxSelection limit.
 * Each bind marks the row selected when its item is in selectedItems and, if a listener is set,
 * routes a click to it with the row's position. A toggle redraws every row, so all selected states
 * stay current.
 */
package com.galbedex.widget.dialog.base.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter<D> extends RecyclerView.Adapter<ListHolder> {
    public final List<D> items = new ArrayList<>();
    public final LayoutInflater inflater;
    public final Context context;
    public DataBinder<D> binder;
    public int layoutId;
    public OnItemClickInternalListener itemClickListener;
    /**
     * 1 means single choice, where a new pick replaces the old one; 0 or below lets nothing be
     * added.
     */
    public int maxSelection;
    public List<D> selectedItems = new ArrayList<>();

    public ListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void toggleSelection(int position) {
        D item = items.get(position);
        // Matching uses equals, so equal items anywhere in the list share one selection state;
        // removing is allowed whatever the limit.
        if (selectedItems.contains(item)) {
            selectedItems.remove(item);
        } else {
            if (maxSelection == 1) { // 最多选一个，点击即覆盖
                selectedItems.clear();
            } else if (selectedItems.size() >= maxSelection) {
                Toast.makeText(context, String.format("最多选择%d项", maxSelection), Toast.LENGTH_SHORT).show();
                return;
            }
            selectedItems.add(item);
        }
        notifyDataSetChanged();
    }

    public List<D> getSelectedItems() {
        // Returns the live list, so changes made by the caller affect the adapter's selection.
        return selectedItems;
    }

    public void setup(
            @Nullable List<D> items,
            @LayoutRes int layoutId,
            @NonNull DataBinder<D> binder,
            @Nullable List<D> selectedItems,
            int maxSelection) {
        // Adds to what is already held instead of replacing it, and preselected items are kept
        // even past maxSelection.
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        if (selectedItems != null && selectedItems.size() > 0) {
            this.selectedItems.addAll(selectedItems);
        }
        this.layoutId = layoutId;
        this.binder = binder;
        this.maxSelection = maxSelection;
    }

    @Override
    public void onBindViewHolder(@NonNull ListHolder holder, int position) {
        D data = items.get(position);
        if (binder != null) {
            binder.bind(holder, data);
        }
        // 支持单选多选
        // 有选中，则设置Selected状态
        holder.itemView.setSelected(selectedItems.contains(data));
        // The listener is attached only if it is present at bind time, so it should be set before
        // rows bind.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @NonNull
    @Override
    public ListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // With no layout set (0), no view is made, so setup must run before the list binds.
        if (layoutId <= 0) return null;
        View view = inflater.inflate(layoutId, viewGroup, false);
        return new ListHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 替换item列表
     */
    public void replaceItems(List<D> items) {
        // The selection is left as it was, so it may still hold items that are no longer listed;
        // the items argument must not be null.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickInternalListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
