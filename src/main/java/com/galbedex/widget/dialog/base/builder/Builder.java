/*
 * Declares the chained builder contract: setters return B, so calls chain on the concrete builder,
 * and W is the controller type that create produces and show displays. Window-level settings apply
 * to the whole dialog, while the methods taking an id record edits for one child view of the
 * dialog layout, applied once that layout is bound.
 */
package com.galbedex.widget.dialog.base.builder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;

import com.galbedex.widget.dialog.base.OnClickDismissListener;
import com.galbedex.widget.dialog.base.OnClickListener;
import com.galbedex.widget.dialog.base.OnDismissListener;
import com.galbedex.widget.dialog.base.OnViewFetcher;
import com.galbedex.widget.dialog.base.ShowController;

public interface Builder<B extends Builder, W extends ShowController> {

    B setContext(Context context);


    B setHeightRatio(float heightRatio);

    B setLayoutId(int layoutId);

    B setWidthRatio(float widthRatio);

    B setElevated(boolean elevated);

    B setCancelable(boolean cancelable);

    B setBackCancelable(boolean cancelable);

    B setDimBackground(boolean dimBackground);

    B setCanceledOnTouchOutside(boolean canceledOnTouchOutside);

    B setWindowAnimations(int windowAnimations);

    B setViewFetcher(OnViewFetcher viewFetcher);

    B setGravity(int gravity);

    B setThemeRes(int themeRes);

    B setDismissListener(OnDismissListener listener);

    B setAnchorView(View anchorView);

    B setCustomView(View contentView);

    W create();

    void show();

    /**
     * Id-based setters add to one shared record per id, so several calls on the same id combine
     * rather than replace each other.
     */
    B setOnClickListener(@IdRes int id, OnClickListener listener);

    B setTextAndColor(@IdRes int id, CharSequence text, @ColorInt int color);

    B setText(@IdRes int id, CharSequence s);

    B setHint(@IdRes int id, CharSequence s);

    B setImageBitmap(@IdRes int id, Bitmap bitmap);

    B setVisibility(@IdRes int id, int visibility);

    B setTextStyle(@IdRes int id, CharSequence text, @ColorInt int color, int size);

    B setAnimRes(@IdRes int id, int animRes);

    B setSelected(int id, boolean selected);


    B setOnClickDismissListener(int id, OnClickDismissListener dismissListener);
}
