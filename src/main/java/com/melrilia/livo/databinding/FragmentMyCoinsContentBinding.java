/*
 * Binds a ConstraintLayout-rooted layout that holds a CardView, a RecyclerView and a background
 * view. inflate builds the tree and bind resolves the three children by ID, throwing with the
 * first missing ID's name. The root is reused as clRoot, so clRoot and getRoot refer to the same
 * layout.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class FragmentMyCoinsContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardContent;

    /**
     * Filled from the root by a cast in bind, not by an ID lookup, so it is the same instance as
     * rootView.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final RecyclerView mList;

    @NonNull
    public final View vBg;

    @NonNull
    public static FragmentMyCoinsContentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The parent is handed to the inflater only for layout params. attachToParent true adds the
     * root through addView, which requires a non-null viewGroup.
     */
    @NonNull
    public static FragmentMyCoinsContentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.v7, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    private FragmentMyCoinsContentBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardContent, @NonNull ConstraintLayout clRoot, @NonNull RecyclerView mList, @NonNull View vBg) {
        this.rootView = rootView;
        this.cardContent = cardContent;
        this.clRoot = clRoot;
        this.mList = mList;
        this.vBg = vBg;
    }

    @NonNull
    public static FragmentMyCoinsContentBinding bind(@NonNull View view) {
        // i follows each lookup, x5 then Tx then n10, so the thrown message names the first child
        // that was missing.
        int i = R.id.x5;
        CardView cardContent = (CardView) ViewBindings.findChildViewById(view, R.id.x5);
        if (cardContent != null) {
            // The cast runs as soon as cardContent is found and leaves i unchanged. A root of the
            // wrong type throws ClassCastException here even if later children are also missing.
            ConstraintLayout clRoot = (ConstraintLayout) view;
            i = R.id.Tx;
            RecyclerView mList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.Tx);
            if (mList != null) {
                i = R.id.n10;
                View vBg = ViewBindings.findChildViewById(view, R.id.n10);
                if (vBg != null) {
                    // clRoot is passed twice, once as rootView and once as the clRoot field.
                    return new FragmentMyCoinsContentBinding(clRoot, cardContent, clRoot, mList, vBg);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
