/*
 * Maps the eight child views of the tree inflated from R.layout.y1 onto public final fields, with
 * a ConstraintLayout root returned by getRoot. The inflate overloads only build the tree and hand
 * its root to bind. bind checks all eight ids in field order and alone calls the private
 * constructor, so a caller gets either every view non-null or an exception naming the first id
 * that failed. The ids R.id.o3, R.id.y3 and R.id.Gd are also looked up by
 * DialogNewUserRewardBinding.bind.
 */
package com.melrilia.livo.biz.baseui.databinding;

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

import com.melrilia.livo.biz.baseui.R;

public final class DialogNewUserTaskDescBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeIV;

    @NonNull
    public final TextView confirmTV;

    @NonNull
    public final TextView contentTV;

    @NonNull
    public final ImageView itemListIconIV;

    @NonNull
    public final TextView rewardCountIV;

    @NonNull
    public final LinearLayout rewardCountLayout;

    @NonNull
    public final ImageView rewardLogoIV;

    @NonNull
    public final TextView titleTV;

    @NonNull
    public static DialogNewUserTaskDescBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater creates no layout params for the root, and the root
        // stays detached.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewUserTaskDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // attachToRoot is fixed at false so the call returns the inflated root itself. Passing
        // parent still lets the inflater create matching layout params.
        View root = inflater.inflate(R.layout.y1, parent, false);
        if (attachToParent) {
            // This dereference requires parent to be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    private DialogNewUserTaskDescBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIV,
                                         @NonNull TextView confirmTV, @NonNull TextView contentTV,
                                         @NonNull ImageView itemListIconIV, @NonNull TextView rewardCountIV,
                                         @NonNull LinearLayout rewardCountLayout, @NonNull ImageView rewardLogoIV,
                                         @NonNull TextView titleTV) {
        this.rootView = rootView;
        this.closeIV = closeIV;
        this.confirmTV = confirmTV;
        this.contentTV = contentTV;
        this.itemListIconIV = itemListIconIV;
        this.rewardCountIV = rewardCountIV;
        this.rewardCountLayout = rewardCountLayout;
        this.rewardLogoIV = rewardLogoIV;
        this.titleTV = titleTV;
    }

    @NonNull
    public static DialogNewUserTaskDescBinding bind(@NonNull View rootView) {
        int id;
        // The nested ifs fall through to this break as soon as one lookup returns null, which
        // leaves id at that lookup's value. If R.id.N2 through R.id.Va resolve but R.id.Wa does
        // not, the exception reports R.id.Wa.
        missingId: {
            id = R.id.N2;
            ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
            if (closeIV != null) {
                id = R.id.o3;
                TextView confirmTV = ViewBindings.findChildViewById(rootView, id);
                if (confirmTV != null) {
                    id = R.id.y3;
                    TextView contentTV = ViewBindings.findChildViewById(rootView, id);
                    if (contentTV != null) {
                        id = R.id.t6;
                        ImageView itemListIconIV = ViewBindings.findChildViewById(rootView, id);
                        if (itemListIconIV != null) {
                            id = R.id.Va;
                            TextView rewardCountIV = ViewBindings.findChildViewById(rootView, id);
                            if (rewardCountIV != null) {
                                id = R.id.Wa;
                                // The result type is inferred from the variable, so a view at
                                // R.id.Wa that is not a LinearLayout fails here with
                                // ClassCastException rather than returning null.
                                LinearLayout rewardCountLayout = ViewBindings.findChildViewById(rootView, id);
                                if (rewardCountLayout != null) {
                                    id = R.id.Za;
                                    ImageView rewardLogoIV = ViewBindings.findChildViewById(rootView, id);
                                    if (rewardLogoIV != null) {
                                        id = R.id.Gd;
                                        TextView titleTV = ViewBindings.findChildViewById(rootView, id);
                                        if (titleTV != null) {
                                            // Casting requires rootView to be a ConstraintLayout.
                                            // Calling bind on any other root type throws
                                            // ClassCastException after all lookups succeed.
                                            return new DialogNewUserTaskDescBinding((ConstraintLayout) rootView, closeIV,
                                                    confirmTV, contentTV, itemListIconIV, rewardCountIV,
                                                    rewardCountLayout, rewardLogoIV, titleTV);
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
        // Only reached through the break. getResourceName turns the stored numeric id into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
