/*
 * Gives typed access to a dialog layout with a ConstraintLayout root and eight required views: two
 * nested ConstraintLayouts, two AppCompatImageViews, a RecyclerView and three AppCompatTextViews.
 * As in the other bindings, inflation always ends in bind. bind checks the views in field order
 * and builds the single instance only when all eight exist, so callers can read every field
 * without null checks.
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

public final class DialogRoomInviteSpeakBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clInviteToSpeak;

    @NonNull
    public final AppCompatImageView ivInvite;

    @NonNull
    public final AppCompatImageView ivInviteEmpty;

    @NonNull
    public final RecyclerView rvSeatNum;

    @NonNull
    public final AppCompatTextView tvInvite;

    @NonNull
    public final AppCompatTextView tvInviteEmptyMsg;

    @NonNull
    public final AppCompatTextView tvInviteTitle;

    @NonNull
    public static DialogRoomInviteSpeakBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so layout attributes on the root element are dropped.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRoomInviteSpeakBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params. A true attachToParent requires a non-null parent
        // for the addView on the next lines.
        View root = inflater.inflate(R.layout.M5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRoomInviteSpeakBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Both containers have the ConstraintLayout type, so swapped ids would still cast.
            // Only the ids, not the types, keep clContent and clInviteToSpeak apart.
            id = R.id.Z6;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.t7;
            ConstraintLayout clInviteToSpeak = ViewBindings.findChildViewById(rootView, id);
            if (clInviteToSpeak == null) {
                break missingId;
            }

            id = R.id.tr;
            AppCompatImageView ivInvite = ViewBindings.findChildViewById(rootView, id);
            if (ivInvite == null) {
                break missingId;
            }

            id = R.id.ur;
            // Both image views are AppCompatImageView, so here too the ids alone decide which
            // field gets which view.
            AppCompatImageView ivInviteEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivInviteEmpty == null) {
                break missingId;
            }

            id = R.id.nH;
            // bind sets no adapter or layout manager on this RecyclerView; it shows no items until
            // a caller provides them.
            RecyclerView rvSeatNum = ViewBindings.findChildViewById(rootView, id);
            if (rvSeatNum == null) {
                break missingId;
            }

            id = R.id.fU;
            AppCompatTextView tvInvite = ViewBindings.findChildViewById(rootView, id);
            if (tvInvite == null) {
                break missingId;
            }

            // The three text views are checked in the order tvInvite, tvInviteEmptyMsg,
            // tvInviteTitle. When several are absent, the error names tvInvite's id first.
            id = R.id.hU;
            AppCompatTextView tvInviteEmptyMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteEmptyMsg == null) {
                break missingId;
            }

            id = R.id.jU;
            AppCompatTextView tvInviteTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteTitle == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed. The root cast throws ClassCastException
            // if rootView is not a ConstraintLayout.
            return new DialogRoomInviteSpeakBinding((ConstraintLayout) rootView, clContent,
                    clInviteToSpeak, ivInvite, ivInviteEmpty, rvSeatNum, tvInvite, tvInviteEmptyMsg,
                    tvInviteTitle);
        }
        // getResourceName turns the numeric id of the first missing view into its readable
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private DialogRoomInviteSpeakBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clInviteToSpeak,
            @NonNull AppCompatImageView ivInvite, @NonNull AppCompatImageView ivInviteEmpty,
            @NonNull RecyclerView rvSeatNum, @NonNull AppCompatTextView tvInvite,
            @NonNull AppCompatTextView tvInviteEmptyMsg, @NonNull AppCompatTextView tvInviteTitle) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.clInviteToSpeak = clInviteToSpeak;
        this.ivInvite = ivInvite;
        this.ivInviteEmpty = ivInviteEmpty;
        this.rvSeatNum = rvSeatNum;
        this.tvInvite = tvInvite;
        this.tvInviteEmptyMsg = tvInviteEmptyMsg;
        this.tvInviteTitle = tvInviteTitle;
    }
}
