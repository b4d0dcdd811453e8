package com.melrilia.livo.lib.utils;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    /**
     * Sets the top margin in pixels; a view without margin layout params is left as it is.
     */
    public static void setTopMargin(View view, int topMargin) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.topMargin = topMargin;
            view.setLayoutParams(params);
        }
    }
}
