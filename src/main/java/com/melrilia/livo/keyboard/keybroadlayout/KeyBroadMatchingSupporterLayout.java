/*
 * Detects the system soft keyboard by watching this layout's own measured height and swaps a
 * custom panel, the first KeyBroadLayout found among its descendants, in and out in its place.
 * Callers bind suit beans with bindModuleSuits: each bean's primary view becomes a click trigger
 * that opens the panel at the page given by its secondary view's child index. onMeasure treats a
 * large height drop as the keyboard opening and a rise as it closing, hides or restores the panel
 * and reports to the listener. Click, show and hide paths share isSystemKeyBroadShowing,
 * mOldHeight and the cached panel, so each one updates them in step with the panel's visibility.
 */
package com.melrilia.livo.keyboard.keybroadlayout;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.BarUtils;
import com.melrilia.livo.biz.base.utils.BizUtils;
import com.melrilia.livo.biz.base.utils.DisplayUtils;
import com.melrilia.livo.keyboard.KeyBroadLayoutGlobal;
import com.melrilia.livo.keyboard.KeyBroadModuleSuitBean;
import com.melrilia.livo.keyboard.keybroaddriver.KeyBroadListener;
import com.melrilia.livo.keyboard.view.BackEditText;
import com.melrilia.livo.keyboard.view.OnBackPressedListener;
import com.melrilia.livo.lib.utils.HLog;

import java.util.ArrayList;
import java.util.List;

public class KeyBroadMatchingSupporterLayout extends ConstraintLayout {


    /**
     * A value of -1 means there is no baseline yet; the next positive height seen by onMeasure
     * becomes the baseline, and each later height is compared with it to compute the keyboard
     * offset.
     */
    public int mOldHeight = -1; //上次测量的高度
    /**
     * Height before any keyboard, reset on rotation or screen-size change; on API levels above Q
     * it limits when the baseline may follow a new height.
     */
    public int mInitialHeight = -1; //初始化时的高度
    public boolean isSystemKeyBroadShowing = false; //输入法键盘状态
    public boolean isViewClick;


    /**
     * Receives keyboard visibility, panel height and suit click events; the click handlers built
     * in bindModuleSuits call it with no null check, so one must be bound first.
     */
    public KeyBroadListener listener = null;
    /**
     * Beans appended by bindModuleSuits in list order; icon updates walk this list.
     */
    public List<KeyBroadModuleSuitBean> moduleSuits = new ArrayList<>();
    /**
     * Registered in onAttachedToWindow and removed in onDetachedFromWindow.
     */
    public KeyboardOnGlobalLayoutListener globalLayoutListener = null;
    public boolean mGlobalLayoutEnabled = true;
    /**
     * Snapshot of the display height; onMeasure compares it with a fresh read to tell a window
     * resize from a keyboard change.
     */
    public int screenHeight = 0;
    /**
     * Panel page before the latest showKeyBroad call, or -1 when the panel was hidden;
     * dispatchListenerClick compares it with the new page to spot a repeat tap on the same suit.
     */
    public int mCurrentIndex = -1;
    /**
     * Orientation seen at the last measure; a change resets the height baselines instead of
     * counting as a keyboard event.
     */
    public boolean isLandscape = false;
    /**
     * When false, dispatchTouchEvent consumes every touch without passing it to children.
     */
    public boolean isDispatch = true;
    public int statusBarHeight;
    /**
     * Cache for findKeyBroadLayout; once set by the search or by setKeyBroadLayout, the tree is
     * never searched again.
     */
    public KeyBroadLayout keyBroadLayout;


    public KeyBroadMatchingSupporterLayout(Context context) {
        super(context);
        init();
    }

    public KeyBroadMatchingSupporterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KeyBroadMatchingSupporterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Status bar height, orientation and screen height are read once here; onMeasure refreshes
     * orientation and screen height later.
     */
    private void init() {
        statusBarHeight = BarUtils.getStatusBarHeight();
        globalLayoutListener = new KeyboardOnGlobalLayoutListener(this);
        isLandscape = DisplayUtils.isLandscape();
        screenHeight = getScreenHeight();
    }

    /**
     * Usable height is the screen side that runs vertically minus the status bar; for a 1080x2340
     * screen with an 80px bar, landscape gives 1080-80=1000 and portrait 2340-80=2260.
     */
    private int getCurrentHeight() {
        int currentHeight;
        if (DisplayUtils.isLandscape()) {
            currentHeight = DisplayUtils.getMinScreenSide() - statusBarHeight;
        } else {
            currentHeight = DisplayUtils.getMaxScreenSide() - statusBarHeight;
        }
        return currentHeight;
    }

    /**
     * Returns the panel's direct parent, whose margin setBottomMargn changes; null when there is
     * no panel or it is detached.
     */
    private View getParentView() {
        KeyBroadLayout childrenLayout = findKeyBroadLayout(this);
        if (childrenLayout == null) {
            return null;
        }
        ViewGroup parentView = (ViewGroup) childrenLayout.getParent();
        if (parentView == null) {
            return null;
        }
        return parentView;
    }

    /**
     * Reads heightPixels from the application context's display metrics, which change with
     * rotation and window resizing.
     */
    public static int getScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        dm = BizUtils.getContext().getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static boolean isSystemKeyBroadShowing(KeyBroadMatchingSupporterLayout supporterLayout) {
        return supporterLayout.isSystemKeyBroadShowing;
    }

    /**
     * A negative bottom margin pushes the panel's parent down by contentMargin, so 300 gives
     * bottomMargin -300; the parent's layout params must be MarginLayoutParams for the cast to
     * succeed.
     */
    private void setBottomMargn(int contentMargin) {
        View parentView = getParentView();
        if (parentView == null) {
            return;
        }
        MarginLayoutParams layoutParams = (MarginLayoutParams) parentView.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        layoutParams.bottomMargin = 0 - contentMargin;
        parentView.setLayoutParams(layoutParams);
    }

    /**
     * Only raises the panel's maximum height, so after suits of 600 and then 400 the maximum stays
     * 600.
     */
    private void setMaxHeightValue(int value) {
        KeyBroadLayout layout = findKeyBroadLayout(this);
        if (layout == null) {
            return;
        }
        if (value > layout.getMaxHeight()) {
            layout.setMaxHeightValue(value);
        }
    }

    public static KeyBroadListener getListener(KeyBroadMatchingSupporterLayout supporterLayout) {
        return supporterLayout.listener;
    }

    public static void showKeyBroadFromClick(KeyBroadMatchingSupporterLayout supporterLayout, int index, EditText targetEt, boolean clickToSHow) {
        supporterLayout.showKeyBroad(index, targetEt, clickToSHow);
    }

    public static void notifyViewClick(KeyBroadMatchingSupporterLayout supporterLayout, int index, View v, boolean clickToShow) {
        supporterLayout.dispatchListenerClick(index, v, clickToShow);
    }

    /**
     * Returns the value it just stored, so the result always equals the argument.
     */
    public static boolean setGlobalLayoutEnabled(KeyBroadMatchingSupporterLayout supporterLayout, boolean globalLayoutEnabled) {
        supporterLayout.mGlobalLayoutEnabled = globalLayoutEnabled;
        return supporterLayout.mGlobalLayoutEnabled;
    }

    /**
     * Checks that a suit's secondary view sits directly inside a KeyBroadLayout; a failed check is
     * only printed, so binding goes on and getChildIndex later yields -1 for a null or parentless
     * view.
     */
    public final void checkChildView(View child) {
        try {
            if (child == null) {
                throw new KeyBroadLayoutCheckChildenViewException("view is null");
            }
            if (child.getParent() == null) {
                throw new KeyBroadLayoutCheckChildenViewException("The parent of the view is null,the view has to be in the XML");
            }
            if (!(child.getParent() instanceof KeyBroadLayout)) {
                throw new KeyBroadLayoutCheckChildenViewException("The parent of the view has to be a KeyBroadLayout");
            }
        } catch (KeyBroadLayoutCheckChildenViewException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the input method first, then hides the panel when hideRequest is true or shows it
     * when false.
     */
    public void hideKeyBroad(EditText currentFocus, boolean hideRequest) {
        hideSoftInput(currentFocus);
        setKeyBroadHidden(hideRequest);
    }

    /**
     * Depth-first search that checks the given view before its children and caches the first
     * match; once the cache is filled the argument is ignored.
     */
    public final KeyBroadLayout findKeyBroadLayout(View parent) {
        if (keyBroadLayout != null) {
            return keyBroadLayout;
        }
        if (parent instanceof KeyBroadLayout) {
            return keyBroadLayout = (KeyBroadLayout) parent;
        }
        if (parent instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) parent).getChildCount(); i++) {
                KeyBroadLayout child = findKeyBroadLayout(((ViewGroup) parent).getChildAt(i));
                if (child != null) {
                    keyBroadLayout = child;
                    return keyBroadLayout;
                }
            }
        }
        return null;
    }

    /**
     * The position within the parent doubles as the panel page index, so pages follow the XML
     * child order; -1 for a null or parentless view.
     */
    public final int getChildIndex(View child) {
        if (child == null || child.getParent() == null) {
            return -1;
        } else {
            return ((ViewGroup) child.getParent()).indexOfChild(child);
        }
    }


    /**
     * True only for a Boolean true in the plain tag; the suit bean lives under a keyed tag, so the
     * two never collide. A true tag makes the click paths skip onSuitViewIntercept.
     */
    public boolean hasTrueTag(View v) {
        if (v == null) return false;
        if (v.getTag() != null) {
            if (v.getTag() instanceof Boolean) return (boolean) v.getTag();
        }
        return false;
    }

    /**
     * For a BackEditText, back closes the keyboard and hides the panel while the system keyboard
     * is up; an empty-delete is never consumed. Focus is cleared for any EditText passed in.
     */
    public void bindBackPressed(EditText mEditText) {
        if (mEditText != null) {
            if (mEditText instanceof BackEditText) {
                ((BackEditText) mEditText).setOnBackPressedListener(new OnBackPressedListener() {

                    @Override
                    public boolean onEmptyDelete() {
                        return false;
                    }

                    @Override
                    public boolean onBackPressed() {
                        // True consumes the back press, which happens only when the system
                        // keyboard was showing.
                        boolean isBack = handleBackPressed(mEditText);
                        HLog.i("onBackPressed", "isBack===" + isBack);
                        return isBack;
                    }
                });
            }
            mEditText.clearFocus();
        }
    }

    /**
     * Hides the panel only when one exists and is not already hidden, returning whether it did.
     */
    public boolean tryHideKeyBroad() {
        if (canHideKeyBroad()) {
            setKeyBroadHidden(true);
            return true;
        }
        return false;
    }

    /**
     * Passing true makes the panel GONE and false makes it VISIBLE; both paths clear the keyboard
     * flag, report height 0 and reset icons. The panel must exist, because it is used past the
     * null checks.
     */
    public void setKeyBroadHidden(boolean hiddenInTime) {
        KeyBroadLayout mChildrenLayout = findKeyBroadLayout(this);
        if (hiddenInTime) {
            if (mChildrenLayout != null) {
                mChildrenLayout.setVisibility(GONE);
            }
        } else {
            if (mChildrenLayout != null) {
                mChildrenLayout.setVisibility(VISIBLE);
            }
        }
        isSystemKeyBroadShowing = false;
        // Resetting to -1 makes the next onMeasure take its height as a fresh baseline rather than
        // read it as a keyboard change.
        mOldHeight = -1;
        mChildrenLayout.setHide(hiddenInTime);
        mChildrenLayout.setKeyboardShowing(false);
        if (listener != null) {
            listener.onKeyboardHeightChanged(isSystemKeyBroadShowing, 0);
        }
        resetSelectedIcons();
    }

    /**
     * Closes the input method through the field's window token, then clears focus so the field
     * does not grab the keyboard again.
     */
    public void hideSoftInput(EditText currentFocus) {
        if (currentFocus != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            currentFocus.clearFocus();
        }
    }

    /**
     * Consumes the back press only while the system keyboard is up; the panel alone does not
     * count.
     */
    public boolean handleBackPressed(EditText currentFocus) {
        if (isSystemKeyBroadShowing) {
            hideKeyBroad(currentFocus, true);
            return true;
        }
        return false;
    }

    public boolean isLandscape() {
        return DisplayUtils.isLandscape();
    }

    public final boolean isScreenHeightUnchanged() {
        int tempScreenHeight = getScreenHeight();
        return screenHeight - tempScreenHeight == 0;
    }

    /**
     * Reads the bean stored under the view's id by bindModuleSuits. A non-clickToShow suit always
     * handles the click. A clickToShow suit handles it when the system keyboard is up, when the
     * panel is hidden, or when the panel shows a page other than the suit's type; a repeat tap on
     * the open page returns false.
     */
    public boolean shouldHandleClick(View v) {
        if (v == null) return false;
        KeyBroadLayout mChildrenLayout = findKeyBroadLayout(this);
        if (mChildrenLayout == null) return false;
        if (v.getTag(v.getId()) == null) return false;
        if (v.getTag(v.getId()) instanceof KeyBroadModuleSuitBean) {
            KeyBroadModuleSuitBean moduleSuitBean = (KeyBroadModuleSuitBean) v.getTag(v.getId());
            if (moduleSuitBean != null) {
                if (moduleSuitBean.clickToShow) {
                    if (isSystemKeyBroadShowing) return true;
                    else {
                        if (mChildrenLayout.isHidden()) {
                            return true;
                        } else {
                            return mChildrenLayout.getIndex() != moduleSuitBean.getSuitType();
                        }
                    }
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean canHideKeyBroad() {
        return findKeyBroadLayout(this) != null && !findKeyBroadLayout(this).isHidden();
    }

    /**
     * Reads the cached panel field directly, so findKeyBroadLayout must already have run, as
     * bindModuleSuits does. The last flag sent to onSuitViewIntercept and onSuitViewChanged is
     * true only for a clickToShow tap, made with the keyboard down, on the page that was already
     * open; every other case first reports the keyboard hidden with the panel height.
     */
    public final void dispatchListenerClick(final int index, View clickView, boolean clickToShow) {
        if (listener != null) {
            if (clickToShow) {
                if (isSystemKeyBroadShowing) {
                    listener.onKeyboardVisibilityChanged(false, keyBroadLayout.getABSHeight());
                    if (hasTrueTag(clickView) || listener.onSuitViewIntercept(clickView, index, keyBroadLayout.getABSHeight(), false)) {
                        listener.onSuitViewChanged(clickView, index, keyBroadLayout.getABSHeight(), false);
                    }
                } else {
                    // Because showKeyBroad stored the previous page in mCurrentIndex before
                    // switching, equality here means the same suit was tapped again, which
                    // showKeyBroad answered by opening the soft keyboard.
                    if (mCurrentIndex == keyBroadLayout.getIndex()) {
                        if (hasTrueTag(clickView) || listener.onSuitViewIntercept(clickView, index, keyBroadLayout.getABSHeight(), true)) {
                            listener.onSuitViewChanged(clickView, index, keyBroadLayout.getABSHeight(), true);
                        }
                    } else {
                        listener.onKeyboardVisibilityChanged(false, keyBroadLayout.getABSHeight());
                        if ((hasTrueTag(clickView) || listener.onSuitViewIntercept(clickView, index, keyBroadLayout.getABSHeight(), false)))
                            listener.onSuitViewChanged(clickView, index, keyBroadLayout.getABSHeight(), false);
                    }
                }
            } else {
                listener.onKeyboardVisibilityChanged(false, keyBroadLayout.getABSHeight());
                if (hasTrueTag(clickView) || listener.onSuitViewIntercept(clickView, index, keyBroadLayout.getABSHeight(), false)) {
                    listener.onSuitViewChanged(clickView, index, keyBroadLayout.getABSHeight(), false);
                }
            }
        }
    }

    /**
     * With the system keyboard up, it marks the panel to appear after the keyboard closes, sets
     * the page and closes the keyboard. With the panel hidden, it shows the panel at once and
     * reports its height. With the panel visible, it switches page, or on a repeat clickToShow tap
     * opens the soft keyboard instead, so the same icon toggles between the two.
     */
    public final void showKeyBroad(int index, EditText currentFocus, boolean clickToShow) {
        KeyBroadLayout mChildrenLayout = findKeyBroadLayout(this);
        if (mChildrenLayout == null) {
            return;
        }
        mCurrentIndex = mChildrenLayout.getIndex();
        if (isSystemKeyBroadShowing) {
            // When the keyboard then collapses, onMeasure sees this flag and brings the panel back
            // instead of leaving it hidden.
            mChildrenLayout.setOnClickToVisible(true);
            mChildrenLayout.setIndex(index);
            updateSelectedIcons(index);
            hideSoftInput(currentFocus);
        } else {
            if (mChildrenLayout.isHidden()) {
                // -1 keeps dispatchListenerClick from treating the first tap on a hidden panel as
                // a repeat tap.
                mCurrentIndex = -1;
                mChildrenLayout.setIndex(index);
                mChildrenLayout.setKeyboardShowing(false);
                mChildrenLayout.setHide(false);
                mChildrenLayout.setVisibility(View.VISIBLE);
                updateSelectedIcons(index);
                if (listener != null) {
                    listener.onKeyboardHeightChanged(isSystemKeyBroadShowing, mChildrenLayout.getABSHeight());
                }
            } else {
                if (mChildrenLayout.getIndex() != index) {
                    mChildrenLayout.setIndex(index);
                    mChildrenLayout.setVisibility(View.VISIBLE);
                    updateSelectedIcons(index);
                } else if (clickToShow) {
                    showSoftInput(currentFocus);
                }
            }
        }
    }

    /**
     * Restores each trigger's normal resource; ids of 0 or less are skipped, so such views keep
     * their current look.
     */
    public final void resetSelectedIcons() {
        if (moduleSuits != null && moduleSuits.size() > 0) {
            for (KeyBroadModuleSuitBean bean : moduleSuits) {
                View view = bean.primaryView;
                int resNormal = bean.primaryIndex;
                if (resNormal > 0) {
                    if (view instanceof ImageView) {
                        ((ImageView) view).setImageResource(resNormal);
                    } else {
                        view.setBackgroundResource(resNormal);
                    }
                }
            }
        }
    }

    /**
     * With hideEt true it opens the soft keyboard and resets icons; otherwise it shows the panel
     * at suitType and reports its height, which requires the panel to exist.
     */
    public void requestKeyBroad(EditText currentFocus, boolean hideEt, int suitType) {
        if (hideEt) {
            showSoftInput(currentFocus);
            resetSelectedIcons();
        } else {
            KeyBroadLayout mChildrenLayout = findKeyBroadLayout(this);
            if (mChildrenLayout != null) {
                mChildrenLayout.setVisibility(View.VISIBLE);
            }
            mChildrenLayout.setHide(false);
            mChildrenLayout.setIndex(suitType);
            updateSelectedIcons(suitType);
            if (listener != null) {
                listener.onKeyboardHeightChanged(isSystemKeyBroadShowing, mChildrenLayout.getABSHeight());
            }
        }
    }

    /**
     * Focus is requested first because the input method attaches to the focused view.
     */
    public void showSoftInput(EditText currentFocus) {
        if (currentFocus != null) {
            currentFocus.requestFocus();
            final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(currentFocus, 0);
        }
    }

    /**
     * An exception thrown while children handle a touch is printed and the event reported as
     * consumed; with isDispatch false every touch is swallowed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (isDispatch) {
            try {
                return super.dispatchTouchEvent(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        HLog.i("supporterlayout", "onAttachedToWindow");
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        HLog.i("supporterlayout", "onDetachedFromWindow");
        getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        HLog.i("supporterlayout", "onLayout");
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        HLog.i("supporterlayout", "onMeasure");
        // Without a panel there is nothing to track, so it measures normally.
        KeyBroadLayout mChildrenLayout = findKeyBroadLayout(this);
        if (mChildrenLayout == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int height = MeasureSpec.getSize(heightMeasureSpec);
        HLog.i("supporterlayout", "height====" + height + "   Bottom===" + this.getBottom());
        // The first positive height seeds both the baseline and the initial height.
        if (mOldHeight < 0 && height > 0) {
            mOldHeight = height;
            mInitialHeight = height;
        }
        // A zero height carries no keyboard information, so the baselines stay unchanged.
        if (height <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        boolean currentOrientation = DisplayUtils.isLandscape();//当前横竖屏
        //手动改变屏幕大小软键盘监听
        HLog.i("supporterlayout", "mOldHeight====" + mOldHeight);
        // Rotation changes the height for reasons other than the keyboard, so every baseline is
        // reset and no keyboard event is raised.
        if (currentOrientation != isLandscape) {
            isLandscape = currentOrientation;
            mOldHeight = height;
            mInitialHeight = height;
            screenHeight = getScreenHeight();
        } else if (!isScreenHeightUnchanged() && (isSystemKeyBroadShowing || !mChildrenLayout.isHidden())) {
            isSystemKeyBroadShowing = false;
            if (listener != null) {
                listener.onKeyboardVisibilityChanged(isSystemKeyBroadShowing, 0);
            }
            mChildrenLayout.setHide(true);
            mChildrenLayout.setKeyboardShowing(false);
            mChildrenLayout.setVisibility(GONE);
            resetSelectedIcons();
            screenHeight = getScreenHeight();
            mOldHeight = height;
            mInitialHeight = height;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        HLog.i("supporterlayout", "mOldHeight===" + mOldHeight + "     height==" + height + "    screenHight===" + screenHeight);

        // Positive means the layout shrank; a baseline of 2000 and a new height of 1200 give 800,
        // read as a keyboard of that height.
        int offset = mOldHeight - height;
        if (offset == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Changes smaller than the global default height are absorbed into the baseline instead of
        // being treated as the keyboard.
        if (Math.abs(offset) < KeyBroadLayoutGlobal.getDefaultHeight()) {
            mOldHeight = height;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        HLog.i("supporterlayout", "childrenLayout.getKeyBroadHeight()==" + mChildrenLayout.getKeyBroadHeight());
        // Above Q the baseline moves only when the saved keyboard height equals the orientation
        // default, or when the distance from the initial height is within the saved keyboard
        // height; otherwise the next measure still compares against the old baseline. At Q and
        // below the baseline always moves.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            HLog.i("supporterlayout", ">=11版本");
            if (mChildrenLayout.getKeyBroadHeight() == KeyBroadLayoutGlobal.getOrientationDefaultHeight()) {
                mOldHeight = height;
            } else if (mChildrenLayout.getKeyBroadHeight() != KeyBroadLayoutGlobal.getOrientationDefaultHeight() && Math.abs(mInitialHeight - height) <= mChildrenLayout.getKeyBroadHeight()) {
                mOldHeight = height;
            }
        } else {
            HLog.i("supporterlayout", "<11版本");
            mOldHeight = height;
        }
        HLog.i("supporterlayout", "offset==" + offset + "   isSystemKeyBroadShowing=" + isSystemKeyBroadShowing);

        // The keyboard opened: the panel is hidden while the keyboard covers its place, and the
        // offset is saved as the keyboard height.
        if (offset > 0) {//键盘显示
            HLog.i("supporterlayout", "aaaaa");
            isSystemKeyBroadShowing = true;
            mChildrenLayout.setHide(true);
            mChildrenLayout.setKeyboardShowing(true);
            mChildrenLayout.saveKeyboardHeight(offset);
            mChildrenLayout.setVisibility(GONE);
            resetSelectedIcons();
            if (listener != null) {
                listener.onKeyboardVisibilityChanged(isSystemKeyBroadShowing, offset);
            }
        } else if (isSystemKeyBroadShowing) {//键盘隐藏
            HLog.i("supporterlayout", "bbbbb");
            isSystemKeyBroadShowing = false;
            mChildrenLayout.setKeyboardShowing(false);
            if (mChildrenLayout.isClickToVisible()) {//点击显示键盘关闭
                HLog.i("supporterlayout", "ccccc");
                mChildrenLayout.setOnClickToVisible(false);
                mChildrenLayout.setHide(false);
                mChildrenLayout.setVisibility(VISIBLE);
                if (listener != null) {
                    listener.onKeyboardVisibilityChanged(isSystemKeyBroadShowing, !mChildrenLayout.isHidden() ? mChildrenLayout.getABSHeight() : 0);
                }
            } else {// 恢复原状态
                HLog.i("supporterlayout", "ddddd");
                mChildrenLayout.setHide(true);
                if (listener != null)
                    listener.onKeyboardVisibilityChanged(isSystemKeyBroadShowing, 0);
                mChildrenLayout.requestLayout();
            }
        } else {
            // Growth seen while no keyboard was flagged still hides the panel and reports nothing
            // shown.
            HLog.i("supporterlayout", "eeeee");
            mChildrenLayout.setHide(true);
            if (listener != null)
                listener.onKeyboardVisibilityChanged(false, 0);
            mChildrenLayout.requestLayout();
        }
        HLog.i("supporterlayout", "offset==" + offset + "   isSystemKeyBroadShowing=" + isSystemKeyBroadShowing);
        // The parent measure runs after the visibility changes so children measure with the new
        // state.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setDispatch(boolean isDispatch) {
        this.isDispatch = isDispatch;
    }

    public void setKeyBroadLayout(KeyBroadLayout keyBroadLayout) {
        this.keyBroadLayout = keyBroadLayout;
    }

    public void setmKeyBroadListenerl(KeyBroadListener mKeyBroadListenerl) {
        this.listener = mKeyBroadListenerl;
    }

    /**
     * A null EditText aborts before anything is bound; beans are appended even when no panel is
     * found, but click handlers are only set up when one is.
     */
    public void bindModuleSuits(EditText mEditText, KeyBroadListener mKeyBroadListenerl, ArrayList<KeyBroadModuleSuitBean> list) {
        if (mEditText == null) {
            return;
        }
        setmKeyBroadListenerl(mKeyBroadListenerl);
        moduleSuits.addAll(list);
        KeyBroadLayout keyBroadLayout = findKeyBroadLayout(this);
        if (keyBroadLayout == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            KeyBroadModuleSuitBean suit = list.get(i);
            final View primaryView = suit.primaryView;
            int resNormal = suit.primaryIndex;
            if (resNormal > 0) {
                if (primaryView instanceof ImageView) {
                    ((ImageView) primaryView).setImageResource(resNormal);
                } else {
                    primaryView.setBackgroundResource(resNormal);
                }
            }
            // Android requires a tag key to be a resource id, so each primary view needs an id set
            // in XML; the bean stored here is read back by shouldHandleClick.
            primaryView.setTag(primaryView.getId(), suit);
            final View child = suit.secondaryView;
            checkChildView(child);
            final int childIndex = getChildIndex(child);
            final boolean clickToShow = suit.clickToShow;
            // The secondary view's position in the panel becomes this suit's page index for every
            // later show and icon update.
            keyBroadLayout.putSuit(childIndex, suit);
            setMaxHeightValue(keyBroadLayout.getSuitHeight(suit));
            primaryView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickToShow) {
                        // Unless the view has a true tag, the listener may veto the click.
                        // showKeyBroad must run before notifyViewClick, because it records the
                        // previous page in mCurrentIndex that the notification compares against.
                        if (hasTrueTag(v) || getListener(KeyBroadMatchingSupporterLayout.this).onSuitViewIntercept(primaryView, childIndex, keyBroadLayout.getABSHeight(), isSystemKeyBroadShowing(KeyBroadMatchingSupporterLayout.this))) {
                            showKeyBroadFromClick(KeyBroadMatchingSupporterLayout.this, childIndex, mEditText, clickToShow);
                            notifyViewClick(KeyBroadMatchingSupporterLayout.this, childIndex, primaryView, clickToShow);
                        }
                    } else {
                        if (hasTrueTag(v) || getListener(KeyBroadMatchingSupporterLayout.this).onSuitViewIntercept(primaryView, childIndex, keyBroadLayout.getABSHeight(), false)) {
                            showKeyBroadFromClick(KeyBroadMatchingSupporterLayout.this, childIndex, mEditText, clickToShow);
                            notifyViewClick(KeyBroadMatchingSupporterLayout.this, childIndex, primaryView, clickToShow);
                        }
                    }
                }
            });
        }
    }

    /**
     * Indices outside the suit list's size are ignored entirely. Otherwise, with secondary child
     * indices 0, 1 and 2 and index 1, the second trigger gets its selected resource and the others
     * their normal one.
     */
    public final void updateSelectedIcons(int index) {
        if (moduleSuits != null && moduleSuits.size() > 0 && (index >= 0 && index < moduleSuits.size())) {
            for (int i = 0; i < moduleSuits.size(); i++) {
                KeyBroadModuleSuitBean bean = moduleSuits.get(i);
                int viewIndex = getChildIndex(bean.secondaryView);
                View iconView = bean.primaryView;
                if (viewIndex == index) {//选中
                    int resSelected = bean.secondaryIndex;
                    if (resSelected > 0) {
                        if (iconView instanceof ImageView) {
                            ((ImageView) iconView).setImageResource(resSelected);
                        } else {
                            iconView.setBackgroundResource(resSelected);
                        }
                    }
                } else {//未选中
                    int resNormal = bean.primaryIndex;
                    if (resNormal > 0) {
                        if (iconView instanceof ImageView) {
                            ((ImageView) iconView).setImageResource(resNormal);
                        } else {
                            iconView.setBackgroundResource(resNormal);
                        }
                    }
                }
            }
        }
    }


    /**
     * Listener added to the view tree while attached; its only effect is on mGlobalLayoutEnabled.
     */
    public class KeyboardOnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        public final KeyBroadMatchingSupporterLayout outerLayout;
        public int callCount = 0;

        public KeyboardOnGlobalLayoutListener(KeyBroadMatchingSupporterLayout outerLayout) {
            this.outerLayout = outerLayout;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
        public void onGlobalLayout() {
            HLog.i("supporterlayout", "onGlobalLayout");
            // Every global layout pass turns mGlobalLayoutEnabled off.
            setGlobalLayoutEnabled(KeyBroadMatchingSupporterLayout.this, false);
        }
    }

}
