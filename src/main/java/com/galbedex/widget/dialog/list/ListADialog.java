/*
 * A dialog that shows items of type D in a list or grid. In initView it puts a new ListAdapter on
 * the builder and lets CommonUtil.setupGridList connect the dialog, builder, adapter and root
 * view; bindView does nothing. ListABuilder.create runs the base create, then builds the dialog
 * from the builder's context.
 */
package com.galbedex.widget.dialog.list;

import android.content.Context;
import android.view.View;

import com.galbedex.widget.dialog.base.CommonUtil;
import com.galbedex.widget.dialog.base.builder.ListBaseBuilder;
import com.galbedex.widget.dialog.base.dialog.BaseDialog;
import com.galbedex.widget.dialog.base.list.ListAdapter;

/**
 * Desc: 通用的列表Dialog
 */
public class ListADialog<D> extends BaseDialog<D, ListADialog.ListABuilder<D>> {

    public ListADialog(Context context, ListABuilder<D> builder) {
        super(context, builder);
    }

    @Override
    public void initView(ListABuilder<D> builder, View rootView) {

        // Any adapter set on the builder before this point is replaced. The adapter is created
        // from the root view's context.
        ListAdapter adapter = new ListAdapter(rootView.getContext());
        builder.setAdapter(adapter);

        CommonUtil.setupGridList(this, builder, builder.getAdapter(), rootView);
    }

    @Override
    public void bindView(ListABuilder<D> builder, View rootView) {
    }


    /**
     * D comes from the call site's target type, for example ListADialog.<String>builder().
     */
    public static <D> ListABuilder<D> builder() {
        return new ListABuilder<>();
    }

    public static <D> ListABuilder<D> builderOf(Class<D> clazz) {
        //参数仅用于推断泛型类型D
        return new ListABuilder<>();
    }

    public static class ListABuilder<D> extends ListBaseBuilder<D, ListABuilder<D>, ListADialog<D>> {

        @Override
        public ListADialog<D> create() {
            super.create();
            return new ListADialog<>(getContext(), this);
        }
    }

}
