/*
 * Binds the three text views of layout R.layout.X4, whose root is a LinearLayout, into final
 * fields. inflate creates the tree and calls bind. bind looks up cancelTV, deleteTV and topTV in
 * that order and throws a NullPointerException naming the first id it cannot find.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class DialogMessageConversationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelTV;

    @NonNull
    public final TextView deleteTV;

    @NonNull
    public final TextView topTV;

    private DialogMessageConversationBinding(@NonNull LinearLayout rootView,
            @NonNull TextView cancelTV, @NonNull TextView deleteTV, @NonNull TextView topTV) {
        this.rootView = rootView;
        this.cancelTV = cancelTV;
        this.deleteTV = deleteTV;
        this.topTV = topTV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMessageConversationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMessageConversationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's layout params; attachToParent true needs a non-null parent
        // because it is added with addView here rather than by the inflater.
        View root = inflater.inflate(R.layout.X4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMessageConversationBinding bind(@NonNull View rootView) {
        // When a required child is missing, id holds the id that was not found.
        int id;
        missingId: {
            // findChildViewById is generic, so the TextView type is inferred here; a view of
            // another type at this id fails with ClassCastException at the assignment rather than
            // giving null.
            id = R.id.o5;
            TextView cancelTV = ViewBindings.findChildViewById(rootView, id);
            if (cancelTV == null) {
                break missingId;
            }

            id = R.id.mb;
            TextView deleteTV = ViewBindings.findChildViewById(rootView, id);
            if (deleteTV == null) {
                break missingId;
            }

            id = R.id.TO;
            TextView topTV = ViewBindings.findChildViewById(rootView, id);
            if (topTV == null) {
                break missingId;
            }

            // The root cast is done only after all three children are found, so a missing child is
            // reported before a root of the wrong type.
            return new DialogMessageConversationBinding((LinearLayout) rootView, cancelTV, deleteTV,
                    topTV);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
