/*
 * Wraps the receive-red-packet dialog layout and keeps direct references to its eleven required
 * child views and its ConstraintLayout root. Both inflate overloads build the view tree and pass
 * it to bind. bind looks up each child by ID in a fixed order and constructs the object only when
 * every lookup succeeds. Otherwise it throws an exception naming the first ID it could not find.
 * Callers then use the public final fields instead of searching the tree themselves.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class DialogReceiveRedPacketBinding implements ViewBinding {
    /**
     * Root of the inflated tree, exposed through getRoot. The cast in bind requires the layout's
     * root element to be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each child field is final and is assigned once in the private constructor from a lookup
     * already checked for null, so no field is null on a constructed instance.
     */
    @NonNull
    public final CircleImageView avatarIV;

    @NonNull
    public final ImageView closeIV;

    @NonNull
    public final ImageView coinsLogoIV;

    @NonNull
    public final TextView coinsTV;

    @NonNull
    public final LinearLayout contentFailedLL;

    @NonNull
    public final TextView contentFailedTV;

    @NonNull
    public final LinearLayout contentSuccessLL;

    @NonNull
    public final TextView detailTV;

    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final TextView nicknameTV;

    @NonNull
    public final TextView thanksTV;

    /**
     * Inflates with no parent, so the root gets no LayoutParams from a container and stays
     * detached until the caller adds getRoot somewhere.
     */
    @NonNull
    public static DialogReceiveRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Narrows ViewBinding.getRoot from View to ConstraintLayout and returns the same instance that
     * was passed to the constructor.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates against parent so the root's layout attributes yield LayoutParams suited to it.
     * attachToRoot is false, so inflate returns the layout root rather than the parent, and
     * attaching is done by hand below.
     */
    @NonNull
    public static DialogReceiveRedPacketBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.n5, parent, false);
        // If attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts an already inflated tree. rootView must be a ConstraintLayout containing every child
     * ID checked below, or this method throws.
     */
    @NonNull
    public static DialogReceiveRedPacketBinding bind(@NonNull View rootView) {
        // id always holds the ID currently being looked up, so the exception at the end reports
        // exactly the view that failed. For example, if avatarIV is found but the R.id.I8 lookup
        // returns null, id is still R.id.I8 and no later lookup runs.
        int id = R.id.y2;
        // findChildViewById searches the children of rootView, so the root's own ID never
        // satisfies a lookup.
        CircleImageView avatarIV = ViewBindings.findChildViewById(rootView, R.id.y2);
        if (avatarIV != null) {
            id = R.id.I8;
            ImageView closeIV = ViewBindings.findChildViewById(rootView, R.id.I8);
            if (closeIV != null) {
                id = R.id.X8;
                ImageView coinsLogoIV = ViewBindings.findChildViewById(rootView, R.id.X8);
                if (coinsLogoIV != null) {
                    id = R.id.Z8;
                    TextView coinsTV = ViewBindings.findChildViewById(rootView, R.id.Z8);
                    if (coinsTV != null) {
                        id = R.id.ia;
                        LinearLayout contentFailedLL = ViewBindings.findChildViewById(rootView, R.id.ia);
                        if (contentFailedLL != null) {
                            id = R.id.ja;
                            TextView contentFailedTV = ViewBindings.findChildViewById(rootView, R.id.ja);
                            if (contentFailedTV != null) {
                                id = R.id.oa;
                                LinearLayout contentSuccessLL = ViewBindings.findChildViewById(rootView, R.id.oa);
                                if (contentSuccessLL != null) {
                                    id = R.id.zb;
                                    TextView detailTV = ViewBindings.findChildViewById(rootView, R.id.zb);
                                    if (detailTV != null) {
                                        id = R.id.my;
                                        LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, R.id.my);
                                        if (mainLayout != null) {
                                            id = R.id.QA;
                                            TextView nicknameTV = ViewBindings.findChildViewById(rootView, R.id.QA);
                                            if (nicknameTV != null) {
                                                id = R.id.bO;
                                                TextView thanksTV = ViewBindings.findChildViewById(rootView, R.id.bO);
                                                if (thanksTV != null) {
                                                    // Reached only when all eleven lookups succeeded.
                                                    // The cast throws ClassCastException if the layout
                                                    // root is any other view type.
                                                    return new DialogReceiveRedPacketBinding((ConstraintLayout) rootView, avatarIV, closeIV, coinsLogoIV, coinsTV, contentFailedLL, contentFailedTV, contentSuccessLL, detailTV, mainLayout, nicknameTV, thanksTV);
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
        // Reached after the first failed lookup. getResourceName turns the numeric ID into its
        // package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private DialogReceiveRedPacketBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircleImageView avatarIV, @NonNull ImageView closeIV,
            @NonNull ImageView coinsLogoIV, @NonNull TextView coinsTV,
            @NonNull LinearLayout contentFailedLL, @NonNull TextView contentFailedTV,
            @NonNull LinearLayout contentSuccessLL, @NonNull TextView detailTV,
            @NonNull LinearLayout mainLayout, @NonNull TextView nicknameTV,
            @NonNull TextView thanksTV) {
        this.rootView = rootView;
        this.avatarIV = avatarIV;
        this.closeIV = closeIV;
        this.coinsLogoIV = coinsLogoIV;
        this.coinsTV = coinsTV;
        this.contentFailedLL = contentFailedLL;
        this.contentFailedTV = contentFailedTV;
        this.contentSuccessLL = contentSuccessLL;
        this.detailTV = detailTV;
        this.mainLayout = mainLayout;
        this.nicknameTV = nicknameTV;
        this.thanksTV = thanksTV;
    }
}
