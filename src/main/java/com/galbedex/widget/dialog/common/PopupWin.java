/*
 * A general PopupWindow wrapper with Void data and empty view hooks. PBuilder turns elevation off
 * in its constructor.
 */
package com.galbedex.widget.dialog.common;

import android.app.Activity;
import android.view.View;

import com.galbedex.widget.dialog.base.builder.BaseBuilder;
import com.galbedex.widget.dialog.base.dialog.BasePopupWin;

/**
 * Desc: 通用的PopupWindow容器
 */
public class PopupWin extends BasePopupWin<Void, PopupWin.PBuilder> {

    public PopupWin(Activity activity, PBuilder builder) {
        super(activity, builder);
    }

    @Override
    public void onInitView(PBuilder builder, View rootView) {

    }

    @Override
    public void onBindView(PBuilder builder, View rootView) {

    }

    public static PBuilder builder() {
        return new PBuilder();
    }


    public static class PBuilder extends BaseBuilder<Void, PBuilder, PopupWin> {

        public PBuilder() {
            // Popups default to no elevation.
            elevated = false;
        }

        @Override
        public PopupWin create() {
            super.create();
            // The builder's context must be an Activity, because the cast throws
            // ClassCastException for any other context.
            return new PopupWin((Activity) getContext(), this);
        }
    }

}
