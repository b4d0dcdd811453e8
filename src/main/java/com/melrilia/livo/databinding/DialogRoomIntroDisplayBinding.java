/*
 * Gives typed access to a dialog layout made of a ConstraintLayout root, five directly looked-up
 * views and one included section. That section is bound in turn by DialogRoomIntroHeadBinding and
 * exposed as includeHead. Inflation always goes through bind, which fills every field exactly once
 * and throws on the first absent view, so a returned instance never holds a null reference.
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

public final class DialogRoomIntroDisplayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clInfoContent;

    @NonNull
    public final DialogRoomIntroHeadBinding includeHead;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatTextView tvIntroContent;

    @NonNull
    public final AppCompatTextView tvIntroTitle;

    @NonNull
    public final View vBottomPlaceholder;

    @NonNull
    public static DialogRoomIntroDisplayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRoomIntroDisplayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Only the layout params come from parent here. When attachToParent is true, parent must
        // be non-null, since the view is added by hand on the next lines.
        View root = inflater.inflate(R.layout.I5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRoomIntroDisplayBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.r7;
            ConstraintLayout clInfoContent = ViewBindings.findChildViewById(rootView, id);
            if (clInfoContent == null) {
                break missingId;
            }

            id = R.id.am;
            // The include's root is fetched as a plain View. Its type and children are checked
            // only by the head binding's own bind.
            View includeHead = ViewBindings.findChildViewById(rootView, id);
            if (includeHead == null) {
                break missingId;
            }
            // This nested bind runs before ivClose and the later views are looked up. A head
            // layout missing one of its children therefore fails here, and the message names that
            // inner view's id rather than includeHead.
            DialogRoomIntroHeadBinding binding_includeHead = DialogRoomIntroHeadBinding.bind(includeHead);

            id = R.id.Kp;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.cU;
            // The same two ids serve DialogRoomIntroBinding, where they are typed TextView. Here
            // they must resolve to AppCompatTextView, or the assignment throws ClassCastException.
            AppCompatTextView tvIntroContent = ViewBindings.findChildViewById(rootView, id);
            if (tvIntroContent == null) {
                break missingId;
            }

            id = R.id.eU;
            AppCompatTextView tvIntroTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvIntroTitle == null) {
                break missingId;
            }

            id = R.id.A10;
            View vBottomPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (vBottomPlaceholder == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if bind is given a view that is not a
            // ConstraintLayout.
            return new DialogRoomIntroDisplayBinding((ConstraintLayout) rootView, clInfoContent,
                    binding_includeHead, ivClose, tvIntroContent, tvIntroTitle, vBottomPlaceholder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private DialogRoomIntroDisplayBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clInfoContent, @NonNull DialogRoomIntroHeadBinding includeHead,
            @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvIntroContent,
            @NonNull AppCompatTextView tvIntroTitle, @NonNull View vBottomPlaceholder) {
        this.rootView = rootView;
        this.clInfoContent = clInfoContent;
        this.includeHead = includeHead;
        this.ivClose = ivClose;
        this.tvIntroContent = tvIntroContent;
        this.tvIntroTitle = tvIntroTitle;
        this.vBottomPlaceholder = vBottomPlaceholder;
    }
}
