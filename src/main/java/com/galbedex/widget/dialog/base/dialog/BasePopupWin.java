/*
 * A PopupWindow driven by a builder whose context must be an Activity. The constructor reads the
 * screen size, sets touch, focus, background and animation, and inflates the content against the
 * Activity's decor view. It then records the root's layout size, adds optional elevation, runs
 * onInitView, onBindView and the builder's bindViews, and sizes the popup. The show methods place
 * the content either at the default spot in the Activity window or relative to the builder's
 * anchor view. The aligned variants measure the content first so their offsets can use its size.
 * Every drop-down show also centres a pointer view tagged "iv_up" under the anchor.
 */
package com.galbedex.widget.dialog.base.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.galbedex.widget.dialog.base.CommonUtil;
import com.galbedex.widget.dialog.base.UIUpdateController;
import com.galbedex.widget.dialog.base.builder.BaseBuilder;

/**
 * PopupWindow版本的对话框
 */
public abstract class BasePopupWin<D, B extends BaseBuilder> extends PopupWindow implements UIUpdateController {
    public static final int DEFAULT_TYPE = 1;
    public B builder;
    public int[] layoutSize;
    /**
     * The Activity's window, taken from the builder's context. It supplies the screen size and the
     * parent used for inflation.
     */
    public final Window window;
    public int[] windowSize;

    public BasePopupWin(Activity activity, final B builder) {
        // A null theme passes 0 as the default style attribute.
        super(activity, null, builder.getThemeRes() == null ? 0 : builder.getThemeRes());
        this.builder = builder;
        window = ((Activity) builder.getContext()).getWindow();
        this.windowSize = CommonUtil.getScreenSize(this.window);
        // With clipping off, the popup can be placed partly beyond the screen edges.
        setClippingEnabled(false);
        // The popup accepts touches only when the builder's dim-background flag is set.
        setTouchable(builder.isDimBackground());
        setOutsideTouchable(builder.isCanceledOnTouchOutside());
        // Focus lets the popup receive the back key and outside touches in that case.
        if (builder.isCanceledOnTouchOutside()) {
            setFocusable(true);
        }
        // A fully transparent background, so only the content's own drawing is visible.
        setBackgroundDrawable(new ColorDrawable(0));
        // The window animations are used as the animation style, and only when positive.
        if (builder.getWindowAnimations() > 0) {
            setAnimationStyle(builder.getWindowAnimations());
        }
        if (builder.getLayoutId() == 0) {
            throw new IllegalArgumentException("请为Dialog设置布局文件 \".layoutId(int layoutId)\"");
        } else {
            // A parent is passed so the inflated root gets layout params, which the next line
            // reads. A FrameLayout stands in when the Activity has no window.
            ViewGroup viewGroup = this.window == null ? new FrameLayout(builder.getContext()) : (ViewGroup) this.window.getDecorView();
            View inflateContentView = CommonUtil.inflateContentView(builder, viewGroup);
            layoutSize = new int[]{inflateContentView.getLayoutParams().width, inflateContentView.getLayoutParams().height};
            setContentView(inflateContentView);
            if (builder.isElevated()) {
                // This is 1dp in pixels. At density 3 the content gets elevation 3 and
                // translationZ 12, and the popup itself gets elevation 15.
                float applyDimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, builder.getContext().getResources().getDisplayMetrics());
                inflateContentView.setElevation(applyDimension);
                inflateContentView.setTranslationZ(applyDimension * 4.0f);
                setElevation(5.0f * applyDimension);
            }
            // The builder binds its views after both subclass hooks, and updateSize runs last so
            // it sees the final content view.
            onInitView(builder, inflateContentView);
            onBindView(builder, inflateContentView);
            builder.bindViews(this, inflateContentView);
            updateSize();
        }
    }

    /**
     * The aligned show methods call this because their offsets need the content's measured size
     * before the popup is laid out. A null view is ignored.
     */
    public final void measureView(View view) {
        if (view != null) {
            int widthSize = CommonUtil.resolveSize(this.windowSize[0], this.layoutSize[0], this.builder.getWidthRatio());
            // A resolved WRAP_CONTENT measures at most the screen size. Any other value is exact,
            // e.g. 810 of 1080 gives EXACTLY 810.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(this.windowSize[0], View.MeasureSpec.AT_MOST);
            if (widthSize != ViewGroup.LayoutParams.WRAP_CONTENT) {
                widthSpec = View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY);
            }
            // Height follows the same rule as width, bounded by the screen height.
            int heightSize = CommonUtil.resolveSize(this.windowSize[1], this.layoutSize[1], this.builder.getHeightRatio());
            int heightSpec = View.MeasureSpec.makeMeasureSpec(this.windowSize[1], View.MeasureSpec.AT_MOST);
            if (heightSize != ViewGroup.LayoutParams.WRAP_CONTENT) {
                heightSpec = View.MeasureSpec.makeMeasureSpec(heightSize, View.MeasureSpec.EXACTLY);
            }
            view.measure(widthSpec, heightSpec);
        }
    }

    public abstract void onBindView(B b, View view);

    public abstract void onInitView(B b, View view);

    @Override
    public void close() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (builder.getDismissListener() != null) {
            builder.getDismissListener().onDismiss();
        }
    }

    /**
     * Places the popup in the Activity's decor view with the builder's gravity and no offset.
     */
    public void showAtDefault() {
        showAtLocation(((Activity) builder.getContext()).getWindow().getDecorView(), builder.getGravity(), 0, 0);
    }

    /**
     * The drop-down variants all need the builder's anchor view to be set.
     */
    public void showAsDropDownDefault() {
        showAsDropDown(builder.getAnchorView());
    }

    public void showAsDropDownWithOffset(int xoff, int yoff) {
        showAsDropDown(builder.getAnchorView(), xoff, yoff);
    }

    public void showAsDropDownWithGravity(int xoff, int yoff, int gravity) {
        showAsDropDown(builder.getAnchorView(), xoff, yoff, gravity);
    }

    /**
     * "Horizontal" variants place the popup below the anchor (start) or above it (end). "Vertical"
     * variants place it to the right (start) or to the left (end).
     */
    public void showHorizontalStart(int gravity, int offX, int offY) {
        showHorizontalAligned(gravity, offX, offY, true);
    }

    public void showVerticalEnd(int gravity, int offX, int offY) {
        showVerticalAligned(gravity, offX, offY, false);
    }

    public void showAtLocationWithGravity(int gravity, int x, int y) {
        showAtLocation(((Activity) builder.getContext()).getWindow().getDecorView(), gravity, x, y);
    }

    public void showVerticalStart(int gravity, int offX, int offY) {
        showVerticalAligned(gravity, offX, offY, true);
    }

    public void showHorizontalEnd(int gravity, int offX, int offY) {
        showHorizontalAligned(gravity, offX, offY, false);
    }

    /**
     * 显示在标记View的右(左)侧
     *
     * @param gravity 垂直对齐方式
     * @param offX
     * @param offY
     * @param start   true显示在标记View右方 false显示在标记View左方
     */
    public void showVerticalAligned(int gravity, int offX, int offY, boolean start) {
        View content = getContentView();
        // The content is measured first because the vertical offsets below use its measured
        // height.
        measureView(content);
        int y = 0;
        switch (gravity) {
            case Gravity.CENTER_VERTICAL:
                y += offY;
                // The drop-down origin is the anchor's bottom edge; moving up by half the two
                // heights centres the content on the anchor. For anchor 100 and content 60, y is
                // offY minus 80, and both centres sit 50 above the anchor's bottom.
                y += (-builder.getAnchorView().getHeight() - content.getMeasuredHeight()) / 2;
                break;
            case Gravity.TOP:
                // The content's bottom ends offY above the anchor's top. For anchor 100, content
                // 60 and offY 10, y is -170.
                y = -offY - builder.getAnchorView().getHeight() - content.getMeasuredHeight();
                break;
            case Gravity.BOTTOM:
                // The content's top sits offY below the anchor's bottom; any other gravity leaves
                // y at 0.
                y = offY;
                break;
        }
        // With START the content's left edge sits offX right of the anchor's right edge. Otherwise
        // x is negated and END gravity puts the content's right edge offX left of the anchor's
        // left edge; for anchor width 200 and offX 8, x is 208 or -208.
        int x = offX + builder.getAnchorView().getWidth();
        super.showAsDropDown(builder.getAnchorView(), x * (start ? 1 : -1), y,
                start ? Gravity.START : Gravity.END);
    }

    /**
     * 显示在标记View之下(上)
     *
     * @param gravity 水平对齐方式
     * @param offX
     * @param offY
     * @param start   true显示在标记View下方 false显示在标记View上方
     */
    public void showHorizontalAligned(int gravity, int offX, int offY, boolean start) {
        View content = getContentView();
        measureView(content);
        int x = offX;
        switch (gravity) {
            case Gravity.RIGHT:
            case Gravity.END:
                // For right or end alignment the offset is negated, so a positive offX shifts the
                // popup to the left.
                x = -offX;
                break;
            case Gravity.CENTER_HORIZONTAL:
                // The content is centred under the anchor: anchor width 300, content width 200 and
                // offX 0 give x = 50.
                x += (builder.getAnchorView().getWidth() - content.getMeasuredWidth()) / 2;
                break;
        }
        int y = 0;
        // Above the anchor, the content's bottom ends offY above the anchor's top; below it, the
        // content's top sits offY under the anchor's bottom.
        if (!start) y = -builder.getAnchorView().getHeight() - content.getMeasuredHeight() - offY;
        else y = offY;
        super.showAsDropDown(builder.getAnchorView(), x, y,
                gravity | Gravity.TOP);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        // The pointer view is optional and found by the tag "iv_up"; without it this is an
        // ordinary drop-down.
        View pointIv = getContentView().findViewWithTag("iv_up");
        if (pointIv != null) {
            // Posting waits for layout, so the widths and on-screen positions read below are
            // current.
            pointIv.post(new Runnable() {
                @Override
                public void run() {
                    // The pointer's offset is the anchor's centre on screen, less half the
                    // pointer's width, less the content's left edge, and it never goes below 0.
                    // For an anchor at x 400 with width 100, a pointer 20 wide and content at x
                    // 300, the offset is 140.
                    int left = (builder.getAnchorView().getWidth() - pointIv.getWidth()) / 2;
                    int[] location = new int[2];
                    builder.getAnchorView().getLocationOnScreen(location);
                    left += location[0];
                    getContentView().getLocationOnScreen(location);
                    left -= location[0];
                    pointIv.setTranslationX(left < 0 ? 0 : left);
                }
            });
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * 按屏幕尺寸与比例更新弹窗宽高
     */
    @Override
    public void updateSize() {
        // The popup window always takes the resolved size. The content root's layout params change
        // only on sides whose ratio is non-zero, so a zero ratio keeps the layout's own value
        // there.
        int width = CommonUtil.resolveSize(this.windowSize[0], this.layoutSize[0], this.builder.getWidthRatio());
        int height = CommonUtil.resolveSize(this.windowSize[1], this.layoutSize[1], this.builder.getHeightRatio());
        ViewGroup.LayoutParams layoutParams = getContentView().getLayoutParams();
        if (builder.getWidthRatio() != 0) {
            layoutParams.width = width;
        }
        if (builder.getHeightRatio() != 0) {
            layoutParams.height = height;
        }
        setWidth(width);
        setHeight(height);
        // update applies the new size to a popup that is already showing.
        update();
    }

    @Override
    public void show(Context context) {
        // Only an Activity that is neither finishing nor destroyed shows the popup, at the default
        // location; any other context is ignored.
        if (!(context instanceof Activity)) return;
        if (!((Activity) context).isFinishing()
                &&
                !((Activity) context).isDestroyed()
        ) {
            showAtDefault();
        }
    }
}
