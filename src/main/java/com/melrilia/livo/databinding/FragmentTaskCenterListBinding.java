/*
 * Binds R.layout.N7 to a ConstraintLayout root and one RecyclerView under id tH. It follows
 * FragmentRoomRecentChatsBinding step for step: inflate, then bind, which checks the single child.
 * bind then builds the binding with the root supplied twice, once as rootView and once as clRoot.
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

/**
 * 任务列表
 */
public final class FragmentTaskCenterListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; bind passes the root for both.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final RecyclerView rvTaskList;

    private FragmentTaskCenterListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRoot, @NonNull RecyclerView rvTaskList) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.rvTaskList = rvTaskList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTaskCenterListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the returned root has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTaskCenterListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.N7, parent, false);
        // parent must be non-null when attaching, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTaskCenterListBinding bind(@NonNull View rootView) {
        // This cast requires the inflated root to be a ConstraintLayout, else it throws
        // ClassCastException.
        ConstraintLayout clRoot = (ConstraintLayout) rootView;

        View rvTaskList = ViewBindings.findChildViewById(rootView, R.id.tH);
        // A missing tH stops binding with a NullPointerException naming the resource.
        if (rvTaskList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tH)));
        }

        // rvTaskList is cast only after the null check; a view under tH that is not a RecyclerView
        // throws ClassCastException.
        return new FragmentTaskCenterListBinding((ConstraintLayout) rootView,  clRoot,
            (RecyclerView) rvTaskList);
    }
}
