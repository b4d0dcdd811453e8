/*
 * Binds the views of layout R.layout.Z4 on a ConstraintLayout root: two gender images, three
 * labels and two plain View elements. inflate produces the tree and calls bind, which looks up
 * seven children by id in a fixed order. The first id with no view ends the lookups and is
 * reported by resource name in a NullPointerException. Otherwise the private constructor stores
 * all of them once.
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

public final class DialogModifyGenderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView genderFemale;

    @NonNull
    public final AppCompatImageView genderMale;

    @NonNull
    public final AppCompatTextView tvGenderFemale;

    @NonNull
    public final AppCompatTextView tvGenderMale;

    @NonNull
    public final AppCompatTextView tvLabelTip;

    /**
     * Typed as plain View, so any widget at its id is accepted without a cast failure.
     */
    @NonNull
    public final View vFemale;

    @NonNull
    public final View vMale;

    private DialogModifyGenderBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView genderFemale, @NonNull AppCompatImageView genderMale,
            @NonNull AppCompatTextView tvGenderFemale, @NonNull AppCompatTextView tvGenderMale,
            @NonNull AppCompatTextView tvLabelTip, @NonNull View vFemale, @NonNull View vMale) {
        this.rootView = rootView;
        this.genderFemale = genderFemale;
        this.genderMale = genderMale;
        this.tvGenderFemale = tvGenderFemale;
        this.tvGenderMale = tvGenderMale;
        this.tvLabelTip = tvLabelTip;
        this.vFemale = vFemale;
        this.vMale = vMale;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogModifyGenderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogModifyGenderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; the view is attached by the explicit addView, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.Z4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogModifyGenderBinding bind(@NonNull View rootView) {
        // When a required child is missing, id holds the id that was not found.
        int id;
        missingId: {
            // Setting id before each lookup keeps the failing id available after a break; for
            // example, with genderMale absent, id is R.id.Ef when control leaves the block.
            id = R.id.Cf;
            AppCompatImageView genderFemale = ViewBindings.findChildViewById(rootView, id);
            if (genderFemale == null) {
                break missingId;
            }

            id = R.id.Ef;
            AppCompatImageView genderMale = ViewBindings.findChildViewById(rootView, id);
            if (genderMale == null) {
                break missingId;
            }

            id = R.id.ZS;
            AppCompatTextView tvGenderFemale = ViewBindings.findChildViewById(rootView, id);
            if (tvGenderFemale == null) {
                break missingId;
            }

            id = R.id.aT;
            AppCompatTextView tvGenderMale = ViewBindings.findChildViewById(rootView, id);
            if (tvGenderMale == null) {
                break missingId;
            }

            id = R.id.pU;
            AppCompatTextView tvLabelTip = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelTip == null) {
                break missingId;
            }

            // The generic lookup infers View here, so unlike the image and text lookups above, no
            // ClassCastException can arise for these two ids, only a null result.
            id = R.id.X10;
            View vFemale = ViewBindings.findChildViewById(rootView, id);
            if (vFemale == null) {
                break missingId;
            }

            id = R.id.w20;
            View vMale = ViewBindings.findChildViewById(rootView, id);
            if (vMale == null) {
                break missingId;
            }

            // The root is cast only now, after all children are found; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new DialogModifyGenderBinding((ConstraintLayout) rootView, genderFemale,
                    genderMale, tvGenderFemale, tvGenderMale, tvLabelTip, vFemale, vMale);
        }
        // getResourceName yields the package:type/entry form of the id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
