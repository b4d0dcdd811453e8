// Stand-in for LoopViewAdapter (not served here): the items of a LoopViewLayout and the view of each.
package com.dalong.library.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class LoopViewAdapter<T> {
    private final List<T> datas = new ArrayList<>();
    private Runnable onChanged;

    public abstract View getView(int position, View convertView, ViewGroup parent);

    public List<T> getDatas() {
        return datas;
    }

    public void setDatas(List<T> list) {
        datas.clear();
        if (list != null) datas.addAll(list);
        if (onChanged != null) onChanged.run();
    }

    public int getCount() {
        return datas.size();
    }

    public void setOnChanged(Runnable onChanged) {
        this.onChanged = onChanged;
    }
}
