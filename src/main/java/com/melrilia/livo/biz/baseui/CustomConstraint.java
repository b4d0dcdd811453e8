/*
 * Gives ConstraintLayout subclasses a layout that inflates itself: each constructor calls
 * inflateLayout, which inflates getLayoutId into this view and then calls onLayoutInflated.
 * Because this runs inside the superclass constructor, subclass field initializers have not run
 * yet when either abstract method is called.
 */
package com.melrilia.livo.biz.baseui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class CustomConstraint extends ConstraintLayout {
    public CustomConstraint(Context context) {
        super(context);
        this.inflateLayout();
    }

    public CustomConstraint(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflateLayout();
    }

    public CustomConstraint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.inflateLayout();
    }

    public void inflateLayout() {
        // Editor previews skip inflation entirely.
        if (this.isInEditMode()) {
            return;
        }
        // A layout id of -1 skips both inflation and the onLayoutInflated callback.
        if (getLayoutId() == -1) {
            return;
        }
        LayoutInflater.from(this.getContext()).inflate(getLayoutId(), this, true);
        this.onLayoutInflated();
    }

    public abstract int getLayoutId();

    public abstract void onLayoutInflated();
}
