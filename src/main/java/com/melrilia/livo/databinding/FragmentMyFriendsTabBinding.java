/*
 * Wraps R.layout.x7, whose root is a SmartRefreshLayout, in typed fields for a container, a
 * RecyclerView and the refresh layout itself. Both inflate methods end in bind. bind checks two
 * child ids, then treats the root as the refresh layout, so an instance exists only when both
 * children are present.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMyFriendsTabBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final ConstraintLayout feedLivesContainer;

    @NonNull
    public final RecyclerView rvTabItems;

    /**
     * Refers to the same object as rootView. bind casts the root rather than looking up a child,
     * so the refresh wrapper and the root are one view.
     */
    @NonNull
    public final SmartRefreshLayout subTabPullrefresh;

    @NonNull
    public static FragmentMyFriendsTabBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyFriendsTabBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent without attaching, so bind receives the layout root rather
        // than the parent. Attaching with a null parent fails at addView.
        View root = inflater.inflate(R.layout.x7, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyFriendsTabBinding bind(
            @NonNull View rootView) {
        int id;
        missingId:
        {
            // The two lookups run in order. The first id not found is the one left in id when the
            // block is left.
            id = R.id.Wd;
            ConstraintLayout feedLivesContainer = ViewBindings.findChildViewById(rootView, id);
            if (feedLivesContainer != null) {
                id = R.id.sH;
                RecyclerView rvTabItems = ViewBindings.findChildViewById(rootView, id);
                if (rvTabItems != null) {
                    // No lookup for the refresh layout: the root itself is cast. A root of any
                    // other type throws ClassCastException here.
                    SmartRefreshLayout subTabPullrefresh = (SmartRefreshLayout) rootView;

                    return new FragmentMyFriendsTabBinding((SmartRefreshLayout) rootView, feedLivesContainer, rvTabItems, subTabPullrefresh);
                }
            }
        }
        // If R.id.sH is missing, id still holds it, so the message names that resource after
        // "Missing required view with ID: ".
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    private FragmentMyFriendsTabBinding(@NonNull SmartRefreshLayout rootView,
                                        @NonNull ConstraintLayout feedLivesContainer, @NonNull RecyclerView rvTabItems,
                                        @NonNull SmartRefreshLayout subTabPullrefresh) {
        this.rootView = rootView;
        this.feedLivesContainer = feedLivesContainer;
        this.rvTabItems = rvTabItems;
        this.subTabPullrefresh = subTabPullrefresh;
    }
}
