/*
 * Gives typed access to a dialog layout that holds an AppCompatEditText, etIntroContent, alongside
 * eight more required views, one of them an included section bound by DialogRoomIntroHeadBinding.
 * Five of its ids match those in DialogRoomIntroDisplayBinding: the ones for clInfoContent,
 * includeHead, ivClose, tvIntroTitle and vBottomPlaceholder. The edit field and the tvInputCount,
 * tvIntroDisplay and tvSubmit views have no counterpart in the display binding. All routes end in
 * bind, which checks the views in field order and either returns a fully populated instance or
 * throws.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class DialogRoomIntroEditBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clInfoContent;

    @NonNull
    public final AppCompatEditText etIntroContent;

    @NonNull
    public final DialogRoomIntroHeadBinding includeHead;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatTextView tvInputCount;

    @NonNull
    public final AppCompatTextView tvIntroDisplay;

    @NonNull
    public final AppCompatTextView tvIntroTitle;

    @NonNull
    public final AppCompatTextView tvSubmit;

    @NonNull
    public final View vBottomPlaceholder;

    @NonNull
    public static DialogRoomIntroEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so layout attributes on the layout's root element are dropped.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRoomIntroEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. Attaching is done by hand on the next lines, which need a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.J5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRoomIntroEditBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.r7;
            ConstraintLayout clInfoContent = ViewBindings.findChildViewById(rootView, id);
            if (clInfoContent == null) {
                break missingId;
            }

            id = R.id.Od;
            // The editable content field has its own id. The display binding instead reuses the
            // content id shared with DialogRoomIntroBinding.
            AppCompatEditText etIntroContent = ViewBindings.findChildViewById(rootView, id);
            if (etIntroContent == null) {
                break missingId;
            }

            id = R.id.am;
            View includeHead = ViewBindings.findChildViewById(rootView, id);
            if (includeHead == null) {
                break missingId;
            }
            // The head binding is built as soon as its root is found, before ivClose is checked. A
            // missing view inside the included section is therefore reported with the inner view's
            // id, ahead of any missing view listed after it.
            DialogRoomIntroHeadBinding binding_includeHead = DialogRoomIntroHeadBinding.bind(includeHead);

            id = R.id.Kp;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.VT;
            AppCompatTextView tvInputCount = ViewBindings.findChildViewById(rootView, id);
            if (tvInputCount == null) {
                break missingId;
            }

            id = R.id.dU;
            AppCompatTextView tvIntroDisplay = ViewBindings.findChildViewById(rootView, id);
            if (tvIntroDisplay == null) {
                break missingId;
            }

            id = R.id.eU;
            AppCompatTextView tvIntroTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvIntroTitle == null) {
                break missingId;
            }

            // Each later lookup can still fail after the nested head binding has been created;
            // that object is then dropped along with the exception.
            id = R.id.xY;
            AppCompatTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.A10;
            View vBottomPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (vBottomPlaceholder == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded. The root cast throws
            // ClassCastException if the given view is not a ConstraintLayout.
            return new DialogRoomIntroEditBinding((ConstraintLayout) rootView, clInfoContent,
                    etIntroContent, binding_includeHead, ivClose, tvInputCount, tvIntroDisplay,
                    tvIntroTitle, tvSubmit, vBottomPlaceholder);
        }
        // id still holds the lookup that broke out, so the message names the first missing view of
        // this layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private DialogRoomIntroEditBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clInfoContent, @NonNull AppCompatEditText etIntroContent,
            @NonNull DialogRoomIntroHeadBinding includeHead, @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatTextView tvInputCount, @NonNull AppCompatTextView tvIntroDisplay,
            @NonNull AppCompatTextView tvIntroTitle, @NonNull AppCompatTextView tvSubmit,
            @NonNull View vBottomPlaceholder) {
        this.rootView = rootView;
        this.clInfoContent = clInfoContent;
        this.etIntroContent = etIntroContent;
        this.includeHead = includeHead;
        this.ivClose = ivClose;
        this.tvInputCount = tvInputCount;
        this.tvIntroDisplay = tvIntroDisplay;
        this.tvIntroTitle = tvIntroTitle;
        this.tvSubmit = tvSubmit;
        this.vBottomPlaceholder = vBottomPlaceholder;
    }
}
