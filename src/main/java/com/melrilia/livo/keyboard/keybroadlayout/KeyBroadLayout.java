/*
 * A ConstraintLayout that shows one child at a time and measures itself to an exact height. Suits
 * are stored with putSuit, and the height lookup uses the visible child's position as the key, so
 * a suit stored under key i sizes child i. The height comes from getSuitHeight for that suit, from
 * the saved keyboard height when no child is visible, or from maxHeightValue while needAnimation
 * is set. onMeasure reads hide and needAnimation on the next measure pass, and setVisibility reads
 * keyboardShowing.
 */
package com.melrilia.livo.keyboard.keybroadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melrilia.livo.biz.base.utils.DisplayUtils;
import com.melrilia.livo.keyboard.KeyBroadBindDataBean;
import com.melrilia.livo.keyboard.KeyBroadLayoutGlobal;
import com.melrilia.livo.keyboard.KeyBroadModuleSuitBean;
import com.melrilia.livo.lib.utils.HLog;

public class KeyBroadLayout extends ConstraintLayout {
    public static final int DEFAULT_MODE = 100;
    public static final int KEYBOARD_MODE = 103;
    public boolean clickToVisible = false;
    /**
     * Position last passed to showChildAt; -1 until a child has been shown that way.
     */
    public int index = -1;
    public boolean keyboardShowing = false;
    public boolean needAnimation = false;
    public SparseArray<KeyBroadModuleSuitBean> suits = new SparseArray<>();
    /**
     * Used as the measured height while needAnimation is true.
     */
    public int maxHeightValue = 0;
    /**
     * Starts true, so the layout is GONE and measured 0 by 0 until setHide(false).
     */
    public boolean hide = true;

    public KeyBroadLayout(Context context) {
        super(context);
        init(null);
    }

    /**
     * Only the first VISIBLE child counts.
     */
    private int getChildenViewHeight() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() == VISIBLE) {
                return getSuitHeight(getSuit(i));
            }
        }
        return KeyBroadLayoutGlobal.getKeyboardHeight();
    }

    public final void init(AttributeSet attrs) {
    }

    /**
     * Out-of-range values wrap: any value at or above the count goes to 0, and a negative value
     * goes to the last child. If a child had focus, focus is requested again with FOCUS_FORWARD.
     */
    private void setDisplayedChild(int whichChild) {
        if (whichChild >= getChildCount()) {
            whichChild = 0;
        } else if (whichChild < 0) {
            whichChild = getChildCount() - 1;
        }
        boolean hadFocus = getFocusedChild() != null;
        showChildAt(whichChild);
        if (hadFocus) {
            requestFocus(FOCUS_FORWARD);
        }
    }

    public void saveKeyboardHeight(int height) {
        KeyBroadLayoutGlobal.saveHeightIfChanged(height);
    }

    public void setOnClickToVisible(boolean clickToVisible) {
        this.clickToVisible = clickToVisible;
    }

    /**
     * Example: with needAnimation true and maxHeightValue 400, the layout measures 400 tall
     * whatever the visible suit asks for.
     */
    public int getIsNeedAnimationHeight() {
        if (this.needAnimation) {
            return getMaxHeight();
        }
        return getABSHeight();
    }

    public int getKeyBroadHeight() {
        return KeyBroadLayoutGlobal.getKeyboardHeight();
    }

    /**
     * Null suits are ignored; a second put under the same key replaces the first.
     */
    public void putSuit(int key, KeyBroadModuleSuitBean componet) {
        if (this.suits != null && componet != null) {
            this.suits.put(key, componet);
        }
    }

    /**
     * Null for unknown keys; getSuitHeight turns a null suit into the saved keyboard height.
     */
    public KeyBroadModuleSuitBean getSuit(int key) {
        if (this.suits != null && this.suits.get(key) != null) {
            return this.suits.get(key);
        }
        return null;
    }

    public int getABSHeight() {
        return getChildenViewHeight();
    }

    public int getIndex() {
        return this.index;
    }

    public boolean isLandscape() {
        return DisplayUtils.isLandscape();
    }

    @Override
    public int getMaxHeight() {
        return this.maxHeightValue;
    }

    /**
     * In KEYBOARD_MODE with a saved height, the result is the larger of the primary's orientation
     * height and the saved height: saved 800 with primary 600 gives 800, and primary 900 gives
     * 900. Without a saved height, a non-null primary goes through getBindDataHeight, and a null
     * primary falls through to the general rules. Those rules are: no bind data gives the keyboard
     * height, one gives its own height, and with both the secondary's positive height wins.
     */
    public int getSuitHeight(KeyBroadModuleSuitBean componet) {
        if (componet == null) {
            return KeyBroadLayoutGlobal.getKeyboardHeight();
        }
        if (componet.mode == KEYBOARD_MODE) {
            if (!KeyBroadLayoutGlobal.hasNoSavedHeight()) {
                // A saved keyboard height is the lower bound for the suit's own height
                if (componet.primaryBindData != null) {
                    if (isLandscape()) {
                        if (componet.primaryBindData.landscapeHeight < KeyBroadLayoutGlobal.getKeyboardHeight()) {
                            return KeyBroadLayoutGlobal.getKeyboardHeight();
                        }
                        return componet.primaryBindData.landscapeHeight;
                    }
                    if (componet.primaryBindData.verticalHeight < KeyBroadLayoutGlobal.getKeyboardHeight()) {
                        return KeyBroadLayoutGlobal.getKeyboardHeight();
                    }
                    return componet.primaryBindData.verticalHeight;
                }
                return KeyBroadLayoutGlobal.getKeyboardHeight();
            }
            if (componet.primaryBindData != null) {
                return getBindDataHeight(componet.primaryBindData);
            }
        }
        if (componet.secondaryBindData == null && componet.primaryBindData == null) {
            return KeyBroadLayoutGlobal.getKeyboardHeight();
        }
        if (componet.secondaryBindData != null && componet.primaryBindData == null) {
            return getBindDataHeight(componet.secondaryBindData);
        }
        if (componet.secondaryBindData == null && componet.primaryBindData != null) {
            return getBindDataHeight(componet.primaryBindData);
        }
        if (isLandscape()) {
            if (componet.secondaryBindData.landscapeHeight <= 0) {
                return getBindDataHeight(componet.primaryBindData);
            }
            return componet.secondaryBindData.landscapeHeight;
        }
        // Example: portrait, secondary vertical 0 and primary vertical 500 give 500, while
        // secondary 300 gives 300.
        if (componet.secondaryBindData.verticalHeight <= 0) {
            return getBindDataHeight(componet.primaryBindData);
        }
        return componet.secondaryBindData.verticalHeight;
    }

    /**
     * Null bind data, or a height of 0 or less for the current orientation, falls back to the
     * saved keyboard height, which itself defaults per orientation.
     */
    public final int getBindDataHeight(KeyBroadBindDataBean bindData) {
        if (bindData == null) {
            return KeyBroadLayoutGlobal.getKeyboardHeight();
        }
        if (isLandscape()) {
            if (bindData.landscapeHeight <= 0) {
                return KeyBroadLayoutGlobal.getKeyboardHeight();
            }
            return bindData.landscapeHeight;
        } else if (bindData.verticalHeight <= 0) {
            return KeyBroadLayoutGlobal.getKeyboardHeight();
        } else {
            return bindData.verticalHeight;
        }
    }

    public boolean isHidden() {
        return this.hide;
    }

    public boolean isKeyboardShowing() {
        return this.keyboardShowing;
    }

    public boolean isClickToVisible() {
        return this.clickToVisible;
    }

    /**
     * When hidden, the view becomes GONE and is measured to exactly 0 by 0. Otherwise it keeps the
     * given width and is measured to exactly the resolved height.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        HLog.logInfo("supporterlayout", "222--isHide===" + this.hide);
        if (this.hide) {
            setVisibility(GONE);
            super.onMeasure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
            return;
        }
        // While keyboardShowing is true, setVisibility drops this request, but measuring still
        // uses the resolved height.
        setVisibility(VISIBLE);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getIsNeedAnimationHeight(), MeasureSpec.EXACTLY));
    }

    public void setHide(boolean isHide) {
        this.hide = isHide;
    }

    /**
     * Requests at or above the child count, or equal to the current index, are ignored. A negative
     * value passes, and setDisplayedChild wraps it to the last child, so -1 with three children
     * shows child 2.
     */
    public void setIndex(int whichChild) {
        if (whichChild < getChildCount() && this.index != whichChild) {
            setDisplayedChild(whichChild);
        }
    }

    public void setKeyboardShowing(boolean keyboardShowing) {
        this.keyboardShowing = keyboardShowing;
    }

    public void setMaxHeightValue(int maxHeightValue) {
        this.maxHeightValue = maxHeightValue;
    }

    public void setNeedAnimation(boolean animation) {
        this.needAnimation = animation;
    }

    /**
     * Repeated values are skipped. While keyboardShowing is true, requests for VISIBLE are
     * dropped, but GONE and INVISIBLE still apply.
     */
    @Override
    public void setVisibility(int visibility) {
        if (visibility == getVisibility()) {
            return;
        }
        if (!this.keyboardShowing || visibility != VISIBLE) {
            super.setVisibility(visibility);
        }
    }

    /**
     * Stores index without a range check. An out-of-range index leaves every child GONE, so
     * getChildenViewHeight falls back to the saved keyboard height.
     */
    public final void showChildAt(int index) {
        int childCount = getChildCount();
        this.index = index;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (i == index) {
                child.setVisibility(VISIBLE);
            } else {
                child.setVisibility(GONE);
            }
        }
    }

    public KeyBroadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }
}
