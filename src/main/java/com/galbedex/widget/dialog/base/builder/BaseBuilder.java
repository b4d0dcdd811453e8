/*
 * Collects dialog settings through chained setters and per-view edits, then applies those edits to
 * an inflated view. Window settings sit in public fields that the getters read back. Each per-view
 * call, such as setText, setVisibility or setOnClickListener, goes through getOrCreateViewBean, so
 * all edits for one view id merge into a single ViewBean in viewBeans. bindViews pushes the stored
 * beans onto the real child views and wires their clicks. create here only checks the context and
 * returns null, so show throws unless a subclass overrides create to return a controller.
 */
package com.galbedex.widget.dialog.base.builder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;

import com.galbedex.widget.dialog.base.CommonUtil;
import com.galbedex.widget.dialog.base.DismissController;
import com.galbedex.widget.dialog.base.OnClickDismissListener;
import com.galbedex.widget.dialog.base.OnClickListener;
import com.galbedex.widget.dialog.base.OnConfirmResultListener;
import com.galbedex.widget.dialog.base.OnDismissListener;
import com.galbedex.widget.dialog.base.OnViewFetcher;
import com.galbedex.widget.dialog.base.ShowController;
import com.galbedex.widget.dialog.base.UIUpdateController;

/**
 * B is the concrete builder type: each setter casts this to B, so a chain keeps the subclass's own
 * methods. D is the item type handed to confirm listeners, and W is the controller that create
 * returns.
 */
public abstract class BaseBuilder<D, B extends BaseBuilder<D, B, W>, W extends ShowController>
        implements Builder<B, W> {

    public boolean elevated = true;// 是否有阴影

    public View anchorView;//弹窗锚点View
    /**
     * Stays 0 until setWindowAnimations is called.
     */
    public int windowAnimations;
    public int gravity = Gravity.CENTER;//对其方式
    public boolean dimBackground = true;//背景色是否透明
    public boolean cancelableOnBack = true;//是否可后退
    public boolean canceledOnTouchOutside = true;// 外部是否可点
    /**
     * Stays 0 until setWidthRatio is called.
     */
    public float widthRatio;//窗口宽度占屏幕的百分比
    /**
     * Null until setLayoutId is called, so "not set" can be told apart from any resource id.
     */
    public Integer layoutId;//Dialog布局文件
    public OnDismissListener dismissListener;//取消事件
    /**
     * Stays 0 until setHeightRatio is called.
     */
    public float heightRatio;//窗口高度占屏幕的百分比
    /**
     * Null until setThemeRes is called, so no theme can be told apart from any id.
     */
    public Integer themeRes;
    /**
     * Null until setCancelable is called. It is separate from cancelableOnBack and
     * canceledOnTouchOutside, which default to true.
     */
    public Boolean cancelable;
    /**
     * Called by bindViews with the root view before any ViewBean is applied.
     */
    public OnViewFetcher viewFetcher;

    public View customView;
    /**
     * Needed by create, which rejects a null or non-Activity context, and by bindViews for
     * animations and the keyboard check.
     */
    public Context context;

    /**
     * Keyed by view id, with one ViewBean per id, filled by the per-view setters and read by
     * bindViews.
     */
    public SparseArray<ViewBean<D>> viewBeans = new SparseArray<>();


    /**
     * Returns the bean for viewId, making and storing an empty one the first time. Example:
     * setText(id, "a") then setVisibility(id, View.GONE) land on the same bean, so both apply,
     * while a second setText on that id replaces the text.
     */
    public ViewBean<D> getOrCreateViewBean(int viewId) {
        ViewBean<D> viewBean = viewBeans.get(viewId);
        if (viewBean == null) {
            viewBean = new ViewBean<>();
            viewBeans.put(viewId, viewBean);
        }
        return viewBean;
    }

    /**
     * Applies each stored ViewBean to the matching child of view and wires click handling, and
     * does nothing when view is null. The fetcher runs first, so any value a bean holds for the
     * same child overwrites what the fetcher set.
     */
    public void bindViews(final UIUpdateController controller, final View view) {
        if (view == null) {
            return;
        }

        if (viewFetcher != null) {
            viewFetcher.onViewReady(view, controller);
        }

        for (int i = 0; i < viewBeans.size(); i++) {
            final int viewId = viewBeans.keyAt(i);
            final View childView = view.findViewById(viewId);
            // Ids with no matching child in this layout are skipped, and their beans stay stored.
            if (childView == null) {
                continue;
            }

            final ViewBean viewBean = viewBeans.get(viewId);
            if (viewBean == null) {
                continue;
            }

            // Only the three View constants take effect; any other stored value leaves visibility
            // unchanged.
            if (viewBean.visibility != null) {
                switch (viewBean.visibility) {
                    case View.VISIBLE:
                        childView.setVisibility(View.VISIBLE);
                        break;
                    case View.GONE:
                        childView.setVisibility(View.GONE);
                        break;
                    case View.INVISIBLE:
                        childView.setVisibility(View.INVISIBLE);
                        break;
                }
            }
            if (viewBean.selected != null) {
                childView.setSelected(viewBean.selected);
            }
            // Text, hint, color and size reach only TextView children, and each is set only if it
            // was given; the int size goes to setTextSize as sp.
            if (childView instanceof TextView) {
                TextView textView = (TextView) childView;
                if (viewBean.text != null){
                    textView.setText(viewBean.text);
                }

                if (viewBean.hint != null){
                    textView.setHint(viewBean.hint);
                }
                if (viewBean.textColor != null) {
                    textView.setTextColor(viewBean.textColor);
                }  if (viewBean.textSize != null) {
                    textView.setTextSize(viewBean.textSize);
                }
            }
            if (viewBean.image != null && childView instanceof ImageView) {
                ((ImageView) childView).setImageBitmap(viewBean.image);
            }
            // Skipped without a context, since loading the animation needs one; posting defers the
            // start to the next animation frame.
            if (context != null && viewBean.animRes != null) {
                childView.postOnAnimation(new Runnable() {
                    @Override
                    public void run() {
                        childView.startAnimation(AnimationUtils.loadAnimation(context, viewBean.animRes));
                    }
                });
            }
            // Only beans marked clickable get a listener. On click, a confirm listener wins over a
            // click listener; with neither, the dialog is closed, hiding the keyboard first if
            // shown, and then the bean's dismiss listener runs. So a dismiss listener on an id
            // that also has a click or confirm listener never runs.
            if (viewBean.clickable) {
                childView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewBean.confirmListener != null){
                            onConfirm(view, childView, controller, viewBean.confirmListener);
                        }else if (viewBean.clickListener != null) {
                            viewBean.clickListener.onClick(childView, controller);
                        } else {
                            // A null controller skips closing but still lets the dismiss listener
                            // below run.
                            if (controller != null) {
                                if (CommonUtil.isKeyboardVisible(context)){
                                    CommonUtil.hideSoftInput(context, view);
                                }
                                controller.close();
                            }
                            if (viewBean.dismissListener != null) {
                                viewBean.dismissListener.onClickDismiss(view, childView);
                            }
                        }
                    }
                });
            }

        }
    }

    /**
     * Does nothing here; ListBaseBuilder overrides it to pass the selected items on. It is reached
     * from the click handler in bindViews only when the bean has a confirm listener.
     */
    public void onConfirm(View customView, View clickView,DismissController controller, OnConfirmResultListener<D> confirmListener) {

    }
    @Override
    public B setContext(Context context) {
        this.context = context;
        return (B) this;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public B setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return (B) this;
    }

    @Override
    public B setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
        return (B) this;
    }

    @Override
    public B setCustomView(View customView) {
        this.customView = customView;
        return (B) this;
    }

    @Override
    public B setBackCancelable(boolean cancelable) {
        this.cancelableOnBack = cancelable;
        return (B) this;
    }

    @Override
    public B setDimBackground(boolean dimBackground) {
        this.dimBackground = dimBackground;
        return (B) this;
    }

    @Override
    public B setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return (B) this;
    }

    @Override
    public B setViewFetcher(OnViewFetcher viewFetcher) {
        this.viewFetcher = viewFetcher;
        return (B) this;
    }

    @Override
    public B setGravity(int gravity) {
        this.gravity = gravity;
        return (B) this;
    }

    @Override
    public B setThemeRes(int themeRes) {
        this.themeRes = themeRes;
        return (B) this;
    }

    @Override
    public B setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return (B) this;
    }

    @Override
    public B setDismissListener(OnDismissListener listener) {
        dismissListener = listener;
        return (B) this;
    }


    @Override
    public B setAnchorView(View anchorView) {
        this.anchorView = anchorView;
        return (B) this;
    }


    @Override
    public B setWindowAnimations(int windowAnimations) {
        this.windowAnimations = windowAnimations;
        return (B) this;
    }

    @Override
    public B setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
        return (B) this;
    }

    @Override
    public B setElevated(boolean elevated) {
        this.elevated = elevated;
        return (B) this;
    }

    public View getCustomView() {
        return customView;
    }

    public View getContentView() {
        return anchorView;
    }

    /**
     * The view a popup is shown against: the one given to setAnchorView.
     */
    public View getAnchorView() {
        return anchorView;
    }

    public int getGravity() {
        return gravity;
    }

    public boolean isDimBackground() {
        return dimBackground;
    }

    public boolean isBackCancelable() {
        return cancelableOnBack;
    }

    public Boolean getCancelable() {
        return cancelable;
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    public float getHeightRatio() {
        return heightRatio;
    }

    public Integer getLayoutId() {
        return layoutId;
    }

    public float getWidthRatio() {
        return widthRatio;
    }

    public int getWindowAnimations() {
        return windowAnimations;
    }

    public Integer getThemeRes() {
        return themeRes;
    }

    public boolean isElevated() {
        return elevated;
    }

    public OnDismissListener getDismissListener() {
        return dismissListener;
    }

    public OnViewFetcher getViewFetcher() {
        return viewFetcher;
    }

    public SparseArray<ViewBean<D>> getViewBeans() {
        return viewBeans;
    }

    /**
     * Throws IllegalArgumentException when context is null or not an Activity, and otherwise
     * returns null.
     */
    @Override
    public W create() {
        if (context == null) {
            throw new IllegalArgumentException("请调用 \".with(Context context)\" 方法，否则不能加载资源");
        }
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("调用 \".with(Context context)\" 方法，Context 参数必须是Activity");
        }
        return null;
    }

    /**
     * Builds the controller via create and shows it with this builder's context; throws
     * IllegalArgumentException when create gives null, as the base create does.
     */
    @Override
    public void show() {
        W controller = create();
        if (controller == null) {
            throw new IllegalArgumentException("Dialog子类需实现 \"VisiableController\" 接口");
        }
        controller.show(context);
    }

    /**
     * Marks the view clickable; bindViews calls this listener unless a confirm listener is also
     * set on the id.
     */
    @Override
    public B setOnClickListener(@IdRes int id, OnClickListener listener) {
        ViewBean<D> viewBean = getOrCreateViewBean(id);
        viewBean.clickable = true;
        viewBean.clickListener = listener;
        return (B) this;
    }

    @Override
    public B setTextAndColor(@IdRes int id, CharSequence text, @ColorInt int color) {
        ViewBean<D> viewBean = getOrCreateViewBean(id);
        viewBean.text = text;
        viewBean.textColor = color;
        return (B) this;
    }

    /**
     * Overwrites text, color and size on the same bean in one call.
     */
    @Override
    public B setTextStyle(@IdRes int id, CharSequence text, @ColorInt int color, int size) {
        ViewBean<D> viewBean = getOrCreateViewBean(id);
        viewBean.text = text;
        viewBean.textColor = color;
        viewBean.textSize = size;
        return (B) this;
    }


    @Override
    public B setVisibility(@IdRes int id, int visibility) {
        ViewBean<D> viewBean = getOrCreateViewBean(id);
        viewBean.visibility = visibility;
        return (B) this;
    }

    @Override
    public B setSelected(int id, boolean selected) {
        ViewBean<D> viewBean = getOrCreateViewBean(id);
        viewBean.selected = selected;
        return (B) this;
    }

    @Override
    public B setText(@IdRes int id, CharSequence text) {
        ViewBean<D> viewBean = getOrCreateViewBean(id);
        viewBean.text = text;
        return (B) this;
    }

    @Override
    public B setHint(@IdRes int id, CharSequence hint) {
        ViewBean<D> viewBean = getOrCreateViewBean(id);
        viewBean.hint = hint;
        return (B) this;
    }

    @Override
    public B setImageBitmap(@IdRes int id, Bitmap bitmap) {
        ViewBean<D> viewBean = getOrCreateViewBean(id);
        viewBean.image = bitmap;
        return (B) this;
    }

    @Override
    public B setAnimRes(@IdRes int id, int animRes) {
        ViewBean<D> viewBean = getOrCreateViewBean(id);
        viewBean.animRes = animRes;
        return (B) this;
    }

    /**
     * Marks the view clickable; this listener runs after the default close, and only when the id
     * has no click or confirm listener.
     */
    @Override
    public B setOnClickDismissListener(int id, OnClickDismissListener dismissListener) {
        ViewBean<D> viewBean = getOrCreateViewBean(id);
        viewBean.clickable = true;
        viewBean.dismissListener = dismissListener;
        return (B) this;
    }
}
