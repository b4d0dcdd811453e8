package com.melrilia.livo.biz.baseui.viewcontroller;

import android.content.Context;

/**
 * Base of the controllers that run one part of a screen; the context is set again when the
 * controller moves to another screen and cleared when the screen goes away.
 */
public class BaseViewController {

    private Context context;

    public BaseViewController(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
