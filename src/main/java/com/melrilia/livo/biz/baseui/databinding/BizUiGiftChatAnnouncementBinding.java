/*
 * Wraps one announcement layout and gives callers typed references to its nine required child
 * views, so they do not look views up by id themselves. Either inflate method builds the layout
 * from R.layout.S and passes its root to bind. bind resolves each child id in a fixed order and
 * creates the instance through the private constructor, and it can also be called on a view
 * inflated elsewhere. Every reference is final and set once, so an instance stays tied to the one
 * view tree it was bound from.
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
 * Instances come only from bind or inflate, because the constructor is private, and they hold
 * nothing but view references.
 */
public final class BizUiGiftChatAnnouncementBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; it is the same object bind received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested ConstraintLayout found by R.id.F2 among the root's descendants, so it is a
     * different view from rootView.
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
    public final GradientRoundTextView tvChatGiftCount;

    @NonNull
    public final GradientRoundTextView tvChatGiftX;

    @NonNull
    public final AppCompatTextView tvChatMsg;

    @NonNull
    public final AppCompatTextView tvChatName;

    private BizUiGiftChatAnnouncementBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clChatAnnouncement, @NonNull RoundRectImageView ivChatAvatar,
            @NonNull AppCompatImageView ivChatBg, @NonNull AppCompatImageView ivChatGiftIn,
            @NonNull RoundRectImageView ivChatIcon,
            @NonNull GradientRoundTextView tvChatGiftCount,
            @NonNull GradientRoundTextView tvChatGiftX, @NonNull AppCompatTextView tvChatMsg,
            @NonNull AppCompatTextView tvChatName) {
        this.rootView = rootView;
        this.clChatAnnouncement = clChatAnnouncement;
        this.ivChatAvatar = ivChatAvatar;
        this.ivChatBg = ivChatBg;
        this.ivChatGiftIn = ivChatGiftIn;
        this.ivChatIcon = ivChatIcon;
        this.tvChatGiftCount = tvChatGiftCount;
        this.tvChatGiftX = tvChatGiftX;
        this.tvChatMsg = tvChatMsg;
        this.tvChatName = tvChatName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BizUiGiftChatAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root has no layout params from a container until
        // something adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizUiGiftChatAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create layout params suited to it;
        // attaching is left to the explicit addView below so it happens only on request.
        View root = inflater.inflate(R.layout.S, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Needs rootView to be a ConstraintLayout, because it is cast before construction, and needs
     * all nine ids present among its descendants.
     */
    @NonNull
    public static BizUiGiftChatAnnouncementBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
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

            id = R.id.de;
            GradientRoundTextView tvChatGiftCount = ViewBindings.findChildViewById(rootView, id);
            if (tvChatGiftCount == null) {
                break missingId;
            }

            id = R.id.ee;
            GradientRoundTextView tvChatGiftX = ViewBindings.findChildViewById(rootView, id);
            if (tvChatGiftX == null) {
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

            return new BizUiGiftChatAnnouncementBinding((ConstraintLayout) rootView, clChatAnnouncement,
                    ivChatAvatar, ivChatBg, ivChatGiftIn, ivChatIcon, tvChatGiftCount, tvChatGiftX,
                    tvChatMsg, tvChatName);
        }
        // Reached only by a break, with id left at the lookup that failed; if R.id.A6 and R.id.de
        // were both absent, id would be R.id.A6, because checks stop at the first miss.
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins the fixed prefix with that id's resource name, which identifies
        // exactly which child the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
