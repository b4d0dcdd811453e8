// Stand-in for XToast (not served here): a floating window added to the activity's window manager (or, from the Application, as an overlay), with its content, position, clicks and an optional draggable.
package com.hjq.xtoast;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.hjq.xtoast.draggable.BaseDraggable;

@SuppressWarnings("unchecked")
public class XToast<X extends XToast<?>> {
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final FrameLayout decorView;
    private BaseDraggable draggable;
    private boolean showing;

    public XToast(Activity activity) {
        // Unlike the library, nothing here cancels the window when the activity is destroyed, so
        // call cancel or recycle first.
        this(activity, WindowManager.LayoutParams.TYPE_APPLICATION);
    }

    public XToast(Application application) {
        // The overlay type is always used here, while the library uses TYPE_PHONE below Android 8,
        // which lacks TYPE_APPLICATION_OVERLAY.
        this(application, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
    }

    private XToast(Context context, int type) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        decorView = new FrameLayout(context);
        params.type = type;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.CENTER;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
    }

    public X setContentView(int layoutId) {
        decorView.removeAllViews();
        LayoutInflater.from(decorView.getContext()).inflate(layoutId, decorView, true);
        return (X) this;
    }

    public X setGravity(int gravity) {
        params.gravity = gravity;
        return update();
    }

    public X setXOffset(int x) {
        params.x = x;
        return update();
    }

    public X setYOffset(int y) {
        params.y = y;
        return update();
    }

    public X setOnClickListener(OnClickListener<? extends View> listener) {
        return setOnClickListener(decorView, listener);
    }

    public X setOnClickListener(int id, OnClickListener<? extends View> listener) {
        return setOnClickListener(findViewById(id), listener);
    }

    private X setOnClickListener(View view, OnClickListener<? extends View> listener) {
        OnClickListener<View> onClick = (OnClickListener<View>) listener;
        view.setOnClickListener(v -> onClick.onClick(this, v));
        return (X) this;
    }

    public X setDraggable(BaseDraggable draggable) {
        this.draggable = draggable;
        if (showing) draggable.start(this);
        return (X) this;
    }

    public <V extends View> V findViewById(int id) {
        return decorView.findViewById(id);
    }

    public View getDecorView() {
        return decorView;
    }

    public WindowManager.LayoutParams getWindowParams() {
        return params;
    }

    public boolean isShowing() {
        return showing;
    }

    public X show() {
        if (!showing) {
            windowManager.addView(decorView, params);
            showing = true;
            if (draggable != null) draggable.start(this);
        }
        return (X) this;
    }

    public X update() {
        if (showing) windowManager.updateViewLayout(decorView, params);
        return (X) this;
    }

    public void cancel() {
        if (showing) {
            windowManager.removeViewImmediate(decorView);
            showing = false;
        }
    }

    /** Cancels the window and lets go of its content and draggable. */
    public void recycle() {
        cancel();
        decorView.removeAllViews();
        draggable = null;
    }
}
