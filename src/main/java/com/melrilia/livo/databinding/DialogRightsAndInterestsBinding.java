/*
 * Binds the rights-and-interests dialog layout. It resolves seven required children, including
 * three image views, a RecyclerView and three text views, under a ConstraintLayout root. Either
 * inflate overload ends in bind, which returns a fully populated instance or throws naming the
 * first child it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.text.GradientTextView;

public final class DialogRightsAndInterestsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBgTitle;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivContentBg;

    /**
     * Only the RecyclerView reference is held. No adapter or layout manager is set in this class.
     */
    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final AppCompatTextView tvJumpDetail;

    /**
     * The layout must declare the app's GradientTextView under this ID; any other view type fails
     * with ClassCastException in bind.
     */
    @NonNull
    public final GradientTextView tvUpTitle;

    @NonNull
    public final AppCompatTextView tvUpTitleMsg;

    /**
     * Inflates with a null parent, so the root has no container LayoutParams and is not attached.
     */
    @NonNull
    public static DialogRightsAndInterestsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * parent supplies LayoutParams for the inflated root, and attaching happens only when
     * attachToParent is true.
     */
    @NonNull
    public static DialogRightsAndInterestsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.r5, parent, false);
        // A null parent combined with attachToParent true throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRightsAndInterestsBinding bind(@NonNull View rootView) {
        // Lookups run from ivBgTitle to tvUpTitleMsg, and id follows them. If ivClose is missing,
        // id is R.id.Kp when control reaches the throw.
        int id = R.id.Lo;
        AppCompatImageView ivBgTitle = ViewBindings.findChildViewById(rootView, R.id.Lo);
        if (ivBgTitle != null) {
            id = R.id.Kp;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.Kp);
            if (ivClose != null) {
                id = R.id.Qp;
                AppCompatImageView ivContentBg = ViewBindings.findChildViewById(rootView, R.id.Qp);
                if (ivContentBg != null) {
                    id = R.id.JG;
                    RecyclerView rvContent = ViewBindings.findChildViewById(rootView, R.id.JG);
                    if (rvContent != null) {
                        id = R.id.mU;
                        AppCompatTextView tvJumpDetail = ViewBindings.findChildViewById(rootView, R.id.mU);
                        if (tvJumpDetail != null) {
                            id = R.id.HZ;
                            GradientTextView tvUpTitle = ViewBindings.findChildViewById(rootView, R.id.HZ);
                            if (tvUpTitle != null) {
                                id = R.id.IZ;
                                AppCompatTextView tvUpTitleMsg = ViewBindings.findChildViewById(rootView, R.id.IZ);
                                if (tvUpTitleMsg != null) {
                                    // Built only after all seven lookups return non-null. The cast
                                    // requires the layout's root element to be a ConstraintLayout.
                                    return new DialogRightsAndInterestsBinding((ConstraintLayout) rootView, ivBgTitle, ivClose, ivContentBg, rvContent, tvJumpDetail, tvUpTitle, tvUpTitleMsg);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the failed ID into its resource name so the exception identifies the view
        // missing from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private DialogRightsAndInterestsBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivBgTitle, @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatImageView ivContentBg, @NonNull RecyclerView rvContent,
            @NonNull AppCompatTextView tvJumpDetail, @NonNull GradientTextView tvUpTitle,
            @NonNull AppCompatTextView tvUpTitleMsg) {
        this.rootView = rootView;
        this.ivBgTitle = ivBgTitle;
        this.ivClose = ivClose;
        this.ivContentBg = ivContentBg;
        this.rvContent = rvContent;
        this.tvJumpDetail = tvJumpDetail;
        this.tvUpTitle = tvUpTitle;
        this.tvUpTitleMsg = tvUpTitleMsg;
    }
}
