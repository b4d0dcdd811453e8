/*
 * The PopupWindow version of the list container for items of type D. onInitView puts a new
 * ListAdapter on the builder and passes it, with the popup and root view, to setupGridList;
 * onBindView does nothing. ListPBuilder.create runs the base create before building the popup.
 */
package com.galbedex.widget.dialog.list;

import android.app.Activity;
import android.view.View;

import com.galbedex.widget.dialog.base.CommonUtil;
import com.galbedex.widget.dialog.base.builder.ListBaseBuilder;
import com.galbedex.widget.dialog.base.dialog.BasePopupWin;
import com.galbedex.widget.dialog.base.list.ListAdapter;

/**
 * Desc: 通用的列表PopupWindow
 */
public class ListPopupWin<D> extends BasePopupWin<D, ListPopupWin.ListPBuilder<D>> {

    public ListPopupWin(Activity activity, ListPBuilder<D> builder) {
        super(activity, builder);
    }

    @Override
    public void onInitView(ListPBuilder<D> builder, View rootView) {

        // A fresh adapter replaces any earlier one before setupGridList reads it.
        ListAdapter adapter = new ListAdapter(rootView.getContext());
        builder.setAdapter(adapter);
        CommonUtil.setupGridList(this, builder, builder.getAdapter(), rootView);
    }

    @Override
    public void onBindView(ListPBuilder<D> builder, View rootView) {

    }

    public static <D> ListPBuilder<D> builder() {
        // D is inferred from the assignment target; builderOf serves call sites without one.
        return new ListPBuilder<>();
    }

    public static <D> ListPBuilder<D> builderOf(Class<D> clazz) {
        //参数仅用于推断泛型类型D
        return new ListPBuilder<>();
    }

    public static class ListPBuilder<D> extends ListBaseBuilder<D, ListPBuilder<D>, ListPopupWin<D>> {


        @Override
        public ListPopupWin<D> create() {
            super.create();
            // The builder's context must be an Activity, because the cast throws
            // ClassCastException for any other context, such as an application context.
            return new ListPopupWin<>((Activity) getContext(), this);
        }

    }
}
