/*
 * Gives typed access to the twelve required child views of one dialog layout. inflate builds the
 * hierarchy from the layout resource and delegates to bind. bind finds each child by id in a fixed
 * order, casts it, and builds the holder only when every lookup succeeds; otherwise it throws,
 * naming the first missing id. The fields are final and non-null for the life of the instance, and
 * getRoot returns the ConstraintLayout root for the caller to display.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.CircleImageView;
import com.melrilia.livo.biz.baseui.views.text.GradientTextView;
import com.melrilia.livo.biz.baseui.widget.main.SexColorView;

/**
 * Instances come only from bind through the private constructor, so code that receives one can use
 * every field without null checks.
 */
public final class DialogCurrentRedPacketBinding implements ViewBinding {
    @NonNull
    public final CircleImageView avatarIV;
    @NonNull
    public final ImageView bgIV;
    @NonNull
    public final TextView bottomTV;
    @NonNull
    public final ImageView closeIV;
    @NonNull
    public final TextView countdownTV;
    @NonNull
    public final TextView decoTV;
    @NonNull
    public final ImageView goBgIV;
    @NonNull
    public final GradientTextView goTV;
    @NonNull
    public final FrameLayout goView;
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final TextView nicknameTV;
    /**
     * This is the same object that was passed to bind, cast to ConstraintLayout. It is private and
     * exposed through getRoot as ViewBinding requires.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final SexColorView sexView;

    /**
     * With no parent, the root's layout_ attributes are not turned into layout params and nothing
     * is attached.
     */
    @NonNull
    public static DialogCurrentRedPacketBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * When attachToParent is true, viewGroup must be non-null, since addView is called on it
     * directly.
     */
    @NonNull
    public static DialogCurrentRedPacketBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here, so the call returns the layout root itself, which
        // bind needs. The parent only supplies layout params.
        View view = layoutInflater.inflate(R.layout.m4, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    private DialogCurrentRedPacketBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView avatarIV, @NonNull ImageView bgIV, @NonNull TextView bottomTV, @NonNull ImageView closeIV, @NonNull TextView countdownTV, @NonNull TextView decoTV, @NonNull ImageView goBgIV, @NonNull GradientTextView goTV, @NonNull FrameLayout goView, @NonNull LinearLayout mainLayout, @NonNull TextView nicknameTV, @NonNull SexColorView sexView) {
        this.rootView = rootView;
        this.avatarIV = avatarIV;
        this.bgIV = bgIV;
        this.bottomTV = bottomTV;
        this.closeIV = closeIV;
        this.countdownTV = countdownTV;
        this.decoTV = decoTV;
        this.goBgIV = goBgIV;
        this.goTV = goTV;
        this.goView = goView;
        this.mainLayout = mainLayout;
        this.nicknameTV = nicknameTV;
        this.sexView = sexView;
    }

    /**
     * Lookups follow field order and end at the first miss. A child whose type differs from its
     * cast throws ClassCastException instead of producing the message below.
     */
    @NonNull
    public static DialogCurrentRedPacketBinding bind(@NonNull View view) {
        // i is updated before each lookup, so it always names the view that came back null.
        int i = R.id.y2;
        CircleImageView avatarIV = (CircleImageView) ViewBindings.findChildViewById(view, R.id.y2);
        if (avatarIV != null) {
            i = R.id.i3;
            ImageView bgIV = (ImageView) ViewBindings.findChildViewById(view, R.id.i3);
            if (bgIV != null) {
                i = R.id.a4;
                TextView bottomTV = (TextView) ViewBindings.findChildViewById(view, R.id.a4);
                if (bottomTV != null) {
                    i = R.id.I8;
                    ImageView closeIV = (ImageView) ViewBindings.findChildViewById(view, R.id.I8);
                    if (closeIV != null) {
                        i = R.id.Ha;
                        TextView countdownTV = (TextView) ViewBindings.findChildViewById(view, R.id.Ha);
                        if (countdownTV != null) {
                            i = R.id.ib;
                            TextView decoTV = (TextView) ViewBindings.findChildViewById(view, R.id.ib);
                            if (decoTV != null) {
                                i = R.id.Gg;
                                ImageView goBgIV = (ImageView) ViewBindings.findChildViewById(view, R.id.Gg);
                                if (goBgIV != null) {
                                    i = R.id.Jg;
                                    // The view at this id is cast to the custom GradientTextView
                                    // type, so the layout must declare that class, or a subclass,
                                    // there.
                                    GradientTextView goTV = (GradientTextView) ViewBindings.findChildViewById(view, R.id.Jg);
                                    if (goTV != null) {
                                        i = R.id.Kg;
                                        FrameLayout goView = (FrameLayout) ViewBindings.findChildViewById(view, R.id.Kg);
                                        if (goView != null) {
                                            i = R.id.my;
                                            LinearLayout mainLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.my);
                                            if (mainLayout != null) {
                                                i = R.id.QA;
                                                TextView nicknameTV = (TextView) ViewBindings.findChildViewById(view, R.id.QA);
                                                if (nicknameTV != null) {
                                                    i = R.id.iJ;
                                                    SexColorView sexView = (SexColorView) ViewBindings.findChildViewById(view, R.id.iJ);
                                                    if (sexView != null) {
                                                        // This is the only path that returns: all twelve
                                                        // children were found, and view itself becomes the
                                                        // root.
                                                        return new DialogCurrentRedPacketBinding((ConstraintLayout) view, avatarIV, bgIV, bottomTV, closeIV, countdownTV, decoTV, goBgIV, goTV, goView, mainLayout, nicknameTV, sexView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: avatarIV and bgIV are found but bottomTV is not. Then i holds R.id.a4, and the
        // message ends with that id's resource name. closeIV and the later views are never looked
        // up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
