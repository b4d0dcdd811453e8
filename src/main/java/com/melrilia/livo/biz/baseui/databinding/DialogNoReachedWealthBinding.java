/*
 * Binds six child views of the tree inflated from R.layout.A1 to public final fields and returns a
 * ConstraintLayout root from getRoot. The fields, ids and lookup order match
 * DialogNoReachedSvipBinding, R.id.k2 through R.id.Ke, except that no view at R.id.Le is looked
 * up. Construction goes only through bind, reached directly or from either inflate overload. An
 * instance therefore exists only when all six views were found.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;

public final class DialogNoReachedWealthBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardSvipContent;

    @NonNull
    public final AppCompatImageView ivContentTopBg;

    @NonNull
    public final AppCompatImageView ivNoReachedClose;

    @NonNull
    public final AppCompatImageView ivSvipMedal;

    @NonNull
    public final AppCompatTextView tvJumpSvip;

    @NonNull
    public final AppCompatTextView tvSvipMsg;

    @NonNull
    public static DialogNoReachedWealthBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached inflation, with no parent to take layout params from and
        // nothing to attach to.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNoReachedWealthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Passing false here keeps the return value as the new root even when it will be attached,
        // which bind depends on. A non-null parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.A1, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this line throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    private DialogNoReachedWealthBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardSvipContent,
                                         @NonNull AppCompatImageView ivContentTopBg,
                                         @NonNull AppCompatImageView ivNoReachedClose,
                                         @NonNull AppCompatImageView ivSvipMedal,
                                         @NonNull AppCompatTextView tvJumpSvip,
                                         @NonNull AppCompatTextView tvSvipMsg) {
        this.rootView = rootView;
        this.cardSvipContent = cardSvipContent;
        this.ivContentTopBg = ivContentTopBg;
        this.ivNoReachedClose = ivNoReachedClose;
        this.ivSvipMedal = ivSvipMedal;
        this.tvJumpSvip = tvJumpSvip;
        this.tvSvipMsg = tvSvipMsg;
    }

    @NonNull
    public static DialogNoReachedWealthBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed check leave through one break with id set to the
        // missing view's id. If every id but R.id.Ke is found, id ends as R.id.Ke.
        missingId: {
            id = R.id.k2;
            CardView cardSvipContent = ViewBindings.findChildViewById(rootView, id);
            if (cardSvipContent != null) {
                id = R.id.H6;
                AppCompatImageView ivContentTopBg = ViewBindings.findChildViewById(rootView, id);
                if (ivContentTopBg != null) {
                    id = R.id.S6;
                    AppCompatImageView ivNoReachedClose = ViewBindings.findChildViewById(rootView, id);
                    if (ivNoReachedClose != null) {
                        id = R.id.Y6;
                        AppCompatImageView ivSvipMedal = ViewBindings.findChildViewById(rootView, id);
                        if (ivSvipMedal != null) {
                            id = R.id.we;
                            AppCompatTextView tvJumpSvip = ViewBindings.findChildViewById(rootView, id);
                            if (tvJumpSvip != null) {
                                id = R.id.Ke;
                                AppCompatTextView tvSvipMsg = ViewBindings.findChildViewById(rootView, id);
                                if (tvSvipMsg != null) {
                                    // Only the fully resolved path gets here. The cast to
                                    // ConstraintLayout throws ClassCastException for any other
                                    // root type.
                                    return new DialogNoReachedWealthBinding((ConstraintLayout) rootView, cardSvipContent,
                                            ivContentTopBg, ivNoReachedClose, ivSvipMedal, tvJumpSvip, tvSvipMsg);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Throws NullPointerException with the resource name of the missing id, so the failing
        // layout entry can be identified.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
