/*
 * Collects per-state drawables for a CompoundButton and turns them into its button drawable. The
 * constructor reads each state from the TypedArray using indices supplied by the
 * ICompoundButtonStyleable, and only the normal state falls back to the button's current drawable.
 * The chainable setters then adjust them, and apply must be called to push the result onto the
 * button.
 */
package com.melrilia.livo.widget.shapeview.builder;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.CompoundButton;

import androidx.core.widget.CompoundButtonCompat;

import com.melrilia.livo.widget.shapeview.styleable.ICompoundButtonStyleable;

/**
 * 为AppCompatCheckBox和AppCompatRadioButton实现多xml文件配置drawable
 */

public final class ButtonDrawableBuilder {
    public final CompoundButton button;
    public Drawable normalDrawable;
    public Drawable pressedDrawable;
    public Drawable checkedDrawable;
    public Drawable disabledDrawable;
    public Drawable focusedDrawable;
    public Drawable selectedDrawable;


    /**
     * States absent from the attributes stay null and are left out of the state list built by
     * apply.
     */
    public ButtonDrawableBuilder(CompoundButton button, TypedArray a, ICompoundButtonStyleable styleable) {
        this.button = button;
        if (a.hasValue(styleable.getButtonDrawableStyleable())) {
            this.normalDrawable = a.getDrawable(styleable.getButtonDrawableStyleable());
        } else {
            this.normalDrawable = CompoundButtonCompat.getButtonDrawable(button);
        }
        if (a.hasValue(styleable.getPressedButtonDrawableStyleable())) {
            this.pressedDrawable = a.getDrawable(styleable.getPressedButtonDrawableStyleable());
        }
        if (a.hasValue(styleable.getCheckedButtonDrawableStyleable())) {
            this.checkedDrawable = a.getDrawable(styleable.getCheckedButtonDrawableStyleable());
        }
        if (a.hasValue(styleable.getDisabledButtonDrawableStyleable())) {
            this.disabledDrawable = a.getDrawable(styleable.getDisabledButtonDrawableStyleable());
        }
        if (a.hasValue(styleable.getFocusedButtonDrawableStyleable())) {
            this.focusedDrawable = a.getDrawable(styleable.getFocusedButtonDrawableStyleable());
        }

        if (a.hasValue(styleable.getSelectedButtonDrawableStyleable())) {
            this.selectedDrawable = a.getDrawable(styleable.getSelectedButtonDrawableStyleable());
        }
    }

    public Drawable getNormalDrawable() {
        return normalDrawable;
    }

    public ButtonDrawableBuilder setNormalDrawable(Drawable normalDrawable) {
        // Comparisons are by reference: a state sharing the old normal instance follows it to the
        // new one. A null state also matches a null normal, so if normal was null every unset
        // state becomes the new drawable.
        if (pressedDrawable == this.normalDrawable) {
            pressedDrawable = normalDrawable;
        }
        if (checkedDrawable == this.normalDrawable) {
            checkedDrawable = normalDrawable;
        }
        if (disabledDrawable == this.normalDrawable) {
            disabledDrawable = normalDrawable;
        }
        if (focusedDrawable == this.normalDrawable) {
            focusedDrawable = normalDrawable;
        }
        if (selectedDrawable == this.normalDrawable) {
            selectedDrawable = normalDrawable;
        }
        // Assigned last, since the checks above compare against the old value.
        this.normalDrawable = normalDrawable;
        return this;
    }

    public Drawable getCheckedDrawable() {
        return checkedDrawable;
    }

    /**
     * Setters replace just that state and return this for chaining; none touches the button until
     * apply.
     */
    public ButtonDrawableBuilder setCheckedDrawable(Drawable checkedDrawable) {
        this.checkedDrawable = checkedDrawable;
        return this;
    }

    public Drawable getDisabledDrawable() {
        return disabledDrawable;
    }

    public ButtonDrawableBuilder setDisabledDrawable(Drawable disabledDrawable) {
        this.disabledDrawable = disabledDrawable;
        return this;
    }

    public Drawable getFocusedDrawable() {
        return focusedDrawable;
    }

    public ButtonDrawableBuilder setFocusedDrawable(Drawable focusedDrawable) {
        this.focusedDrawable = focusedDrawable;
        return this;
    }

    public Drawable getPressedDrawable() {
        return pressedDrawable;
    }

    public ButtonDrawableBuilder setPressedDrawable(Drawable pressedDrawable) {
        this.pressedDrawable = pressedDrawable;
        return this;
    }

    public Drawable getSelectedDrawable() {
        return selectedDrawable;
    }

    public ButtonDrawableBuilder setSelectedDrawable(Drawable selectedDrawable) {
        this.selectedDrawable = selectedDrawable;
        return this;
    }

    public void apply() {

        // Without a normal drawable the button keeps whatever it has.
        if (normalDrawable == null) return;
        // With only a normal drawable it is set directly, with no state list.
        if (pressedDrawable == null
                && checkedDrawable == null
                && disabledDrawable == null
                && focusedDrawable == null
                && selectedDrawable == null) {
            button.setButtonDrawable(normalDrawable);
            return;
        }
        // StateListDrawable uses the first entry whose states match, so this order sets priority:
        // a button that is pressed and checked shows pressedDrawable, and a disabled checked
        // button shows checkedDrawable.
        StateListDrawable stateListDrawable = new StateListDrawable();

        if (pressedDrawable != null) {
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        }

        if (checkedDrawable != null) {
            stateListDrawable.addState(new int[]{android.R.attr.state_checked}, checkedDrawable);
        }

        if (disabledDrawable != null) {
            // The negative id matches when the button is not enabled.
            stateListDrawable.addState(new int[]{-android.R.attr.state_enabled},
                    disabledDrawable);
        }
        if (focusedDrawable != null) {

            stateListDrawable.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
        }
        if (selectedDrawable != null) {

            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        }
        // The empty state set matches any state, so it must be added last to act as the fallback.
        stateListDrawable.addState(new int[]{}, normalDrawable);
        button.setButtonDrawable(stateListDrawable);
    }
}
