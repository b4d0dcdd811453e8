/*
 * A DialogFragment that shows a builder-configured layout. onCreate restores the builder from the
 * arguments. onCreateDialog applies the builder's window, cancel and back-key settings and records
 * the screen size. onCreateView inflates the content, records its layout size, runs the view hooks
 * and sets up the immersive bars. onViewCreated and updateSize then size the window from those two
 * arrays through applyWindowLayout, so it only works after both callbacks have run. Every
 * dismissal reaches the builder's dismiss listener through onDismiss.
 */
package com.galbedex.widget.dialog.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.gyf.immersionbar.ImmersionBar;
import com.galbedex.widget.dialog.base.CommonUtil;
import com.galbedex.widget.dialog.base.UIUpdateController;
import com.galbedex.widget.dialog.base.builder.BaseBuilder;

/**
 * Fragment版本的对话框
 */
public abstract class BaseFDialog<D, B extends BaseBuilder> extends DialogFragment implements UIUpdateController {
    public B builder;
    public int[] windowSize;
    public int[] layoutSize;

    public abstract void bindView(B builder, View view);

    public abstract void initView(B builder, View view);

    /**
     * Each side is resolved from the screen size, the inflated root's layout size and the
     * builder's ratio. A null window is skipped without error.
     */
    public void applyWindowLayout(Window window) {
        if (window != null)
            window.setLayout(
                    CommonUtil.resolveSize(windowSize[0], layoutSize[0], builder.getWidthRatio())
                    , CommonUtil.resolveSize(windowSize[1], layoutSize[1], builder.getHeightRatio())
            );
    }

    @Override
    public void close() {
        dismiss();
    }

    @Override
    public int getTheme() {
        // The builder is null until onCreate reads it from the arguments, and it may carry no
        // theme; either case yields 0, the default dialog theme.
        return builder == null || builder.getThemeRes() == null ? 0 : builder.getThemeRes();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the builder stays null, so the caller must store it as a Serializable
        // under "BUILDER" before the fragment is created.
        if (getArguments() == null) return;

        builder = (B) getArguments().getSerializable("BUILDER");
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        CommonUtil.initWindow(dialog.getWindow(), builder);
        // The dialog is cancelable exactly when the builder's dim-background flag is set.
        dialog.setCancelable(builder.isDimBackground());
        dialog.setCanceledOnTouchOutside(builder.isCanceledOnTouchOutside());
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, so the dialog stays open when the builder
                // forbids back-cancel; returning false leaves the default cancel handling in
                // place.
                if (keyCode == KeyEvent.KEYCODE_BACK &&
                        (!builder.isBackCancelable())) return true;
                return false;
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }
        });
        // The screen size is captured here, before onCreateView runs, so it is ready when
        // onViewCreated sizes the window.
        windowSize = CommonUtil.getScreenSize(dialog.getWindow());
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Without a container, the dialog's decor view is used as the inflation parent. A new
        // FrameLayout is used when no dialog or window exists yet.
        if (container == null)
            container = getDialog() == null || getDialog().getWindow() == null ?
                    new FrameLayout(inflater.getContext()) :
                    (ViewGroup) getDialog().getWindow().getDecorView();
        View view = CommonUtil.inflateContentView(builder, container);
        // layoutSize is taken from the inflated root's own layout params, which can be
        // MATCH_PARENT or WRAP_CONTENT as well as pixels.
        layoutSize = new int[]{view.getLayoutParams().width, view.getLayoutParams().height};
        // The hooks run initView first, then bindView, and the builder binds its own views last.
        initView(builder, view);
        bindView(builder, view);
        builder.bindViews(this, view);
            /*全屏显示沉浸式状态栏*/
        ImmersionBar bar = ImmersionBar.with(this);
        bar.transparentBar()  .statusBarDarkFont(true).init();
        //保持底部导航栏可见
        if (ImmersionBar.hasNavigationBar(getContext())) {
            bar.navigationBarDarkIcon(true);
            // Bottom padding equal to the navigation bar height keeps the content clear of the
            // visible navigation bar.
            view.setPadding(0, 0, 0, ImmersionBar.getNavigationBarHeight(getContext()));
        }
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (builder.getDismissListener() != null)
            builder.getDismissListener().onDismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() != null) {
            applyWindowLayout(getDialog().getWindow());
        }
    }

    @Override
    public void updateSize() {
        // Before the dialog exists there is no window to resize, so the call is ignored.
        if (getDialog() ==null) return;
        applyWindowLayout(getDialog().getWindow());
    }

    @Override
    public void show(Context context) {
        if (!(context instanceof Activity)) return;
        // The fragment is added only for an AppCompatActivity that is neither finishing nor
        // destroyed, and only if it is not already added. It is added under its class name as the
        // tag.
        if (!((Activity) context).isFinishing()
                &&
                !((Activity) context).isDestroyed()
                &&
                context instanceof AppCompatActivity
                &&
                !isAdded()
        ) {
            super.show(((AppCompatActivity) context).getSupportFragmentManager(), getClass().getName());
        }
    }
}
