/*
 * Exposes the seven child views of the tree inflated from R.layout.z1 (a CardView, three image
 * views and three text views) through public final fields alongside a ConstraintLayout root. Each
 * inflate overload ends in bind, which is the sole caller of the private constructor. bind
 * resolves ids in a fixed order from R.id.k2 to R.id.Le and stops at the first miss.
 * DialogNoReachedWealthBinding repeats the first six of these lookups without R.id.Le.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;

public final class DialogNoReachedSvipBinding implements ViewBinding {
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
    public final TextView tvSvipTitle;

    @NonNull
    public static DialogNoReachedSvipBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the result is a detached root
        // without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNoReachedSvipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // attachToRoot stays false even when attaching. With true the inflater would return parent
        // instead of the new root that bind casts.
        View root = inflater.inflate(R.layout.z1, parent, false);
        if (attachToParent) {
            // parent may be null only when attachToParent is false, since this call dereferences
            // it.
            parent.addView(root);
        }
        return bind(root);
    }

    private DialogNoReachedSvipBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardSvipContent,
                                       @NonNull AppCompatImageView ivContentTopBg,
                                       @NonNull AppCompatImageView ivNoReachedClose,
                                       @NonNull AppCompatImageView ivSvipMedal, @NonNull AppCompatTextView tvJumpSvip,
                                       @NonNull AppCompatTextView tvSvipMsg, @NonNull TextView tvSvipTitle) {
        this.rootView = rootView;
        this.cardSvipContent = cardSvipContent;
        this.ivContentTopBg = ivContentTopBg;
        this.ivNoReachedClose = ivNoReachedClose;
        this.ivSvipMedal = ivSvipMedal;
        this.tvJumpSvip = tvJumpSvip;
        this.tvSvipMsg = tvSvipMsg;
        this.tvSvipTitle = tvSvipTitle;
    }

    @NonNull
    public static DialogNoReachedSvipBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before every lookup, so when a lookup returns null and control breaks
        // out, id still names that view. If k2, H6 and S6 resolve but R.id.Y6 is absent, the
        // message names R.id.Y6.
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
                                    id = R.id.Le;
                                    // Declared as a plain TextView while the other text fields are
                                    // AppCompatTextView, so this lookup accepts any view at
                                    // R.id.Le that is a TextView.
                                    TextView tvSvipTitle = ViewBindings.findChildViewById(rootView, id);
                                    if (tvSvipTitle != null) {
                                        // Reached only when all seven lookups return non-null. The
                                        // cast then requires the root itself to be a
                                        // ConstraintLayout.
                                        return new DialogNoReachedSvipBinding((ConstraintLayout) rootView, cardSvipContent,
                                                ivContentTopBg, ivNoReachedClose, ivSvipMedal, tvJumpSvip, tvSvipMsg,
                                                tvSvipTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // The message joins a fixed prefix with the resource name of the first missing id, read
        // through the root view's Resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
