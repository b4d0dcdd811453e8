/*
 * Binds the layout R.layout.U and exposes seven required children, among them ivGiftGo, which the
 * other layouts with the same base ids do not have. The inflate methods inflate and optionally
 * attach the root, then call bind, which looks up R.id.E2, x6, y6, L6, M6, se and De in that
 * order. Only when all seven are found does bind call the private constructor; otherwise it
 * throws, naming the first missing id.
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
 * Holds no state beyond the final view references set at construction.
 */
public final class BizUiHappyMomentsAnnouncementBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBaseAnnouncement;

    @NonNull
    public final AppCompatImageView ivAnnouncementBg;

    @NonNull
    public final RoundRectImageView ivAvatar;

    /**
     * Filled from R.id.L6, checked between the avatar and the gift image.
     */
    @NonNull
    public final AppCompatImageView ivGiftGo;

    @NonNull
    public final AppCompatImageView ivGiftImage;

    @NonNull
    public final AppCompatTextView tvGiftMsg;

    @NonNull
    public final AppCompatTextView tvNickname;

    private BizUiHappyMomentsAnnouncementBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBaseAnnouncement, @NonNull AppCompatImageView ivAnnouncementBg,
            @NonNull RoundRectImageView ivAvatar, @NonNull AppCompatImageView ivGiftGo,
            @NonNull AppCompatImageView ivGiftImage, @NonNull AppCompatTextView tvGiftMsg,
            @NonNull AppCompatTextView tvNickname) {
        this.rootView = rootView;
        this.clBaseAnnouncement = clBaseAnnouncement;
        this.ivAnnouncementBg = ivAnnouncementBg;
        this.ivAvatar = ivAvatar;
        this.ivGiftGo = ivGiftGo;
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
    public static BizUiHappyMomentsAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, leaving the root unattached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizUiHappyMomentsAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only shapes the root's layout params here; attaching happens on the
        // next lines.
        View root = inflater.inflate(R.layout.U, parent, false);
        // A null parent with attachToParent true fails on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BizUiHappyMomentsAnnouncementBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Lookups run in a fixed order; for example, if L6 and se were both missing, the exception
        // would name L6.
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

            id = R.id.L6;
            AppCompatImageView ivGiftGo = ViewBindings.findChildViewById(rootView, id);
            if (ivGiftGo == null) {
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

            // The cast is the last check and throws ClassCastException if the root is some other
            // view type.
            return new BizUiHappyMomentsAnnouncementBinding((ConstraintLayout) rootView, clBaseAnnouncement,
                    ivAnnouncementBg, ivAvatar, ivGiftGo, ivGiftImage, tvGiftMsg, tvNickname);
        }
        // Reached only through a break, so id always holds the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
