/*
 * Binds eleven child views of the tree inflated from R.layout.C1, including a RoundRectImageView
 * and a SexView, to public final fields under a ConstraintLayout root. The two inflate overloads
 * only create the tree and pass its root to bind, the single caller of the private constructor.
 * bind checks the ids one by one in field order, R.id.j2 first and R.id.df last. It either returns
 * a binding with all eleven views non-null or throws naming the first id it could not find.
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
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.melrilia.livo.biz.baseui.widget.main.SexView;

public final class DialogPeopleVerifyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardContent;

    @NonNull
    public final RoundRectImageView ivAvatar;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivTopBg;

    @NonNull
    public final AppCompatTextView tvCancel;

    @NonNull
    public final AppCompatTextView tvMsg;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvSure;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvUserId;

    @NonNull
    public final SexView userSex;

    @NonNull
    public static DialogPeopleVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, so the root is built without parent layout params and
        // left for the caller to add.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPeopleVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Inflating with attachToRoot false returns the new root, which is what bind expects. The
        // parent argument still lets the inflater create fitting layout params.
        View root = inflater.inflate(R.layout.C1, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, as this call
            // dereferences it.
            parent.addView(root);
        }
        return bind(root);
    }

    private DialogPeopleVerifyBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardContent,
                                      @NonNull RoundRectImageView ivAvatar, @NonNull AppCompatImageView ivClose,
                                      @NonNull AppCompatImageView ivTopBg, @NonNull AppCompatTextView tvCancel,
                                      @NonNull AppCompatTextView tvMsg, @NonNull AppCompatTextView tvName,
                                      @NonNull AppCompatTextView tvSure, @NonNull AppCompatTextView tvTitle,
                                      @NonNull AppCompatTextView tvUserId, @NonNull SexView userSex) {
        this.rootView = rootView;
        this.cardContent = cardContent;
        this.ivAvatar = ivAvatar;
        this.ivClose = ivClose;
        this.ivTopBg = ivTopBg;
        this.tvCancel = tvCancel;
        this.tvMsg = tvMsg;
        this.tvName = tvName;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
        this.tvUserId = tvUserId;
        this.userSex = userSex;
    }

    @NonNull
    public static DialogPeopleVerifyBinding bind(@NonNull View rootView) {
        int id;
        // Every step assigns id just before its lookup, so breaking out after a null result leaves
        // id at the missing view. The block's only exits are this break and returning a finished
        // binding.
        missingId: {
            id = R.id.j2;
            CardView cardContent = ViewBindings.findChildViewById(rootView, id);
            if (cardContent != null) {
                id = R.id.y6;
                // Typed lookups cast on assignment, so a view at R.id.y6 that is not a
                // RoundRectImageView throws ClassCastException instead of the missing-view
                // message.
                RoundRectImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
                if (ivAvatar != null) {
                    id = R.id.G6;
                    AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
                    if (ivClose != null) {
                        id = R.id.b7;
                        AppCompatImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
                        if (ivTopBg != null) {
                            id = R.id.ce;
                            AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
                            if (tvCancel != null) {
                                id = R.id.Be;
                                AppCompatTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
                                if (tvMsg != null) {
                                    id = R.id.Ce;
                                    AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
                                    if (tvName != null) {
                                        id = R.id.Je;
                                        AppCompatTextView tvSure = ViewBindings.findChildViewById(rootView, id);
                                        if (tvSure != null) {
                                            id = R.id.Pe;
                                            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                            if (tvTitle != null) {
                                                id = R.id.Te;
                                                AppCompatTextView tvUserId = ViewBindings.findChildViewById(rootView, id);
                                                if (tvUserId != null) {
                                                    id = R.id.df;
                                                    // Last of eleven checks. If the first ten ids
                                                    // resolve and R.id.df does not, id still holds
                                                    // R.id.df and the exception reports that name.
                                                    SexView userSex = ViewBindings.findChildViewById(rootView, id);
                                                    if (userSex != null) {
                                                        // Constructed only once all eleven views are
                                                        // non-null. The root must be a ConstraintLayout or
                                                        // the cast throws ClassCastException.
                                                        return new DialogPeopleVerifyBinding((ConstraintLayout) rootView,
                                                                cardContent, ivAvatar, ivClose, ivTopBg, tvCancel,
                                                                tvMsg, tvName, tvSure, tvTitle, tvUserId, userSex);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Builds the message from the resource name of id, read through the root view's Resources,
        // and throws it as a NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
