package com.galbedex.widget.dialog.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.galbedex.widget.dialog.base.CommonUtil;
import com.galbedex.widget.dialog.base.UIUpdateController;
import com.galbedex.widget.dialog.base.builder.BaseBuilder;

/**
 * 普通对话框
 */
public abstract class BaseDialog<D, B extends BaseBuilder> extends Dialog implements UIUpdateController {
    public B builder;
    public int[] layoutSize;
    public int[] windowSize;

    public BaseDialog(Context context, B builder) {
        // A null theme falls back to theme 0, so the platform's default dialog theme is
        // used.
        super(context, builder.getThemeRes() == null ? 0 : builder.getThemeRes());
        this.builder = builder;
    }

    public static BaseBuilder builderOf(BaseDialog dialog) {
        return dialog.builder;
    }

    public abstract void bindView(B builder, View view);

    @Override
    public void close() {
        if (isShowing()) {
            dismiss();
        }
    }

    public B getBuilder() {
        return builder;
    }

    @Override
    public void dismiss() {
        // The builder's dismiss listener fires on every dismiss() call, including calls that do
        // not go through close.
        super.dismiss();
        if (builder.getDismissListener() != null)
            builder.getDismissListener().onDismiss();
    }

    public abstract void initView(B builder, View view);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.initWindow(getWindow(), builder);
        setCancelable(builder.isDimBackground());
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes BACK, so the dialog stays open when back-cancel is off.
                // Returning false lets the default handling run.
                if (keyCode == KeyEvent.KEYCODE_BACK &&
                        (!BaseDialog.builderOf(BaseDialog.this).isBackCancelable())) return true;
                return false;
            }
        });
        setCanceledOnTouchOutside(builder.isCanceledOnTouchOutside());
        ViewGroup root = getWindow() == null ? null : (ViewGroup) getWindow().getDecorView();
        View view = CommonUtil.inflateContentView(builder, root);
        // updateSize reads layoutSize and windowSize, so it must not run before onCreate has filled
        // them.
        layoutSize = new int[]{view.getLayoutParams().width, view.getLayoutParams().height};
        windowSize = CommonUtil.getScreenSize(getWindow());
        setOnDismissListener(null);
        setOnShowListener(null);
        setContentView(view);
        // Order: bindView, then initView, then the builder binds its own views. Only after that
        // does updateSize size the window.
        bindView(builder, view);
        initView(builder, view);
        builder.bindViews(this, view);
        updateSize();
    }

    @Override
    public void show(Context context) {
        // Non-Activity contexts, and activities that are finishing or destroyed, are ignored
        // silently. Nothing is shown.
        if (!(context instanceof Activity)) return;
        if (!((Activity) context).isFinishing()
                &&
                !((Activity) context).isDestroyed()) {
            if (!isShowing()) {
                show();
            }
        }
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * 更新窗口(释放外部调用必须在方法 {@link Dialog#show()} 调用之后)
     */
    @Override
    public void updateSize() {
        if (getWindow() != null) {
            int width = CommonUtil.resolveSize(windowSize[0], layoutSize[0], builder.getWidthRatio());
            int height = CommonUtil.resolveSize(windowSize[1], layoutSize[1], builder.getHeightRatio());
            getWindow().setLayout(width, height);
        }
    }
}
