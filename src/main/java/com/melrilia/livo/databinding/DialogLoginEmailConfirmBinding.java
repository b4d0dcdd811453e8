/*
 * Builds a holder of typed references to the views of layout R.layout.V4, whose root must be a
 * ConstraintLayout. Either inflate overload creates the view tree and hands it to bind. bind looks
 * up six required children by id and throws on the first one absent. Otherwise it passes them, the
 * root, and the root again as clRoot to the private constructor, which sets every final field
 * once, so a holder only ever points at the one tree it was bound to.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class DialogLoginEmailConfirmBinding implements ViewBinding {
    /**
     * Same object as clRoot; kept private and exposed through getRoot to meet the ViewBinding
     * contract.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final AppCompatImageView ivCloseEmailConfirm;

    @NonNull
    public final AppCompatImageView ivEmailIcon;

    @NonNull
    public final AppCompatTextView tvConfirm;

    @NonNull
    public final AppCompatTextView tvEmail;

    @NonNull
    public final AppCompatTextView tvEmailMsg;

    @NonNull
    public final AppCompatTextView tvEmailTitle;

    private DialogLoginEmailConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot,
            @NonNull AppCompatImageView ivCloseEmailConfirm, @NonNull AppCompatImageView ivEmailIcon,
            @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvEmail,
            @NonNull AppCompatTextView tvEmailMsg, @NonNull AppCompatTextView tvEmailTitle) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.ivCloseEmailConfirm = ivCloseEmailConfirm;
        this.ivEmailIcon = ivEmailIcon;
        this.tvConfirm = tvConfirm;
        this.tvEmail = tvEmail;
        this.tvEmailMsg = tvEmailMsg;
        this.tvEmailTitle = tvEmailTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Creates a detached tree; no parent is given, so the root's layout params are not fitted to
     * any container.
     */
    @NonNull
    public static DialogLoginEmailConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoginEmailConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params matching the
        // parent's type without adding the view; the add happens below only on request. If
        // attachToParent is true, parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.V4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoginEmailConfirmBinding bind(@NonNull View rootView) {
        // When a required child is missing, id holds the id that was not found.
        int id;
        missingId: {
            // The root itself serves as clRoot, so a root that is not a ConstraintLayout fails
            // here with ClassCastException before any child is looked up.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            // Each id is stored before its lookup so that a break leaves id naming the view that
            // was absent; lookups run in this order, so only the first missing view is reported.
            id = R.id.Lp;
            AppCompatImageView ivCloseEmailConfirm = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseEmailConfirm == null) {
                break missingId;
            }

            id = R.id.xq;
            AppCompatImageView ivEmailIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivEmailIcon == null) {
                break missingId;
            }

            id = R.id.QR;
            AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.wS;
            AppCompatTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.xS;
            AppCompatTextView tvEmailMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailMsg == null) {
                break missingId;
            }

            id = R.id.yS;
            AppCompatTextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailTitle == null) {
                break missingId;
            }

            return new DialogLoginEmailConfirmBinding((ConstraintLayout) rootView, clRoot, ivCloseEmailConfirm, ivEmailIcon, tvConfirm, tvEmail, tvEmailMsg, tvEmailTitle);
        }
        // getResourceName turns the int id into its package:type/entry name, and the absent view
        // is reported as a NullPointerException carrying that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
