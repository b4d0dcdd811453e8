/*
 * Gives typed access to a six-view section under a ConstraintLayout root. It can be inflated on
 * its own, but the display and edit intro bindings use it by passing an included view straight to
 * bind. That included view must itself be this layout's ConstraintLayout root and carry all six
 * children. No view is configured here; each field holds the widget exactly as inflated.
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
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.melrilia.livo.biz.baseui.widget.main.SexView;
import com.opensource.svgaplayer.SVGAImageView;

public final class DialogRoomIntroHeadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundRectImageView ivAvatar;

    @NonNull
    public final AppCompatImageView ivId;

    @NonNull
    public final SexView sexView;

    @NonNull
    public final SVGAImageView svgaAvatarFrame;

    @NonNull
    public final AppCompatTextView tvId;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public static DialogRoomIntroHeadBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so layout attributes on the root element are dropped.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRoomIntroHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the next lines, which need parent to be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.K5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRoomIntroHeadBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // ViewBindings.findChildViewById searches the descendants of rootView and not rootView
            // itself, so a root carrying one of these ids would not satisfy the lookup.
            id = R.id.wo;
            RoundRectImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.nr;
            AppCompatImageView ivId = ViewBindings.findChildViewById(rootView, id);
            if (ivId == null) {
                break missingId;
            }

            id = R.id.kJ;
            // The assignment casts to the declared type, so a view of another class with this id
            // throws ClassCastException.
            SexView sexView = ViewBindings.findChildViewById(rootView, id);
            if (sexView == null) {
                break missingId;
            }

            id = R.id.wM;
            SVGAImageView svgaAvatarFrame = ViewBindings.findChildViewById(rootView, id);
            if (svgaAvatarFrame == null) {
                break missingId;
            }

            id = R.id.OT;
            AppCompatTextView tvId = ViewBindings.findChildViewById(rootView, id);
            if (tvId == null) {
                break missingId;
            }

            id = R.id.wV;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // This root cast is why the included view handed over by the outer bindings must be a
            // ConstraintLayout.
            return new DialogRoomIntroHeadBinding((ConstraintLayout) rootView, ivAvatar, ivId,
                    sexView, svgaAvatarFrame, tvId, tvName);
        }
        // Errors report the inner id, so a failure seen while binding an outer dialog may name a
        // view of this section.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private DialogRoomIntroHeadBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundRectImageView ivAvatar, @NonNull AppCompatImageView ivId,
            @NonNull SexView sexView, @NonNull SVGAImageView svgaAvatarFrame,
            @NonNull AppCompatTextView tvId, @NonNull AppCompatTextView tvName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivId = ivId;
        this.sexView = sexView;
        this.svgaAvatarFrame = svgaAvatarFrame;
        this.tvId = tvId;
        this.tvName = tvName;
    }
}
