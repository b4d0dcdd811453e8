// Stand-in for XToast (not served here): the touch handler of a floating window, which moves the window to a place.
package com.hjq.xtoast.draggable;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.hjq.xtoast.XToast;

public abstract class BaseDraggable implements View.OnTouchListener {
    private XToast<?> toast;

    public void start(XToast<?> toast) {
        this.toast = toast;
        toast.getDecorView().setOnTouchListener(this);
    }

    public WindowManager.LayoutParams getWindowParams() {
        return toast.getWindowParams();
    }

    public void updateLocation(float x, float y) {
        WindowManager.LayoutParams params = getWindowParams();
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = (int) x;
        params.y = (int) y;
        toast.update();
    }
}
