/*
 * Binds a chat row rooted in a ConstraintLayout to six required descendants: a LinearLayout, a
 * FrameLayout, two TextViews, a CircleImageView and an SVGAImageView. inflate creates the row and
 * hands it to bind, which looks up each descendant by id in a fixed order and stops at the first
 * one not found. A returned binding therefore has every field non-null, and because the fields are
 * final, one binding refers to one view tree for its whole life.
 */
package com.melrilia.livo.biz.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.round.CircleImageView;
import com.melrilia.livo.biz.im.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class BizImContentLeftBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout cloudDataLL;

    @NonNull
    public final FrameLayout contentFL;

    @NonNull
    public final TextView diamondTV;

    @NonNull
    public final CircleImageView imgChatAvatar;

    @NonNull
    public final SVGAImageView mSVGAImage;

    @NonNull
    public final TextView tvChatTime;

    @NonNull
    public static BizImContentLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BizImContentLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the row's own ConstraintLayout as the result, which bind casts;
        // parent still supplies layout params when it is non-null.
        View root = inflater.inflate(R.layout.j0, parent, false);
        if (attachToParent) {

            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    private BizImContentLeftBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout cloudDataLL, @NonNull FrameLayout contentFL,
            @NonNull TextView diamondTV, @NonNull CircleImageView imgChatAvatar,
            @NonNull SVGAImageView mSVGAImage, @NonNull TextView tvChatTime) {
        this.rootView = rootView;
        this.cloudDataLL = cloudDataLL;
        this.contentFL = contentFL;
        this.diamondTV = diamondTV;
        this.imgChatAvatar = imgChatAvatar;
        this.mSVGAImage = mSVGAImage;
        this.tvChatTime = tvChatTime;
    }

    @NonNull
    public static BizImContentLeftBinding bind(@NonNull View rootView) {

        int id;
        // Ids are checked in field order, and the search stops at the first gap. If both diamondTV
        // and tvChatTime were missing, id would hold R.id.i6 at the throw.
        missingId: {
            id = R.id.u4;
            LinearLayout cloudDataLL = ViewBindings.findChildViewById(rootView, id);
            if (cloudDataLL == null) {
                break missingId;
            }

            id = R.id.n5;
            FrameLayout contentFL = ViewBindings.findChildViewById(rootView, id);
            if (contentFL == null) {
                break missingId;
            }

            id = R.id.i6;
            TextView diamondTV = ViewBindings.findChildViewById(rootView, id);
            if (diamondTV == null) {
                break missingId;
            }

            id = R.id.ua;
            CircleImageView imgChatAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imgChatAvatar == null) {
                break missingId;
            }

            id = R.id.ke;
            SVGAImageView mSVGAImage = ViewBindings.findChildViewById(rootView, id);
            if (mSVGAImage == null) {
                break missingId;
            }

            id = R.id.Nm;
            TextView tvChatTime = ViewBindings.findChildViewById(rootView, id);
            if (tvChatTime == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; the root must be a ConstraintLayout or
            // the cast throws ClassCastException.
            return new BizImContentLeftBinding((ConstraintLayout) rootView, cloudDataLL, contentFL,
                    diamondTV, imgChatAvatar, mSVGAImage, tvChatTime);
        }
        // getResourceName turns the numeric id back into its full resource name for the exception
        // message; this line runs only after a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
