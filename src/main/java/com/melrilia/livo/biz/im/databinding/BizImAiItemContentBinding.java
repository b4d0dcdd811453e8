/*
 * Binds the item layout R.layout.e0, whose root is a ConstraintLayout, to typed references for its
 * image view and its text view. Callers either call inflate, which builds the view tree and then
 * calls bind, or pass an already-inflated view straight to bind. bind looks up each required child
 * and throws if one is absent, so any binding it returns holds two non-null children.
 */
package com.melrilia.livo.biz.im.databinding;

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

import com.melrilia.livo.biz.im.R;

/**
 * Holds final references that are set once in the constructor; each call to bind or inflate builds
 * a new instance.
 */
public final class BizImAiItemContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivItemAiEdit;

    @NonNull
    public final AppCompatTextView tvItemAiMsg;

    private BizImAiItemContentBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivItemAiEdit, @NonNull AppCompatTextView tvItemAiMsg) {
        this.rootView = rootView;
        this.ivItemAiEdit = ivItemAiEdit;
        this.tvItemAiMsg = tvItemAiMsg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up the two children in field order and stops at the first one that is missing. The
     * root itself is cast to ConstraintLayout, so a root of any other class fails with
     * ClassCastException and not with the missing-view error.
     */
    @NonNull
    public static BizImAiItemContentBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.jc;
            AppCompatImageView ivItemAiEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivItemAiEdit == null) {
                break missingId;
            }

            id = R.id.un;
            AppCompatTextView tvItemAiMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvItemAiMsg == null) {
                break missingId;
            }

            return new BizImAiItemContentBinding((ConstraintLayout) rootView, ivItemAiEdit,
                    tvItemAiMsg);
        }
        // Reached only through a break, while id still holds the lookup that returned null, so the
        // message names the exact view that is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BizImAiItemContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the call returns the layout's own root rather than the
        // parent, then adds it separately. Passing true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.e0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BizImAiItemContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
