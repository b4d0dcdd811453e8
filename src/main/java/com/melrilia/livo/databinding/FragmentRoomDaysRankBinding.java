/*
 * Wraps the view tree inflated from R.layout.F7 in typed, final references to six child views, so
 * fragment code can reach them without its own lookups. Either inflate overload inflates the
 * layout and hands the result to bind. bind finds each child by id, throws on the first one that
 * is absent, and only then calls the private constructor, so a binding never holds a null view.
 * The root must be a ConstraintLayout, and getRoot returns that same object.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

/**
 * 房间日榜
 */
public final class FragmentRoomDaysRankBinding implements ViewBinding {
    /**
     * Kept private; callers reach the inflated root only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout contentFL;

    @NonNull
    public final AppCompatTextView currentDays;

    @NonNull
    public final ImageView helpIV;

    @NonNull
    public final AppCompatTextView lastDays;

    @NonNull
    public final ImageView refreshIV;

    /**
     * Typed only as View, so any view class under id WJ satisfies bind.
     */
    @NonNull
    public final View spaceView;

    private FragmentRoomDaysRankBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout contentFL,
            @NonNull AppCompatTextView currentDays, @NonNull ImageView helpIV,
            @NonNull AppCompatTextView lastDays, @NonNull ImageView refreshIV,
            @NonNull View spaceView) {
        this.rootView = rootView;
        this.contentFL = contentFL;
        this.currentDays = currentDays;
        this.helpIV = helpIV;
        this.lastDays = lastDays;
        this.refreshIV = refreshIV;
        this.spaceView = spaceView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRoomDaysRankBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container; the caller attaches
        // it elsewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRoomDaysRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params for that parent while
        // still returning the inflated root, not the parent, so bind receives the layout's own
        // root.
        View root = inflater.inflate(R.layout.F7, parent, false);
        // When true, parent must be non-null because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRoomDaysRankBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its id for the error message.
        int id;
        missingId: {
            // Ids are checked in field order, so when several are missing the error names the
            // earliest one, starting with ga.
            id = R.id.ga;
            FrameLayout contentFL = ViewBindings.findChildViewById(rootView, id);
            if (contentFL == null) {
                break missingId;
            }

            id = R.id.Pa;
            AppCompatTextView currentDays = ViewBindings.findChildViewById(rootView, id);
            if (currentDays == null) {
                break missingId;
            }

            id = R.id.Xi;
            ImageView helpIV = ViewBindings.findChildViewById(rootView, id);
            if (helpIV == null) {
                break missingId;
            }

            id = R.id.dw;
            AppCompatTextView lastDays = ViewBindings.findChildViewById(rootView, id);
            if (lastDays == null) {
                break missingId;
            }

            id = R.id.IE;
            ImageView refreshIV = ViewBindings.findChildViewById(rootView, id);
            if (refreshIV == null) {
                break missingId;
            }

            id = R.id.WJ;
            View spaceView = ViewBindings.findChildViewById(rootView, id);
            if (spaceView == null) {
                break missingId;
            }

            // Every child has been found by this point; this cast throws ClassCastException if the
            // layout root is not a ConstraintLayout.
            return new FragmentRoomDaysRankBinding((ConstraintLayout) rootView, contentFL,
                    currentDays, helpIV, lastDays, refreshIV, spaceView);
        }
        // Reached only through a break, with id still holding the lookup that failed, e.g. Xi when
        // helpIV is absent; getResourceName turns it into a readable resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
