/*
 * Binds the layout R.layout.V and hands out its seven required children as typed fields. Both
 * inflate overloads produce the root and give it to bind, which looks up R.id.F2, A6, B6, D6, E6,
 * fe and ge in order and builds the instance once every one is found. The ids match the first chat
 * binding minus its two GradientRoundTextView children. A missing child ends binding with a
 * NullPointerException carrying that child's resource name.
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
 * Only bind creates instances, so an existing one always has all seven children set.
 */
public final class BizUiHappyMomentsChatAnnouncementBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the object given to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested ConstraintLayout from R.id.F2, found below the root and so a different view from
     * rootView.
     */
    @NonNull
    public final ConstraintLayout clChatAnnouncement;

    @NonNull
    public final RoundRectImageView ivChatAvatar;

    @NonNull
    public final AppCompatImageView ivChatBg;

    @NonNull
    public final AppCompatImageView ivChatGiftIn;

    @NonNull
    public final RoundRectImageView ivChatIcon;

    @NonNull
    public final AppCompatTextView tvChatMsg;

    @NonNull
    public final AppCompatTextView tvChatName;

    private BizUiHappyMomentsChatAnnouncementBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clChatAnnouncement, @NonNull RoundRectImageView ivChatAvatar,
            @NonNull AppCompatImageView ivChatBg, @NonNull AppCompatImageView ivChatGiftIn,
            @NonNull RoundRectImageView ivChatIcon, @NonNull AppCompatTextView tvChatMsg,
            @NonNull AppCompatTextView tvChatName) {
        this.rootView = rootView;
        this.clChatAnnouncement = clChatAnnouncement;
        this.ivChatAvatar = ivChatAvatar;
        this.ivChatBg = ivChatBg;
        this.ivChatGiftIn = ivChatGiftIn;
        this.ivChatIcon = ivChatIcon;
        this.tvChatMsg = tvChatMsg;
        this.tvChatName = tvChatName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BizUiHappyMomentsChatAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizUiHappyMomentsChatAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the root receive layout params
        // suited to that parent.
        View root = inflater.inflate(R.layout.V, parent, false);
        // Attaching is explicit, so parent must be non-null whenever this is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BizUiHappyMomentsChatAnnouncementBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // id is assigned before each lookup, so a break leaves it pointing at the view that was
        // not found.
        missingId: {
            id = R.id.F2;
            ConstraintLayout clChatAnnouncement = ViewBindings.findChildViewById(rootView, id);
            if (clChatAnnouncement == null) {
                break missingId;
            }

            id = R.id.A6;
            RoundRectImageView ivChatAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivChatAvatar == null) {
                break missingId;
            }

            id = R.id.B6;
            AppCompatImageView ivChatBg = ViewBindings.findChildViewById(rootView, id);
            if (ivChatBg == null) {
                break missingId;
            }

            id = R.id.D6;
            AppCompatImageView ivChatGiftIn = ViewBindings.findChildViewById(rootView, id);
            if (ivChatGiftIn == null) {
                break missingId;
            }

            id = R.id.E6;
            RoundRectImageView ivChatIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivChatIcon == null) {
                break missingId;
            }

            id = R.id.fe;
            AppCompatTextView tvChatMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvChatMsg == null) {
                break missingId;
            }

            id = R.id.ge;
            AppCompatTextView tvChatName = ViewBindings.findChildViewById(rootView, id);
            if (tvChatName == null) {
                break missingId;
            }

            // Throws ClassCastException here if the root is not a ConstraintLayout, even after
            // every lookup succeeded.
            return new BizUiHappyMomentsChatAnnouncementBinding((ConstraintLayout) rootView,
                    clChatAnnouncement, ivChatAvatar, ivChatBg, ivChatGiftIn, ivChatIcon, tvChatMsg,
                    tvChatName);
        }
        // Converts the numeric id into its resource name so the exception shows which child is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
