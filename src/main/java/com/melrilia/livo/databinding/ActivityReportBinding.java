/*
 * Exposes the report layout's ConstraintLayout root and its single required FrameLayout child. The
 * inflate overloads end in bind, which finds the frame by ID and either returns the binding or
 * throws naming the missing ID. A returned instance therefore never holds a null field.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class ActivityReportBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flReportContent;

    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root gets matching layout params. Attaching is done by hand
        // below, so bind receives the layout root rather than the parent.
        View root = inflater.inflate(R.layout.s0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private ActivityReportBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flReportContent) {
        this.rootView = rootView;
        this.flReportContent = flReportContent;
    }

    @NonNull
    public static ActivityReportBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // With one lookup, the block either returns a binding or leaves id holding the frame's ID
        // for the error message below.
        missingId: {
            id = R.id.Fe;
            FrameLayout flReportContent = ViewBindings.findChildViewById(rootView, id);
            if (flReportContent == null) {
                break missingId;
            }

            // The cast requires the bound view to be a ConstraintLayout; any other root class
            // throws ClassCastException here.
            return new ActivityReportBinding((ConstraintLayout) rootView, flReportContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
