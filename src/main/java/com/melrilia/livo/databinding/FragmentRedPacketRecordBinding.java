/*
 * Wraps R.layout.D7 in typed fields for a container, a list and the root SmartRefreshLayout. Both
 * inflate methods end in bind. bind looks up two children and casts the root, and an instance
 * exists only when both children are found.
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

public final class FragmentRedPacketRecordBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final ConstraintLayout feedLivesContainer;

    @NonNull
    public final RecyclerView mList;

    /**
     * The same object as rootView, filled by casting the root in bind rather than by an id lookup.
     */
    @NonNull
    public final SmartRefreshLayout srl;

    @NonNull
    public static FragmentRedPacketRecordBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRedPacketRecordBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root proper layout params while
        // still returning the layout root. Attaching happens below and requires a non-null parent.
        View root = inflater.inflate(R.layout.D7, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRedPacketRecordBinding bind(
            @NonNull View rootView) {
        int id;
        missingId:
        {
            // These ids match the ones used by the planting-record binding. Because the search is
            // limited to this root, the shared ids do not collide.
            id = R.id.Wd;
            ConstraintLayout feedLivesContainer = ViewBindings.findChildViewById(rootView, id);
            if (feedLivesContainer != null) {
                id = R.id.Tx;
                RecyclerView mList = ViewBindings.findChildViewById(rootView, id);
                if (mList != null) {
                    // The root must be a SmartRefreshLayout, or this cast throws
                    // ClassCastException after both lookups have succeeded.
                    SmartRefreshLayout srl = (SmartRefreshLayout) rootView;

                    return new FragmentRedPacketRecordBinding((SmartRefreshLayout) rootView, feedLivesContainer, mList, srl);
                }
            }
        }
        // If R.id.Wd is missing, id still holds it and the message names it. The list lookup is
        // then never attempted.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    private FragmentRedPacketRecordBinding(@NonNull SmartRefreshLayout rootView,
                                           @NonNull ConstraintLayout feedLivesContainer, @NonNull RecyclerView mList,
                                           @NonNull SmartRefreshLayout srl) {
        this.rootView = rootView;
        this.feedLivesContainer = feedLivesContainer;
        this.mList = mList;
        this.srl = srl;
    }
}
