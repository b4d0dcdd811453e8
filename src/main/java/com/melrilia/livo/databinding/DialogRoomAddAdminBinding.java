/*
 * Binds the add-admin dialog layout: a ConstraintLayout root with a nested ConstraintLayout
 * container, the btnCancel and btnSure text views, an EditText and a title. The inflate overloads
 * delegate to bind, which constructs the instance only when all five children are found and
 * otherwise throws naming the missing ID.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class DialogRoomAddAdminBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This container is a descendant found by ID, distinct from rootView even though both are
     * ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout adminUidContainer;

    @NonNull
    public final AppCompatTextView btnCancel;

    @NonNull
    public final AppCompatTextView btnSure;

    /**
     * Only the EditText reference is held. Reading or checking its text is left to the caller.
     */
    @NonNull
    public final EditText editUidContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Passes a null parent and false, so the root is inflated without container LayoutParams and
     * left detached.
     */
    @NonNull
    public static DialogRoomAddAdminBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates against parent for LayoutParams but never lets the inflater attach, so bind
     * receives the layout root rather than parent.
     */
    @NonNull
    public static DialogRoomAddAdminBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.s5, parent, false);
        // With attachToParent true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRoomAddAdminBinding bind(@NonNull View rootView) {
        // id follows each lookup in turn. If only editUidContent is missing, id is R.id.fd at the
        // throw and the message names that entry.
        int id = R.id.v1;
        ConstraintLayout adminUidContainer = ViewBindings.findChildViewById(rootView, R.id.v1);
        if (adminUidContainer != null) {
            id = R.id.y4;
            AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, R.id.y4);
            if (btnCancel != null) {
                id = R.id.S4;
                AppCompatTextView btnSure = ViewBindings.findChildViewById(rootView, R.id.S4);
                if (btnSure != null) {
                    id = R.id.fd;
                    EditText editUidContent = ViewBindings.findChildViewById(rootView, R.id.fd);
                    if (editUidContent != null) {
                        id = R.id.rZ;
                        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.rZ);
                        if (tvTitle != null) {
                            // Reached only when all five lookups succeeded. The cast throws
                            // ClassCastException if the root is not a ConstraintLayout.
                            return new DialogRoomAddAdminBinding((ConstraintLayout) rootView, adminUidContainer, btnCancel, btnSure, editUidContent, tvTitle);
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup. getResourceName gives the readable name of the ID
        // stored in id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private DialogRoomAddAdminBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout adminUidContainer, @NonNull AppCompatTextView btnCancel,
            @NonNull AppCompatTextView btnSure, @NonNull EditText editUidContent,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.adminUidContainer = adminUidContainer;
        this.btnCancel = btnCancel;
        this.btnSure = btnSure;
        this.editUidContent = editUidContent;
        this.tvTitle = tvTitle;
    }
}
