/*
 * A floating overlay that lives in a WindowManager window of type TYPE_APPLICATION_OVERLAY rather
 * than in a Dialog. The constructor does all setup: it inflates the view, optionally raises it,
 * records the layout size and builds the window params. It then calls initView, bindEvents, the
 * builder's bindViews and updateSize, in that order. show first checks the overlay permission;
 * with it, the subclass's showOverlay displays the view, and without it the user is sent to the
 * settings screen. close and updateSize act through GlobalDialogManager, keyed by tag.
 */
package com.galbedex.widget.dialog.base.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.galbedex.widget.dialog.base.CommonUtil;
import com.galbedex.widget.dialog.base.GlobalDialogManager;
import com.galbedex.widget.dialog.base.UIUpdateController;
import com.galbedex.widget.dialog.base.builder.BaseBuilder;

/**
 * 悬浮框
 */
public abstract class BaseGDialog<D, B extends BaseBuilder> implements UIUpdateController {
    public static final int DEFAULT_TYPE = 1;
    public B builder;
    public WindowManager.LayoutParams layoutParams;
    public int[] layoutSize;
    /**
     * The key GlobalDialogManager uses for this overlay; close and updateSize both pass it.
     */
    public String tag;
    public View view;
    public int[] windowSize;

    public BaseGDialog(B builder, String tag) {
        this.builder = builder;
        this.tag = tag;
        // The check runs before anything is inflated. If builder.getLayoutId() returns 0,
        // construction throws.
        if (builder.getLayoutId() == 0) {
            throw new IllegalArgumentException("请为Dialog设置布局文件 \".layoutId(int layoutId)\"");
        } else {
            // The builder is assigned before this point because getContext reads it. The view is
            // inflated with the application context against a detached FrameLayout.
            this.view = CommonUtil.inflateContentView(builder, new FrameLayout(getContext()));
            if (builder.isElevated()) {
                // This is 1dp in pixels. At density 3 that gives elevation 3px and translationZ 15px.
                float applyDimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, builder.getContext().getResources().getDisplayMetrics());
                view.setElevation(applyDimension);
                view.setTranslationZ(applyDimension * 5.0f);
            }
            // This must come before createLayoutParams, which reads layoutSize when a screen size
            // is known.
            this.layoutSize = new int[]{view.getLayoutParams().width, view.getLayoutParams().height};
            this.layoutParams = createLayoutParams(builder);
            initView(this.builder, this.view);
            bindEvents(this.builder, this.view);
            builder.bindViews(this, view);
            updateSize();
        }
    }

    public final WindowManager.LayoutParams createLayoutParams(B dialogBuilder) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        if (dialogBuilder.getContext() instanceof Activity) {
            // windowSize is only ever set here, from the Activity's window. A non-Activity context
            // leaves it null for the life of the object.
            windowSize = CommonUtil.getScreenSize(((Activity) dialogBuilder.getContext()).getWindow());
        }
        // windowSize stays null unless the builder's context is an Activity. In that case both
        // sides fall back to WRAP_CONTENT.
        if (windowSize == null) {
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            params.width = CommonUtil.resolveSize(windowSize[0], layoutSize[0], builder.getWidthRatio());
            params.height = CommonUtil.resolveSize(windowSize[1], layoutSize[1], builder.getHeightRatio());
        }
        // The window does not take focus, so key input stays with the windows behind it. It still
        // behaves as if it uses the input method and is told about touches outside its bounds.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        params.format = PixelFormat.TRANSLUCENT;
        // This window type needs the draw-over-apps permission, which showOrRequestPermission
        // checks before showOverlay is called.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        params.gravity = dialogBuilder.getGravity();
        return params;
    }

    public abstract void showOverlay();

    public abstract void bindEvents(B builder, View view);

    @Override
    public void close() {
        if (GlobalDialogManager.getInstance() != null) {
            GlobalDialogManager.getInstance().dismiss(tag);
        }
    }

    public Context getContext() {
        // A missing builder gives null. Otherwise the application context, not the builder's own
        // context, is used for inflation, the toast and starting the settings screen.
        B current = builder;
        if (current == null) {
            return null;
        }
        return current.getContext().getApplicationContext();
    }

    public String getTag() {
        return tag;
    }

    public WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public View getView() {
        return view;
    }

    public abstract void initView(B builder, View view);

    public void setLayoutParams(WindowManager.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    public void showOrRequestPermission() {
        if (Settings.canDrawOverlays(getContext())) {
            showOverlay();
            return;
        }
        Toast.makeText(getContext(), "需要取得权限以使用悬浮窗", Toast.LENGTH_SHORT).show();
        // Without the permission the overlay is not shown. The system overlay-permission screen is
        // opened instead, and a later show call checks the permission again.
        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    @Override
    public void show(Context context) {
        showOrRequestPermission();
    }

    @Override
    public void updateSize() {
        // Resizing needs a window manager from GlobalDialogManager and a known screen size;
        // otherwise the params keep their current size.
        if (GlobalDialogManager.getInstance().getWindowManager() != null && windowSize != null) {
            int width = CommonUtil.resolveSize(windowSize[0], layoutSize[0], builder.getWidthRatio());
            int height = CommonUtil.resolveSize(windowSize[1], layoutSize[1], builder.getHeightRatio());
            // The shared layoutParams object is changed in place, so getLayoutParams returns the
            // new size before the manager applies it.
            WindowManager.LayoutParams params = layoutParams;
            params.width = width;
            params.height = height;
            GlobalDialogManager.getInstance().updateDialogLayout(tag, layoutParams);
        }
    }
}
