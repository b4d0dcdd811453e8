/*
 * Wraps the view tree inflated from R.layout.w7 in typed, final fields, so callers can reach its
 * nineteen child views without repeated lookups. Both inflate methods end in bind. Callers that
 * already hold an inflated root can call bind directly. bind looks up every child id in a fixed
 * order and builds an instance only when all of them are found, so every public field of a live
 * instance is non-null. A missing view raises NullPointerException instead. An instance keeps no
 * state beyond these references, so it stays tied to the one view tree it was built from.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.text.GradientTextView;

/**
 * 超级礼包 My Coins 里的超级礼包 Fragment
 */
public final class FragmentMyCoinsSuperGiftBinding implements ViewBinding {
    /**
     * Private top view of the layout, exposed through getRoot. bind casts the root to
     * ConstraintLayout, so the layout's outermost element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView giftBagCoinsLogoIV;

    /**
     * A project-specific text view class. The generic lookup in bind takes its type from the
     * receiving variable, so the view carrying this id must really be a GradientTextView, or the
     * assignment throws ClassCastException.
     */
    @NonNull
    public final GradientTextView giftBagDaysTV;

    @NonNull
    public final AppCompatImageView giftBagLogoIV;

    @NonNull
    public final AppCompatTextView giftBagNameTV;

    @NonNull
    public final AppCompatImageView giftBagRightIV;

    @NonNull
    public final AppCompatTextView giftBagTipsTV;

    @NonNull
    public final AppCompatTextView giftBagTotalCoinsTV;

    /**
     * A ConstraintLayout Group holds no children of its own. Changing its visibility applies to
     * every view it references in the layout, so those views show or hide together.
     */
    @NonNull
    public final Group groupReceived;

    @NonNull
    public final AppCompatImageView ivBottomBt;

    @NonNull
    public final AppCompatImageView ivBottomBtReceived;

    /**
     * The binding only finds this list. The caller must still give it a layout manager and an
     * adapter before any rows appear.
     */
    @NonNull
    public final RecyclerView rvSuperGiftContent;

    @NonNull
    public final AppCompatTextView tvBottomReceived;

    /**
     * This field and the three that follow share one type and differ only by their ids (PQ, QQ,
     * RQ, SQ in bind). A swapped id or constructor argument would still compile but point at the
     * wrong view.
     */
    @NonNull
    public final AppCompatTextView tvBtText1;

    @NonNull
    public final AppCompatTextView tvBtText2;

    @NonNull
    public final AppCompatTextView tvBtText3;

    @NonNull
    public final AppCompatTextView tvBtText4;

    @NonNull
    public final AppCompatTextView tvReceivedCount;

    @NonNull
    public final AppCompatTextView tvSuperGiftMsg;

    @NonNull
    public final AppCompatTextView tvSuperGiftTitle;

    /**
     * Inflates with no parent and no attachment. The caller must add the root to a container
     * later, for example by returning it from a fragment's view creation.
     */
    @NonNull
    public static FragmentMyCoinsSuperGiftBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns the same root object on every call, the one passed to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyCoinsSuperGiftBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent but false lets the inflater size the root's layout params against the
        // parent without adding it. If true were passed here, the call would return the parent
        // instead of the layout root, and bind would search the wrong tree.
        View root = inflater.inflate(R.layout.w7, parent, false);
        // A caller that passes true must also pass a non-null parent, because the root is added to
        // it here.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths funnel into bind, so the missing-view check runs the same way however
        // the root was obtained.
        return bind(root);
    }

    @NonNull
    public static FragmentMyCoinsSuperGiftBinding bind(
            @NonNull View rootView) {
        // Holds the id most recently tried, so the throw after the block can name the exact view
        // that was not found.
        int id;
        // The labelled block only groups the nested checks. Any null result falls out of the
        // nesting and reaches the throw; only a full run of successful lookups returns.
        missingId:
        {
            id = R.id.Nf;
            // findChildViewById searches below rootView, and the lookups run in field order. The
            // first missing id stops the chain, and no later id is checked.
            AppCompatImageView giftBagCoinsLogoIV = ViewBindings.findChildViewById(rootView, id);
            if (giftBagCoinsLogoIV != null) {
                id = R.id.Pf;
                GradientTextView giftBagDaysTV = ViewBindings.findChildViewById(rootView, id);
                if (giftBagDaysTV != null) {
                    id = R.id.Tf;
                    AppCompatImageView giftBagLogoIV = ViewBindings.findChildViewById(rootView, id);
                    if (giftBagLogoIV != null) {
                        id = R.id.Uf;
                        AppCompatTextView giftBagNameTV = ViewBindings.findChildViewById(rootView, id);
                        if (giftBagNameTV != null) {
                            id = R.id.bg;
                            AppCompatImageView giftBagRightIV = ViewBindings.findChildViewById(rootView, id);
                            if (giftBagRightIV != null) {
                                id = R.id.cg;
                                AppCompatTextView giftBagTipsTV = ViewBindings.findChildViewById(rootView, id);
                                if (giftBagTipsTV != null) {
                                    id = R.id.dg;
                                    AppCompatTextView giftBagTotalCoinsTV = ViewBindings.findChildViewById(rootView, id);
                                    if (giftBagTotalCoinsTV != null) {
                                        id = R.id.ni;
                                        // A Group found by id here still resolves its referenced
                                        // views later, inside the ConstraintLayout, not during
                                        // bind.
                                        Group groupReceived = ViewBindings.findChildViewById(rootView, id);
                                        if (groupReceived != null) {
                                            id = R.id.So;
                                            AppCompatImageView ivBottomBt = ViewBindings.findChildViewById(rootView, id);
                                            if (ivBottomBt != null) {
                                                id = R.id.To;
                                                AppCompatImageView ivBottomBtReceived = ViewBindings.findChildViewById(rootView, id);
                                                if (ivBottomBtReceived != null) {
                                                    id = R.id.pH;
                                                    // Looked up like the plain views. The list is
                                                    // returned empty and unconfigured.
                                                    RecyclerView rvSuperGiftContent = ViewBindings.findChildViewById(rootView, id);
                                                    if (rvSuperGiftContent != null) {
                                                        id = R.id.NQ;
                                                        AppCompatTextView tvBottomReceived = ViewBindings.findChildViewById(rootView, id);
                                                        if (tvBottomReceived != null) {
                                                            id = R.id.PQ;
                                                            AppCompatTextView tvBtText1 = ViewBindings.findChildViewById(rootView, id);
                                                            if (tvBtText1 != null) {
                                                                id = R.id.QQ;
                                                                AppCompatTextView tvBtText2 = ViewBindings.findChildViewById(rootView, id);
                                                                if (tvBtText2 != null) {
                                                                    id = R.id.RQ;
                                                                    AppCompatTextView tvBtText3 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvBtText3 != null) {
                                                                        id = R.id.SQ;
                                                                        AppCompatTextView tvBtText4 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvBtText4 != null) {
                                                                            id = R.id.MW;
                                                                            AppCompatTextView tvReceivedCount = ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvReceivedCount != null) {
                                                                                id = R.id.EY;
                                                                                AppCompatTextView tvSuperGiftMsg = ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvSuperGiftMsg != null) {
                                                                                    id = R.id.FY;
                                                                                    AppCompatTextView tvSuperGiftTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvSuperGiftTitle != null) {
                                                                                        // The cast of rootView runs only after every child
                                                                                        // is found. If the layout's root is not a
                                                                                        // ConstraintLayout, this throws ClassCastException
                                                                                        // even though all nineteen lookups succeeded.
                                                                                        return new FragmentMyCoinsSuperGiftBinding((ConstraintLayout) rootView, giftBagCoinsLogoIV, giftBagDaysTV, giftBagLogoIV, giftBagNameTV, giftBagRightIV, giftBagTipsTV, giftBagTotalCoinsTV, groupReceived, ivBottomBt, ivBottomBtReceived, rvSuperGiftContent, tvBottomReceived, tvBtText1, tvBtText2, tvBtText3, tvBtText4, tvReceivedCount, tvSuperGiftMsg, tvSuperGiftTitle);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every id through R.id.ni is found but R.id.So is not, id still holds
        // R.id.So. The message then reads "Missing required view with ID: " followed by that id's
        // full resource name, in package:id/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Private, so bind is the only way to create an instance. Arguments must stay in the same
     * order as the call in bind, because many neighbours share a type and a swap would compile
     * unnoticed.
     */
    private FragmentMyCoinsSuperGiftBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView giftBagCoinsLogoIV,
            @NonNull GradientTextView giftBagDaysTV,
            @NonNull AppCompatImageView giftBagLogoIV,
            @NonNull AppCompatTextView giftBagNameTV,
            @NonNull AppCompatImageView giftBagRightIV,
            @NonNull AppCompatTextView giftBagTipsTV,
            @NonNull AppCompatTextView giftBagTotalCoinsTV,
            @NonNull Group groupReceived,
            @NonNull AppCompatImageView ivBottomBt,
            @NonNull AppCompatImageView ivBottomBtReceived,
            @NonNull RecyclerView rvSuperGiftContent,
            @NonNull AppCompatTextView tvBottomReceived,
            @NonNull AppCompatTextView tvBtText1,
            @NonNull AppCompatTextView tvBtText2,
            @NonNull AppCompatTextView tvBtText3,
            @NonNull AppCompatTextView tvBtText4,
            @NonNull AppCompatTextView tvReceivedCount,
            @NonNull AppCompatTextView tvSuperGiftMsg,
            @NonNull AppCompatTextView tvSuperGiftTitle) {
        this.rootView = rootView;
        this.giftBagCoinsLogoIV = giftBagCoinsLogoIV;
        this.giftBagDaysTV = giftBagDaysTV;
        this.giftBagLogoIV = giftBagLogoIV;
        this.giftBagNameTV = giftBagNameTV;
        this.giftBagRightIV = giftBagRightIV;
        this.giftBagTipsTV = giftBagTipsTV;
        this.giftBagTotalCoinsTV = giftBagTotalCoinsTV;
        this.groupReceived = groupReceived;
        this.ivBottomBt = ivBottomBt;
        this.ivBottomBtReceived = ivBottomBtReceived;
        this.rvSuperGiftContent = rvSuperGiftContent;
        this.tvBottomReceived = tvBottomReceived;
        this.tvBtText1 = tvBtText1;
        this.tvBtText2 = tvBtText2;
        this.tvBtText3 = tvBtText3;
        this.tvBtText4 = tvBtText4;
        this.tvReceivedCount = tvReceivedCount;
        this.tvSuperGiftMsg = tvSuperGiftMsg;
        this.tvSuperGiftTitle = tvSuperGiftTitle;
    }
}
