/*
 * Binds a layout whose root is a SmartRefreshLayout that wraps a ConstraintLayout container and a
 * RecyclerView. bind requires both children and throws with the missing ID's name if either is
 * absent. It reuses the root for subTabPullrefresh, so getRoot and that field return the same
 * object.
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

public final class FragmentMainSubTabBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final ConstraintLayout feedLivesContainer;

    @NonNull
    public final RecyclerView rvTabItems;

    @NonNull
    public final SmartRefreshLayout subTabPullrefresh;

    /**
     * Equivalent to passing a null parent and false, so the root is neither attached nor given
     * parent-specific layout params.
     */
    @NonNull
    public static FragmentMainSubTabBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return this.rootView;
    }

    /**
     * The parent only informs the layout params of the root during inflation. addView attaches it
     * afterwards when attachToParent is true, which needs a non-null viewGroup.
     */
    @NonNull
    public static FragmentMainSubTabBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.s7, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    private FragmentMainSubTabBinding(@NonNull SmartRefreshLayout rootView, @NonNull ConstraintLayout feedLivesContainer, @NonNull RecyclerView rvTabItems, @NonNull SmartRefreshLayout subTabPullrefresh) {
        this.rootView = rootView;
        this.feedLivesContainer = feedLivesContainer;
        this.rvTabItems = rvTabItems;
        this.subTabPullrefresh = subTabPullrefresh;
    }

    @NonNull
    public static FragmentMainSubTabBinding bind(@NonNull View view) {
        // i tracks the ID being looked up, Wd then sH, so the exception below names whichever
        // child was missing first.
        int i = R.id.Wd;
        ConstraintLayout feedLivesContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.Wd);
        if (feedLivesContainer != null) {
            i = R.id.sH;
            RecyclerView rvTabItems = (RecyclerView) ViewBindings.findChildViewById(view, R.id.sH);
            if (rvTabItems != null) {
                // The root cast runs only after both lookups succeed, so a root that is not a
                // SmartRefreshLayout surfaces as ClassCastException only when both children exist.
                SmartRefreshLayout subTabPullrefresh = (SmartRefreshLayout) view;
                return new FragmentMainSubTabBinding(subTabPullrefresh, feedLivesContainer, rvTabItems, subTabPullrefresh);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
