/*
 * Binds the layout R.layout.T and exposes its eight required children as typed, final fields. Both
 * inflate overloads end in bind, which checks the ids R.id.E2, x6, y6, M6, re, se, te and De in
 * that order and builds the instance only once each one resolves. The first id that does not
 * resolve stops binding with a NullPointerException naming it, so callers never receive a partly
 * filled binding.
 */
package com.melrilia.livo.biz.baseui.databinding;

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

import com.melrilia.livo.biz.baseui.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.melrilia.livo.biz.baseui.views.text.GradientRoundTextView;

/**
 * The private constructor only stores references, so bind is the single place where the layout's
 * structure is checked.
 */
public final class BizUiGiftEmptyBtAnnouncementBinding implements ViewBinding {
    /**
     * The top view of the layout; bind casts whatever view it is given to ConstraintLayout before
     * storing it here.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBaseAnnouncement;

    @NonNull
    public final AppCompatImageView ivAnnouncementBg;

    @NonNull
    public final RoundRectImageView ivAvatar;

    @NonNull
    public final AppCompatImageView ivGiftImage;

    /**
     * Filled from R.id.re; this layout and its sibling tvGiftX (R.id.te) are both
     * GradientRoundTextView, unlike the two AppCompatTextView fields.
     */
    @NonNull
    public final GradientRoundTextView tvGiftCount;

    @NonNull
    public final AppCompatTextView tvGiftMsg;

    @NonNull
    public final GradientRoundTextView tvGiftX;

    @NonNull
    public final AppCompatTextView tvNickname;

    private BizUiGiftEmptyBtAnnouncementBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBaseAnnouncement, @NonNull AppCompatImageView ivAnnouncementBg,
            @NonNull RoundRectImageView ivAvatar, @NonNull AppCompatImageView ivGiftImage,
            @NonNull GradientRoundTextView tvGiftCount, @NonNull AppCompatTextView tvGiftMsg,
            @NonNull GradientRoundTextView tvGiftX, @NonNull AppCompatTextView tvNickname) {
        this.rootView = rootView;
        this.clBaseAnnouncement = clBaseAnnouncement;
        this.ivAnnouncementBg = ivAnnouncementBg;
        this.ivAvatar = ivAvatar;
        this.ivGiftImage = ivGiftImage;
        this.tvGiftCount = tvGiftCount;
        this.tvGiftMsg = tvGiftMsg;
        this.tvGiftX = tvGiftX;
        this.tvNickname = tvNickname;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BizUiGiftEmptyBtAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizUiGiftEmptyBtAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached by the inflater itself; the parent only supplies layout
        // params.
        View root = inflater.inflate(R.layout.T, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BizUiGiftEmptyBtAnnouncementBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Each step sets id before its lookup, so after any break id names the view that was not
        // found.
        missingId: {
            id = R.id.E2;
            ConstraintLayout clBaseAnnouncement = ViewBindings.findChildViewById(rootView, id);
            if (clBaseAnnouncement == null) {
                break missingId;
            }

            id = R.id.x6;
            AppCompatImageView ivAnnouncementBg = ViewBindings.findChildViewById(rootView, id);
            if (ivAnnouncementBg == null) {
                break missingId;
            }

            id = R.id.y6;
            RoundRectImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.M6;
            AppCompatImageView ivGiftImage = ViewBindings.findChildViewById(rootView, id);
            if (ivGiftImage == null) {
                break missingId;
            }

            id = R.id.re;
            GradientRoundTextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftCount == null) {
                break missingId;
            }

            id = R.id.se;
            AppCompatTextView tvGiftMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftMsg == null) {
                break missingId;
            }

            id = R.id.te;
            GradientRoundTextView tvGiftX = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftX == null) {
                break missingId;
            }

            id = R.id.De;
            AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, even when
            // every child was found.
            return new BizUiGiftEmptyBtAnnouncementBinding((ConstraintLayout) rootView, clBaseAnnouncement,
                    ivAnnouncementBg, ivAvatar, ivGiftImage, tvGiftCount, tvGiftMsg, tvGiftX,
                    tvNickname);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
