/*
 * Binds the layout R.layout.W and exposes its six required children through final fields. inflate
 * creates the root, optionally adds it to a parent, and calls bind, which checks R.id.E2, x6, y6,
 * M6, se and De in that order. Only after all six resolve does bind construct the instance, so a
 * binding never has a null field. These are the base ids shared with the other announcement
 * bindings, without their extra gift and count views.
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

/**
 * Instances come only from bind; the class holds no state besides the view references.
 */
public final class BizUiHappyMomentsEmptyBtAnnouncementBinding implements ViewBinding {
    /**
     * Exposed through getRoot; it is the view bind received, cast to ConstraintLayout.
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

    @NonNull
    public final AppCompatTextView tvGiftMsg;

    @NonNull
    public final AppCompatTextView tvNickname;

    private BizUiHappyMomentsEmptyBtAnnouncementBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBaseAnnouncement, @NonNull AppCompatImageView ivAnnouncementBg,
            @NonNull RoundRectImageView ivAvatar, @NonNull AppCompatImageView ivGiftImage,
            @NonNull AppCompatTextView tvGiftMsg, @NonNull AppCompatTextView tvNickname) {
        this.rootView = rootView;
        this.clBaseAnnouncement = clBaseAnnouncement;
        this.ivAnnouncementBg = ivAnnouncementBg;
        this.ivAvatar = ivAvatar;
        this.ivGiftImage = ivGiftImage;
        this.tvGiftMsg = tvGiftMsg;
        this.tvNickname = tvNickname;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BizUiHappyMomentsEmptyBtAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is unattached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizUiHappyMomentsEmptyBtAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is decided by attachToParent below.
        View root = inflater.inflate(R.layout.W, parent, false);
        // Requires a non-null parent when true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BizUiHappyMomentsEmptyBtAnnouncementBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Checks stop at the first null; if y6 and De were both absent, the message would name y6.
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

            id = R.id.se;
            AppCompatTextView tvGiftMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftMsg == null) {
                break missingId;
            }

            id = R.id.De;
            AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            // The cast is the final check, throwing ClassCastException for a root of any other
            // type.
            return new BizUiHappyMomentsEmptyBtAnnouncementBinding((ConstraintLayout) rootView,
                    clBaseAnnouncement, ivAnnouncementBg, ivAvatar, ivGiftImage, tvGiftMsg,
                    tvNickname);
        }
        // id still holds the failed lookup, and its resource name completes the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
