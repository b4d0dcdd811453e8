// Stand-in for XToast (not served here): a click on a view of a floating window.
package com.hjq.xtoast;

import android.view.View;

public interface OnClickListener<V extends View> {
    void onClick(XToast<?> toast, V view);
}
