/*
 * Exposes the room mode layout's ConstraintLayout root and six required children: a
 * CircleIndicator, a RecyclerView, a TopBarView, two text views and a ViewPager2. The inflate
 * overloads funnel into bind, which looks the children up by ID in order and throws on the first
 * missing one. Callers receive either a complete binding or an exception.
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
import androidx.viewpager2.widget.ViewPager2;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.TopBarView;
import com.melrilia.livo.widget.CircleIndicator;

public final class ActivityRoomModeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircleIndicator indicator;

    @NonNull
    public final RecyclerView rvModeSelect;

    @NonNull
    public final TopBarView topBar;

    @NonNull
    public final AppCompatTextView tvModeTitle;

    @NonNull
    public final AppCompatTextView tvSubmitMode;

    /**
     * The binding attaches no adapter, callback or link to the indicator for this pager; it only
     * holds the reference.
     */
    @NonNull
    public final ViewPager2 vpContent;

    /**
     * Inflates detached with no parent, so no layout params come from a container.
     */
    @NonNull
    public static ActivityRoomModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Requires a non-null parent when attachToParent is true, since the root is added with
     * parent.addView.
     */
    @NonNull
    public static ActivityRoomModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is this layout's root, which bind
        // needs. The parent only shapes layout params.
        View root = inflater.inflate(R.layout.u0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private ActivityRoomModeBinding(@NonNull ConstraintLayout rootView, @NonNull CircleIndicator indicator,
            @NonNull RecyclerView rvModeSelect, @NonNull TopBarView topBar,
            @NonNull AppCompatTextView tvModeTitle, @NonNull AppCompatTextView tvSubmitMode,
            @NonNull ViewPager2 vpContent) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.rvModeSelect = rvModeSelect;
        this.topBar = topBar;
        this.tvModeTitle = tvModeTitle;
        this.tvSubmitMode = tvSubmitMode;
        this.vpContent = vpContent;
    }

    @NonNull
    public static ActivityRoomModeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so breaking out leaves it holding the first missing ID.
        // For example, a missing pager means the first five lookups succeed and the message names
        // K40's resource.
        missingId: {
            id = R.id.um;
            CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.YG;
            RecyclerView rvModeSelect = ViewBindings.findChildViewById(rootView, id);
            if (rvModeSelect == null) {
                break missingId;
            }

            // Same ID constant as topBar in the publish and room info bindings.
            id = R.id.VO;
            TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.gV;
            AppCompatTextView tvModeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvModeTitle == null) {
                break missingId;
            }

            id = R.id.zY;
            AppCompatTextView tvSubmitMode = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmitMode == null) {
                break missingId;
            }

            id = R.id.K40;
            ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
            if (vpContent == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; any other class throws
            // ClassCastException here.
            return new ActivityRoomModeBinding((ConstraintLayout) rootView, indicator, rvModeSelect,
                    topBar, tvModeTitle, tvSubmitMode, vpContent);
        }
        // getResourceName yields the package:type/entry name of the failing ID for the
        // NullPointerException message. It throws Resources.NotFoundException if the ID is
        // unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
