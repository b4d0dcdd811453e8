/*
 * Binds the views of layout R.layout.W4 to typed fields. inflate builds the tree, then bind
 * resolves seven children by id plus the root, and the private constructor stores them once. The
 * lookups stop at the first id not found and turn it into an exception naming that resource, so a
 * returned object has every field non-null. Fields root and rootView hold the same
 * ConstraintLayout, one public and one behind getRoot.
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

public final class DialogMainSendHiFailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final AppCompatImageView ivCloseFail;

    @NonNull
    public final AppCompatImageView ivFailIcon;

    /**
     * Same object as rootView, not a separate child.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView tvCancel;

    @NonNull
    public final AppCompatTextView tvConfirm;

    @NonNull
    public final AppCompatTextView tvFailMsg;

    @NonNull
    public final AppCompatTextView tvFailTitle;

    private DialogMainSendHiFailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView ivCloseFail,
            @NonNull AppCompatImageView ivFailIcon, @NonNull ConstraintLayout root,
            @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvConfirm,
            @NonNull AppCompatTextView tvFailMsg, @NonNull AppCompatTextView tvFailTitle) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.ivCloseFail = ivCloseFail;
        this.ivFailIcon = ivFailIcon;
        this.root = root;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvFailMsg = tvFailMsg;
        this.tvFailTitle = tvFailTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMainSendHiFailBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a tree that is not attached and whose layout params are not fitted to a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMainSendHiFailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching is done by addView below, so
        // attachToParent true with a null parent throws.
        View root = inflater.inflate(R.layout.W4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMainSendHiFailBinding bind(@NonNull View rootView) {
        // When a required child is missing, id holds the id that was not found.
        int id;
        missingId: {
            // clContent is a ConstraintLayout found below the root, distinct from the root that
            // root and rootView hold.
            id = R.id.Z6;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.Mp;
            AppCompatImageView ivCloseFail = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseFail == null) {
                break missingId;
            }

            id = R.id.Iq;
            AppCompatImageView ivFailIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivFailIcon == null) {
                break missingId;
            }

            // The cast sits between lookups, so a missing clContent, ivCloseFail or ivFailIcon is
            // reported first, while a root of another type fails here before tvCancel is checked.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.eR;
            AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // R.id.QR is also the id of tvConfirm in DialogLoginEmailConfirmBinding; the lookup
            // searches only under this rootView, so the shared id picks the view in this layout.
            id = R.id.QR;
            AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.ES;
            AppCompatTextView tvFailMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvFailMsg == null) {
                break missingId;
            }

            id = R.id.GS;
            AppCompatTextView tvFailTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFailTitle == null) {
                break missingId;
            }

            return new DialogMainSendHiFailBinding((ConstraintLayout) rootView, clContent,
                    ivCloseFail, ivFailIcon, root, tvCancel, tvConfirm, tvFailMsg, tvFailTitle);
        }
        // For example, if tvFailMsg is absent, id still holds R.id.ES and the message ends with
        // that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
