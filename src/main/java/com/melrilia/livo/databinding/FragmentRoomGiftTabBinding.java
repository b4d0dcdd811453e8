/*
 * Gives typed access to three children of R.layout.H7: a FrameLayout content container and two
 * AppCompatTextViews. Callers either use inflate, which inflates the layout and then binds, or
 * call bind on a view tree they already have. Both paths reach the private constructor only after
 * every child is found, so the fields are never null.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

/**
 * 礼物榜单
 */
public final class FragmentRoomGiftTabBinding implements ViewBinding {
    /**
     * Returned by getRoot; the cast in bind requires the layout root to be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flGiftContent;

    @NonNull
    public final AppCompatTextView tvGiftCurrentWeek;

    @NonNull
    public final AppCompatTextView tvGiftLastWeek;

    private FragmentRoomGiftTabBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flGiftContent, @NonNull AppCompatTextView tvGiftCurrentWeek,
            @NonNull AppCompatTextView tvGiftLastWeek) {
        this.rootView = rootView;
        this.flGiftContent = flGiftContent;
        this.tvGiftCurrentWeek = tvGiftCurrentWeek;
        this.tvGiftLastWeek = tvGiftLastWeek;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRoomGiftTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing no parent and no attach, so the root carries no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRoomGiftTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done below rather than by the inflater, because inflate with true would
        // return parent instead of the layout root.
        View root = inflater.inflate(R.layout.H7, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRoomGiftTabBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its id for the error message.
        int id;
        missingId: {
            // Lookups run Ae, iT, mT; the first missing one stops the search and is the one
            // reported.
            id = R.id.Ae;
            FrameLayout flGiftContent = ViewBindings.findChildViewById(rootView, id);
            if (flGiftContent == null) {
                break missingId;
            }

            id = R.id.iT;
            AppCompatTextView tvGiftCurrentWeek = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftCurrentWeek == null) {
                break missingId;
            }

            id = R.id.mT;
            AppCompatTextView tvGiftLastWeek = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftLastWeek == null) {
                break missingId;
            }

            return new FragmentRoomGiftTabBinding((ConstraintLayout) rootView, flGiftContent,
                    tvGiftCurrentWeek, tvGiftLastWeek);
        }
        // Runs only after a break, with id naming the child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
