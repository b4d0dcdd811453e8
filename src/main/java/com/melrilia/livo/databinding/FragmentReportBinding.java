/*
 * Wraps R.layout.E7, rooted in a ConstraintLayout, in typed fields for a list, a TopBarView and
 * two text views. Both inflate methods end in bind. bind looks up the four children in order and
 * builds an instance only when all are found, otherwise it throws NullPointerException naming the
 * first missing id.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.TopBarView;

/**
 * 举报-fragment
 */
public final class FragmentReportBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvReportList;

    /**
     * A project-specific view class. The view carrying R.id.VO must be a TopBarView, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final TopBarView topBar;

    @NonNull
    public final AppCompatTextView tvReportReason;

    @NonNull
    public final AppCompatTextView tvSubmitReport;

    @NonNull
    public static FragmentReportBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReportBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // The parent is used only to build layout params. Attaching is done separately, so bind
        // always receives the layout root. A true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.E7, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReportBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups run list, top bar, reason text, submit text. Each step updates id first, so
            // a failure reports the id just tried.
            id = R.id.gH;
            RecyclerView rvReportList = ViewBindings.findChildViewById(rootView,
                    id);
            if (rvReportList != null) {
                id = R.id.VO;
                TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
                if (topBar != null) {
                    id = R.id.YW;
                    AppCompatTextView tvReportReason = ViewBindings.findChildViewById(rootView, id);
                    if (tvReportReason != null) {
                        id = R.id.BY;
                        AppCompatTextView tvSubmitReport = ViewBindings.findChildViewById(rootView, id);
                        if (tvSubmitReport != null) {
                            // The root is cast only after all four children are found. A root of
                            // another type throws ClassCastException at this point.
                            return new FragmentReportBinding((ConstraintLayout) rootView, rvReportList, topBar, tvReportReason, tvSubmitReport);
                        }
                    }
                }
            }
        }
        // Example: if R.id.YW is missing, id holds R.id.YW, the message names it, and R.id.BY is
        // never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Private, so instances come only from bind. The two text-view arguments share a type, so
     * swapping them would compile but bind each field to the other view.
     */
    private FragmentReportBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvReportList, @NonNull TopBarView topBar,
            @NonNull AppCompatTextView tvReportReason,
            @NonNull AppCompatTextView tvSubmitReport) {
        this.rootView = rootView;
        this.rvReportList = rvReportList;
        this.topBar = topBar;
        this.tvReportReason = tvReportReason;
        this.tvSubmitReport = tvSubmitReport;
    }
}
