/*
 * Wraps R.layout.y7 in typed fields for a container, a list, two text views and the root
 * SmartRefreshLayout. Both inflate methods end in bind. bind checks four child ids and casts the
 * root, so every field of an instance is non-null and the refresh layout is the same object as the
 * root.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 种树记录 Fragment
 */
public final class FragmentPlantingRecordBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final ConstraintLayout feedLivesContainer;

    @NonNull
    public final RecyclerView mList;

    /**
     * The same object as rootView, kept under its own name because bind assigns the cast root to
     * it.
     */
    @NonNull
    public final SmartRefreshLayout srl;

    @NonNull
    public final TextView titleTV;

    @NonNull
    public final TextView totalCountTV;

    @NonNull
    public static FragmentPlantingRecordBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPlantingRecordBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is given only for layout params. Attaching is a separate step, so bind always
        // gets the layout root. A true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.y7, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPlantingRecordBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The id R.id.Wd is also used by other bindings here. Ids need only be unique within
            // one layout, and findChildViewById searches only below this root.
            id = R.id.Wd;
            ConstraintLayout feedLivesContainer = ViewBindings.findChildViewById(rootView, id);
            if (feedLivesContainer != null) {
                id = R.id.Tx;
                RecyclerView mList = ViewBindings.findChildViewById(rootView, id);
                if (mList != null) {
                    // The cast sits between the lookups. A root that is not a SmartRefreshLayout
                    // throws ClassCastException before titleTV and totalCountTV are looked up.
                    SmartRefreshLayout srl = (SmartRefreshLayout) rootView;

                    id = R.id.BO;
                    TextView titleTV = ViewBindings.findChildViewById(rootView, id);
                    if (titleTV != null) {
                        // The last of four lookups. Only when this one also succeeds is an
                        // instance built.
                        id = R.id.cP;
                        TextView totalCountTV = ViewBindings.findChildViewById(rootView, id);
                        if (totalCountTV != null) {
                            return new FragmentPlantingRecordBinding((SmartRefreshLayout) rootView, feedLivesContainer, mList, srl, titleTV, totalCountTV);
                        }
                    }
                }
            }
        }
        // Example: with R.id.Wd and R.id.Tx found but R.id.BO missing, the message names R.id.BO,
        // and R.id.cP is never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    private FragmentPlantingRecordBinding(
            @NonNull SmartRefreshLayout rootView,
            @NonNull ConstraintLayout feedLivesContainer,
            @NonNull RecyclerView mList, @NonNull SmartRefreshLayout srl,
            @NonNull TextView titleTV,
            @NonNull TextView totalCountTV) {
        this.rootView = rootView;
        this.feedLivesContainer = feedLivesContainer;
        this.mList = mList;
        this.srl = srl;
        this.titleTV = titleTV;
        this.totalCountTV = totalCountTV;
    }
}
