/*
 * Keeps a RecyclerView's items in one list, mData, which stays null until setData is called, and
 * every add, remove and clear helper does nothing while it is null. Adds, clears and removeItem
 * refresh the whole list with notifyDataSetChanged, while removeItemAt and removeItemIfPresent
 * send notifyItemRemoved for one position. onBindViewHolder hands each position's item to holders
 * that extend BaseViewHolder, and subclasses supply their bind method.
 */
package com.melrilia.livo.biz.baseui;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.melrilia.livo.lib.utils.HLog;
import com.melrilia.livo.lib.utils.Utils;

import java.util.List;

public abstract class BaseRVAdapter<T> extends RecyclerView.Adapter {
    public List<T> mData;

    public void addItem(T data) {
        if (data == null || mData == null) return;
        mData.add(data);
        notifyDataSetChanged();
    }

    public void addItemAt(T data, int position) {
        if (data == null || mData == null) return;
        mData.add(position, data);
        notifyDataSetChanged();
    }

    public void addItemFirst(T item) {
        if (mData == null || item == null) return;
        addItemAt(item, 0);
    }

    public void addItems(List<T> data) {
        // An empty batch returns without notifying.
        if (data == null || data.size() <= 0 || mData == null) return;
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void addItemsAt(List<T> data, int position) {
        if (data == null || data.size() <= 0 || mData == null) return;
        mData.addAll(position, data);
        notifyDataSetChanged();
    }

    public void clearItems() {
        if (mData == null) return;
        mData.clear();
        notifyDataSetChanged();
    }

    @Nullable
    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        // Negative or out-of-range positions return null instead of throwing.
        if (mData == null || position < 0 || position >= mData.size()) return null;
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return Utils.sizeOf(mData);
    }

    public int getItemPosition(T item) {
        if (item == null || mData == null) return -1;
        // The lookup uses equals, so it returns the index of the first equal element, or -1 when
        // there is none.
        return mData.indexOf(item);
    }

    public boolean containsItem(T item) {
        if (item == null || mData == null) return false;
        return mData.contains(item);
    }

    public int indexOfItem(T item) {
        if (mData == null || item == null) return -1;
        return mData.indexOf(item);
    }

    public boolean isDataEmpty() {
        return mData == null || mData.isEmpty();
    }

    public void removeItem(T data) {
        if (data == null || mData == null) return;
        // Only the first element equal to data is removed.
        mData.remove(data);
        notifyDataSetChanged();
    }

    public void removeItemAt(int position) {
        if (mData == null) return;
        // Negative positions are ignored.
        if (position < 0) return;
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public void removeItemIfPresent(T item) {
        if (item == null || mData == null) return;
        int index = indexOfItem(item);
        // Finding the index first lets the removal send a targeted notifyItemRemoved for that
        // position.
        if (index < 0) return;
        mData.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        // Holders that do not extend BaseViewHolder are left unbound here.
        if (holder instanceof BaseRVAdapter.BaseViewHolder) {
            try {
                BaseRVAdapter.BaseViewHolder<T> baseViewHolder = (BaseRVAdapter.BaseViewHolder) holder;
                // An exception thrown while binding is logged and swallowed, so one failing row
                // does not stop the other rows from binding.
                baseViewHolder.bind(getItem(position), position);
            } catch (Exception e) {
                HLog.logInfo("BaseRVAdapter", e.toString());
            }
        }
    }

    public void setData(List<T> data) {
        // The list is stored by reference, so later add and remove calls also change the caller's
        // list.
        this.mData = data;
        notifyDataSetChanged();
    }

    public abstract static class BaseViewHolder<T> extends RecyclerView.ViewHolder implements BaseRVAdapter.ViewHolder<T> {
        public View view;

        public BaseViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }

        @Override
        public View getView() {
            return this.view;
        }

        /**
         * Returns null when the holder has no view; otherwise the result is cast to whatever view
         * type the caller assigns it to.
         */
        public <V extends View> V findView(int id) {
            if (this.view == null) return null;
            return this.view.findViewById(id);
        }
    }

    public interface ViewHolder<T> {
        View getView();

        void bind(T data, int position);
    }

}
