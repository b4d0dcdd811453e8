/*
 * Binds the views of layout R.layout.a5, which has a ConstraintLayout root, into final fields: two
 * text actions, a nested ConstraintLayout, an EditText, a title and two plain View elements.
 * inflate builds the tree and hands it to bind, which resolves the seven children by id in order.
 * bind throws a NullPointerException naming the first absent id, and otherwise builds the holder
 * through the private constructor.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class DialogModifyNameBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView confirm;

    /**
     * A child ConstraintLayout found by id, not the root; the root is reached through getRoot.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final EditText editView;

    @NonNull
    public final View topBar;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vBlank;

    private DialogModifyNameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
            @NonNull TextView confirm, @NonNull ConstraintLayout content,
            @NonNull EditText editView, @NonNull View topBar, @NonNull TextView tvTitle,
            @NonNull View vBlank) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.confirm = confirm;
        this.content = content;
        this.editView = editView;
        this.topBar = topBar;
        this.tvTitle = tvTitle;
        this.vBlank = vBlank;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogModifyNameBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached tree whose root has no layout params fitted to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogModifyNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent argument only shapes layout params; adding happens below, so attachToParent
        // true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.a5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogModifyNameBinding bind(@NonNull View rootView) {
        // When a required child is missing, id holds the id that was not found.
        int id;
        missingId: {
            // id is set before each lookup so that after a break it names the absent view; for
            // example, a layout without the EditText leaves id at R.id.gd.
            id = R.id.m5;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.C9;
            TextView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.da;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.gd;
            // The EditText type is inferred from the assignment; a view of another type at this id
            // throws ClassCastException here instead of reaching the missing-view path.
            EditText editView = ViewBindings.findChildViewById(rootView, id);
            if (editView == null) {
                break missingId;
            }

            id = R.id.VO;
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.rZ;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.u10;
            View vBlank = ViewBindings.findChildViewById(rootView, id);
            if (vBlank == null) {
                break missingId;
            }

            // The root cast comes after all lookups, so a missing child is reported ahead of a
            // wrong root type.
            return new DialogModifyNameBinding((ConstraintLayout) rootView, cancel, confirm,
                    content, editView, topBar, tvTitle, vBlank);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
