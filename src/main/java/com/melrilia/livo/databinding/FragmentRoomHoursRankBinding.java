/*
 * Maps the view tree from R.layout.I7 onto six typed public fields plus a private root. It looks
 * up ga, Xi, IE and WJ, the same ids FragmentRoomDaysRankBinding uses; only the two text views
 * differ, found here under Ra and ew. inflate creates the tree and passes it to bind. bind
 * resolves every child before constructing, so an instance exists only when all six were found.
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
 * 房间小时榜
 */
public final class FragmentRoomHoursRankBinding implements ViewBinding {
    /**
     * Private root, reached only through getRoot; the constructor receives it already cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout contentFL;

    @NonNull
    public final AppCompatTextView currentHours;

    @NonNull
    public final ImageView helpIV;

    @NonNull
    public final AppCompatTextView lastHours;

    @NonNull
    public final ImageView refreshIV;

    /**
     * Typed as plain View, so bind accepts any view class under WJ.
     */
    @NonNull
    public final View spaceView;

    private FragmentRoomHoursRankBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout contentFL, @NonNull AppCompatTextView currentHours,
            @NonNull ImageView helpIV, @NonNull AppCompatTextView lastHours,
            @NonNull ImageView refreshIV, @NonNull View spaceView) {
        this.rootView = rootView;
        this.contentFL = contentFL;
        this.currentHours = currentHours;
        this.helpIV = helpIV;
        this.lastHours = lastHours;
        this.refreshIV = refreshIV;
        this.spaceView = spaceView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRoomHoursRankBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so no container layout params are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRoomHoursRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root; with true the inflater would return
        // parent, and bind would receive parent instead.
        View root = inflater.inflate(R.layout.I7, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRoomHoursRankBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its id for the error message.
        int id;
        missingId: {
            // The order of checks decides which id an error names: if both ga and Ra are missing,
            // only ga is reported.
            id = R.id.ga;
            FrameLayout contentFL = ViewBindings.findChildViewById(rootView, id);
            if (contentFL == null) {
                break missingId;
            }

            id = R.id.Ra;
            AppCompatTextView currentHours = ViewBindings.findChildViewById(rootView, id);
            if (currentHours == null) {
                break missingId;
            }

            id = R.id.Xi;
            ImageView helpIV = ViewBindings.findChildViewById(rootView, id);
            if (helpIV == null) {
                break missingId;
            }

            id = R.id.ew;
            AppCompatTextView lastHours = ViewBindings.findChildViewById(rootView, id);
            if (lastHours == null) {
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

            // Reached only when all six lookups returned a view; the root cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new FragmentRoomHoursRankBinding((ConstraintLayout) rootView, contentFL,
                    currentHours, helpIV, lastHours, refreshIV, spaceView);
        }
        // id is the last value assigned before the break, so it names the missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
