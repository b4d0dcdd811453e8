/*
 * Binds a dialog layout whose fields include plain views and two sub-hierarchies, each wrapped in
 * another binding object. inflate builds the hierarchy and calls bind, which walks the required
 * ids in a fixed order. For the two sub-hierarchies, bind finds the container view and passes it
 * to that binding class's own bind. Only when every lookup succeeds is the immutable holder built.
 * getRoot then returns the ConstraintLayout root, and the list, scroll view and nested bindings
 * are reached through the public fields.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

/**
 * Holds fourteen views and two nested binding objects, none of which can be null in a constructed
 * instance.
 */
public final class DialogCurrentRoomHotBinding implements ViewBinding {
    @NonNull
    public final ImageView closeIV;
    /**
     * This is not a view but the binding that ItemRoomHotPrizeBinding.bind builds over the view
     * found at its id. That view's children are reached through it.
     */
    @NonNull
    public final ItemRoomHotPrizeBinding coinsPrizesView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout countDownView;
    @NonNull
    public final TextView countdownDescTV;
    @NonNull
    public final TextView countdownTV;
    @NonNull
    public final TextView goTV;
    @NonNull
    public final View listBb;
    @NonNull
    public final ImageView listBottomIV;
    @NonNull
    public final ImageView listTopIV;
    @NonNull
    public final RecyclerView mList;
    @NonNull
    public final NestedScrollView mScrollView;
    /**
     * A nested binding built the same way, from the view found at its id by
     * LayoutCurrentRoomHotRankBinding.bind.
     */
    @NonNull
    public final LayoutCurrentRoomHotRankBinding rankView;
    @NonNull
    public final TextView receiveDescTV;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView titleTV;
    @NonNull
    public final ImageView topBgIV;

    @NonNull
    public static DialogCurrentRoomHotBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * attachToParent true requires a non-null viewGroup, because addView is called on it without a
     * check.
     */
    @NonNull
    public static DialogCurrentRoomHotBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the call returns the layout root that bind searches; the
        // parent only provides layout params.
        View view = layoutInflater.inflate(R.layout.n4, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    private DialogCurrentRoomHotBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIV, @NonNull ItemRoomHotPrizeBinding coinsPrizesView, @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout countDownView, @NonNull TextView countdownDescTV, @NonNull TextView countdownTV, @NonNull TextView goTV, @NonNull View listBb, @NonNull ImageView listBottomIV, @NonNull ImageView listTopIV, @NonNull RecyclerView mList, @NonNull NestedScrollView mScrollView, @NonNull LayoutCurrentRoomHotRankBinding rankView, @NonNull TextView receiveDescTV, @NonNull TextView titleTV, @NonNull ImageView topBgIV) {
        this.rootView = rootView;
        this.closeIV = closeIV;
        this.coinsPrizesView = coinsPrizesView;
        this.contentLayout = contentLayout;
        this.countDownView = countDownView;
        this.countdownDescTV = countdownDescTV;
        this.countdownTV = countdownTV;
        this.goTV = goTV;
        this.listBb = listBb;
        this.listBottomIV = listBottomIV;
        this.listTopIV = listTopIV;
        this.mList = mList;
        this.mScrollView = mScrollView;
        this.rankView = rankView;
        this.receiveDescTV = receiveDescTV;
        this.titleTV = titleTV;
        this.topBgIV = topBgIV;
    }

    /**
     * Looks up the required ids in field order and stops at the first that is missing. Any
     * exception from a nested bind passes straight out of this method.
     */
    @NonNull
    public static DialogCurrentRoomHotBinding bind(@NonNull View view) {
        int i = R.id.I8;
        ImageView closeIV = (ImageView) ViewBindings.findChildViewById(view, R.id.I8);
        if (closeIV != null) {
            i = R.id.Y8;
            // Only the container view is checked for presence here; it is then handed whole to the
            // nested bind.
            View coinsPrizesRoot = ViewBindings.findChildViewById(view, R.id.Y8);
            if (coinsPrizesRoot != null) {
                // i is advanced only after the nested bind returns. If it throws, that exception
                // reaches the caller instead of the message below.
                ItemRoomHotPrizeBinding coinsPrizesView = ItemRoomHotPrizeBinding.bind(coinsPrizesRoot);
                i = R.id.la;
                ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.la);
                if (contentLayout != null) {
                    i = R.id.Ca;
                    ConstraintLayout countDownView = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.Ca);
                    if (countDownView != null) {
                        i = R.id.Fa;
                        TextView countdownDescTV = (TextView) ViewBindings.findChildViewById(view, R.id.Fa);
                        if (countdownDescTV != null) {
                            i = R.id.Ha;
                            TextView countdownTV = (TextView) ViewBindings.findChildViewById(view, R.id.Ha);
                            if (countdownTV != null) {
                                i = R.id.Jg;
                                // Cast to plain TextView here, so any TextView subclass declared
                                // at this id is accepted.
                                TextView goTV = (TextView) ViewBindings.findChildViewById(view, R.id.Jg);
                                if (goTV != null) {
                                    i = R.id.Ew;
                                    // Kept as a plain View with no cast, so any view type
                                    // satisfies this lookup.
                                    View listBb = ViewBindings.findChildViewById(view, R.id.Ew);
                                    if (listBb != null) {
                                        i = R.id.Fw;
                                        ImageView listBottomIV = (ImageView) ViewBindings.findChildViewById(view, R.id.Fw);
                                        if (listBottomIV != null) {
                                            i = R.id.Iw;
                                            ImageView listTopIV = (ImageView) ViewBindings.findChildViewById(view, R.id.Iw);
                                            if (listTopIV != null) {
                                                i = R.id.Tx;
                                                RecyclerView mList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.Tx);
                                                if (mList != null) {
                                                    i = R.id.Yx;
                                                    NestedScrollView mScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.Yx);
                                                    if (mScrollView != null) {
                                                        i = R.id.qE;
                                                        View rankRoot = ViewBindings.findChildViewById(view, R.id.qE);
                                                        if (rankRoot != null) {
                                                            // Same pattern as coinsPrizesView: the nested
                                                            // binding is built only once its container has been
                                                            // found.
                                                            LayoutCurrentRoomHotRankBinding rankView = LayoutCurrentRoomHotRankBinding.bind(rankRoot);
                                                            i = R.id.uE;
                                                            TextView receiveDescTV = (TextView) ViewBindings.findChildViewById(view, R.id.uE);
                                                            if (receiveDescTV != null) {
                                                                i = R.id.BO;
                                                                TextView titleTV = (TextView) ViewBindings.findChildViewById(view, R.id.BO);
                                                                if (titleTV != null) {
                                                                    i = R.id.NO;
                                                                    ImageView topBgIV = (ImageView) ViewBindings.findChildViewById(view, R.id.NO);
                                                                    if (topBgIV != null) {
                                                                        // Reached only after all sixteen lookups and both
                                                                        // nested binds have succeeded; the root passed in
                                                                        // becomes rootView.
                                                                        return new DialogCurrentRoomHotBinding((ConstraintLayout) view, closeIV, coinsPrizesView, contentLayout, countDownView, countdownDescTV, countdownTV, goTV, listBb, listBottomIV, listTopIV, mList, mScrollView, rankView, receiveDescTV, titleTV, topBgIV);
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
        // Example: closeIV is found but the view at R.id.Y8 is not. Then i is R.id.Y8,
        // ItemRoomHotPrizeBinding.bind is never called, and the message gives that id's resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
