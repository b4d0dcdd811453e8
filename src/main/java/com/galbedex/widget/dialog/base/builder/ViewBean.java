/*
 * Holds the pending edits for one child view, kept by the builder per view id. A null field means
 * that property of the view is left unchanged when bindViews applies the bean. clickable turns on
 * click handling and is set by the listener setters.
 */
package com.galbedex.widget.dialog.base.builder;

import android.graphics.Bitmap;

import com.galbedex.widget.dialog.base.OnClickDismissListener;
import com.galbedex.widget.dialog.base.OnClickListener;
import com.galbedex.widget.dialog.base.OnConfirmResultListener;

public class ViewBean<D> {
    public CharSequence text = null;
    public CharSequence hint = null;
    public Bitmap image = null; //图标
    public Integer animRes = null; // 动画
    public Integer visibility = null;   // 可见性
    public Boolean selected = null;

    public OnClickListener clickListener = null;
    public OnClickDismissListener dismissListener = null;
    public OnConfirmResultListener<D> confirmListener = null;

    public Integer textColor = null;
    public Integer textSize = null;
    public boolean clickable;

}
