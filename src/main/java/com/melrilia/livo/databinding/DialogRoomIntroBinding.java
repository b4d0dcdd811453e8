/*
 * Gives typed access to one dialog layout: its ConstraintLayout root and four required
 * descendants. Both inflate overloads end in bind, which is also the entry point for a view
 * inflated elsewhere. bind resolves every child once, in field order, and builds the only instance
 * through the private constructor, so the public final fields are never null and later reads do no
 * searching.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class DialogRoomIntroBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout roomIntroContainer;

    @NonNull
    public final TextView tvIntroContent;

    @NonNull
    public final TextView tvIntroTitle;

    @NonNull
    public final View vBlank;

    @NonNull
    public static DialogRoomIntroBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means layout attributes on the layout's root element are dropped.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRoomIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, so parent only supplies layout params.
        // Attaching happens on the next lines, so parent must be non-null whenever attachToParent
        // is true, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.H5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRoomIntroBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // id is set before each lookup so that, after a break, it still holds the first id not
            // found. Views later in the order are then not searched.
            id = R.id.WF;
            ConstraintLayout roomIntroContainer = ViewBindings.findChildViewById(rootView, id);
            if (roomIntroContainer == null) {
                break missingId;
            }

            id = R.id.cU;
            TextView tvIntroContent = ViewBindings.findChildViewById(rootView, id);
            if (tvIntroContent == null) {
                break missingId;
            }

            id = R.id.eU;
            TextView tvIntroTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvIntroTitle == null) {
                break missingId;
            }

            id = R.id.u10;
            View vBlank = ViewBindings.findChildViewById(rootView, id);
            if (vBlank == null) {
                break missingId;
            }

            // The root is cast as well, so passing a view that is not a ConstraintLayout throws
            // ClassCastException even when all four children are present.
            return new DialogRoomIntroBinding((ConstraintLayout) rootView, roomIntroContainer, tvIntroContent, tvIntroTitle, vBlank);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private DialogRoomIntroBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout roomIntroContainer, @NonNull TextView tvIntroContent,
            @NonNull TextView tvIntroTitle, @NonNull View vBlank) {
        this.rootView = rootView;
        this.roomIntroContainer = roomIntroContainer;
        this.tvIntroContent = tvIntroContent;
        this.tvIntroTitle = tvIntroTitle;
        this.vBlank = vBlank;
    }
}
