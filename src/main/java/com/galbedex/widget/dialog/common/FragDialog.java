/*
 * The fragment-based counterpart of the general dialog, with Void data and empty view hooks.
 * FBuilder is Serializable; its create runs the base create and then builds the fragment with the
 * no-argument constructor.
 */
package com.galbedex.widget.dialog.common;

import android.view.View;

import com.galbedex.widget.dialog.base.builder.BaseBuilder;
import com.galbedex.widget.dialog.base.dialog.BaseFDialog;

import java.io.Serializable;

/**
 * Desc: 通用的DialogFrag
 */
public class FragDialog extends BaseFDialog<Void, FragDialog.FBuilder> {

    @Override
    public void initView(FBuilder builder, View rootView) {

    }


    @Override
    public void bindView(FBuilder builder, View rootView) {
    }

    public static FBuilder builder() {
        return new FBuilder();
    }

    public static class FBuilder extends BaseBuilder<Void, FBuilder, FragDialog> implements Serializable {

        @Override
        public FragDialog create() {
            super.create();
            FragDialog result = new FragDialog();
            // The builder goes straight onto the inherited field rather than into an arguments
            // Bundle, as ListFragDialog does, so only this instance holds it.
            result.builder = this;
            return result;
        }
    }
}
