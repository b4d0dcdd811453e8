/*
 * Holds typed references to the views of layout R.layout.Y4: two images, two LinearLayout rows and
 * two labels, plus the root ConstraintLayout. Either inflate overload builds the tree and passes
 * it to bind. bind resolves six children by id in order and stops at the first missing one with a
 * NullPointerException naming it. viewRoot and the private rootView are the same object.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class DialogMessageMoreBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCreate;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final LinearLayout llCreateGroup;

    @NonNull
    public final LinearLayout llSearch;

    @NonNull
    public final TextView tvCreate;

    @NonNull
    public final TextView tvSearch;

    /**
     * Public alias of rootView, filled by casting the root itself rather than by an id lookup.
     */
    @NonNull
    public final ConstraintLayout viewRoot;

    private DialogMessageMoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCreate,
            @NonNull ImageView ivSearch, @NonNull LinearLayout llCreateGroup,
            @NonNull LinearLayout llSearch, @NonNull TextView tvCreate, @NonNull TextView tvSearch,
            @NonNull ConstraintLayout viewRoot) {
        this.rootView = rootView;
        this.ivCreate = ivCreate;
        this.ivSearch = ivSearch;
        this.llCreateGroup = llCreateGroup;
        this.llSearch = llSearch;
        this.tvCreate = tvCreate;
        this.tvSearch = tvSearch;
        this.viewRoot = viewRoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMessageMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attach, leaving the root without
        // container-specific layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMessageMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Using parent here only fits layout params to it; the view is attached by addView below,
        // so a null parent must come with attachToParent false.
        View root = inflater.inflate(R.layout.Y4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMessageMoreBinding bind(@NonNull View rootView) {
        // When a required child is missing, id holds the id that was not found.
        int id;
        missingId: {
            // id tracks the lookup in progress; after a break it still names the view that was not
            // found, which the code after the block turns into a message.
            id = R.id.Yp;
            ImageView ivCreate = ViewBindings.findChildViewById(rootView, id);
            if (ivCreate == null) {
                break missingId;
            }

            id = R.id.ru;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.Zw;
            LinearLayout llCreateGroup = ViewBindings.findChildViewById(rootView, id);
            if (llCreateGroup == null) {
                break missingId;
            }

            id = R.id.fx;
            LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
            if (llSearch == null) {
                break missingId;
            }

            id = R.id.aS;
            TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
            if (tvCreate == null) {
                break missingId;
            }

            id = R.id.MX;
            TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            // This cast runs after every child is found, so an absent child is reported ahead of a
            // root of the wrong type, which would throw ClassCastException here.
            ConstraintLayout viewRoot = (ConstraintLayout) rootView;

            return new DialogMessageMoreBinding((ConstraintLayout) rootView, ivCreate, ivSearch,
                    llCreateGroup, llSearch, tvCreate, tvSearch, viewRoot);
        }
        // For example, with llSearch absent the block breaks while id is R.id.fx, and that id's
        // full resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
