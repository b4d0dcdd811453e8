/*
 * A general-purpose dialog with no list data (type Void) whose view hooks are empty, so its look
 * and behaviour come entirely from the ABuilder settings that BaseDialog consumes. ABuilder.create
 * first runs the base builder's create, then builds the dialog from the builder's context and the
 * builder itself.
 */
package com.galbedex.widget.dialog.common;

import android.content.Context;
import android.view.View;

import com.galbedex.widget.dialog.base.builder.BaseBuilder;
import com.galbedex.widget.dialog.base.dialog.BaseDialog;

/**
 * Desc: 通用的对话框
 */
public class ADialog extends BaseDialog<Void, ADialog.ABuilder> {

    public ADialog(Context context, ABuilder builder) {
        super(context, builder);
    }

    @Override
    public void initView(ABuilder builder, View rootView) {
    }

    @Override
    public void bindView(ABuilder builder, View rootView) {
    }

    public static ABuilder builder() {
        return new ABuilder();
    }

    public static class ABuilder extends BaseBuilder<Void, ABuilder, ADialog> {

        @Override
        public ADialog create() {
            super.create();
            return new ADialog(getContext(), this);
        }
    }

}
