/*
 * The fragment version of the list dialog, following the same initView steps: a new ListAdapter on
 * the builder, then setupGridList. ListFragBuilder is Serializable, and its create stores the
 * builder in the fragment's arguments Bundle under the key "BUILDER" instead of on a field.
 */
package com.galbedex.widget.dialog.list;

import android.os.Bundle;
import android.view.View;

import com.galbedex.widget.dialog.base.CommonUtil;
import com.galbedex.widget.dialog.base.builder.ListBaseBuilder;
import com.galbedex.widget.dialog.base.dialog.BaseFDialog;
import com.galbedex.widget.dialog.base.list.ListAdapter;

import java.io.Serializable;

/**
 * Desc: 通用的列表FragDialog
 */
public class ListFragDialog<D> extends BaseFDialog<D, ListFragDialog.ListFragBuilder<D>> {

    @Override
    public void initView(ListFragBuilder<D> builder, View rootView) {

        // Each initView call builds a new adapter from the root view's context, discarding any
        // adapter the builder held.
        ListAdapter adapter = new ListAdapter(rootView.getContext());
        builder.setAdapter(adapter);

        CommonUtil.setupGridList(this, builder, builder.getAdapter(), rootView);
    }

    @Override
    public void bindView(ListFragBuilder<D> builder, View rootView) {

    }

    public static <D> ListFragBuilder<D> builder() {
        return new ListFragBuilder<>();
    }

    public static <D> ListFragBuilder<D> builderOf(Class<D> clazz) {
        //参数仅用于推断泛型类型D
        return new ListFragBuilder<>();
    }

    public static class ListFragBuilder<D> extends ListBaseBuilder<D, ListFragBuilder<D>, ListFragDialog<D>> implements Serializable {

        @Override
        public ListFragDialog<D> create() {
            super.create();
            ListFragDialog<D> result = new ListFragDialog<>();
            Bundle bundle = new Bundle();
            // The builder travels as a Serializable, so it and everything it references must be
            // serializable once the Bundle is parcelled, or writing it throws.
            bundle.putSerializable("BUILDER", this);
            result.setArguments(bundle);
            return result;
        }
    }

}
