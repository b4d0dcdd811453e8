/*
 * Binds the view tree inflated from R.layout.G7, which nests a second layout exposed through
 * ItemRoomGiftOnlineListBinding instead of as a plain view. inflate creates the tree and passes
 * its root to bind. bind looks up five ids under the root in a fixed order and converts the
 * included view into its own binding. It builds the instance only when every lookup succeeds,
 * after which fragment code reaches the RecyclerView, the SmartRefreshLayout and the containers
 * through public final fields.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 礼物内容列表
 */
public final class FragmentRoomGiftOnlineListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final CoordinatorLayout giftOnlineContainer;

    @NonNull
    public final SmartRefreshLayout giftOnlinePullrefresh;

    /**
     * Holds a binding object rather than a view; its root is the view found under id Xl.
     */
    @NonNull
    public final ItemRoomGiftOnlineListBinding includeCurrentItem;

    @NonNull
    public final RecyclerView rvGiftOnline;

    private FragmentRoomGiftOnlineListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBottom, @NonNull CoordinatorLayout giftOnlineContainer,
            @NonNull SmartRefreshLayout giftOnlinePullrefresh,
            @NonNull ItemRoomGiftOnlineListBinding includeCurrentItem,
            @NonNull RecyclerView rvGiftOnline) {
        this.rootView = rootView;
        this.clBottom = clBottom;
        this.giftOnlineContainer = giftOnlineContainer;
        this.giftOnlinePullrefresh = giftOnlinePullrefresh;
        this.includeCurrentItem = includeCurrentItem;
        this.rvGiftOnline = rvGiftOnline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRoomGiftOnlineListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRoomGiftOnlineListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps the return value the layout root, which
        // bind expects, while parent still supplies layout params.
        View root = inflater.inflate(R.layout.G7, parent, false);
        // A true flag with a null parent fails at addView, so callers that attach must pass a
        // container.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRoomGiftOnlineListBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its id for the error message.
        int id;
        missingId: {
            // S6 and Xl are also the ids FragmentRoomRankListBinding looks up, so the two layouts
            // share those names.
            id = R.id.S6;
            ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
            if (clBottom == null) {
                break missingId;
            }

            id = R.id.Ag;
            // The typed assignment checks the view class; a view of another class under Ag throws
            // ClassCastException here rather than breaking out.
            CoordinatorLayout giftOnlineContainer = ViewBindings.findChildViewById(rootView, id);
            if (giftOnlineContainer == null) {
                break missingId;
            }

            id = R.id.Bg;
            SmartRefreshLayout giftOnlinePullrefresh = ViewBindings.findChildViewById(rootView, id);
            if (giftOnlinePullrefresh == null) {
                break missingId;
            }

            id = R.id.Xl;
            View includeCurrentItem = ViewBindings.findChildViewById(rootView, id);
            if (includeCurrentItem == null) {
                break missingId;
            }
            // Delegates to the included layout's own bind; whatever that call throws passes
            // straight out, not through the missingId path below.
            ItemRoomGiftOnlineListBinding binding_includeCurrentItem = ItemRoomGiftOnlineListBinding.bind(includeCurrentItem);

            id = R.id.OG;
            RecyclerView rvGiftOnline = ViewBindings.findChildViewById(rootView, id);
            if (rvGiftOnline == null) {
                break missingId;
            }

            return new FragmentRoomGiftOnlineListBinding((ConstraintLayout) rootView, clBottom,
                    giftOnlineContainer, giftOnlinePullrefresh, binding_includeCurrentItem,
                    rvGiftOnline);
        }
        // id still holds the failed lookup, e.g. OG for a missing RecyclerView, and the message
        // names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
