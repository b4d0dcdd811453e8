/*
 * Binds R.layout.J7, the largest of these layouts, exposing eleven children. They include a nested
 * layout wrapped in ItemRoomRankCurrentBinding, a RecyclerView, a SmartRefreshLayout and a
 * GradientTextView from the app's own view package. inflate produces the view tree, and bind walks
 * eleven ids in field order and wraps the included view in its own binding. It constructs the
 * instance only after all of them are found, and the first missing id aborts with an exception
 * naming it. Neither bind nor the constructor changes any view; they only collect references for
 * fragment code.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.text.GradientTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 房间榜单内容列表
 */
public final class FragmentRoomRankListBinding implements ViewBinding {
    /**
     * Private root, the same object bind received, returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bonusPoolView;

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final ImageView coinsIV;

    /**
     * A GradientTextView from the app's own views; bind requires the view under Z8 to be of that
     * class.
     */
    @NonNull
    public final GradientTextView coinsTV;

    @NonNull
    public final ImageView huojianIV;

    /**
     * A binding object, not a view, built from the view under Xl by
     * ItemRoomRankCurrentBinding.bind.
     */
    @NonNull
    public final ItemRoomRankCurrentBinding includeCurrentItem;

    @NonNull
    public final ConstraintLayout listContainer;

    @NonNull
    public final ConstraintLayout loadingView;

    @NonNull
    public final RecyclerView mList;

    @NonNull
    public final SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Plain TextView, so the view under BO may be any TextView subclass.
     */
    @NonNull
    public final TextView titleTV;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private FragmentRoomRankListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bonusPoolView, @NonNull ConstraintLayout clBottom,
            @NonNull ImageView coinsIV, @NonNull GradientTextView coinsTV,
            @NonNull ImageView huojianIV, @NonNull ItemRoomRankCurrentBinding includeCurrentItem,
            @NonNull ConstraintLayout listContainer, @NonNull ConstraintLayout loadingView,
            @NonNull RecyclerView mList, @NonNull SmartRefreshLayout mSmartRefreshLayout,
            @NonNull TextView titleTV) {
        this.rootView = rootView;
        this.bonusPoolView = bonusPoolView;
        this.clBottom = clBottom;
        this.coinsIV = coinsIV;
        this.coinsTV = coinsTV;
        this.huojianIV = huojianIV;
        this.includeCurrentItem = includeCurrentItem;
        this.listContainer = listContainer;
        this.loadingView = loadingView;
        this.mList = mList;
        this.mSmartRefreshLayout = mSmartRefreshLayout;
        this.titleTV = titleTV;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRoomRankListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRoomRankListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; attaching happens separately so the returned view
        // stays the layout root that bind needs.
        View root = inflater.inflate(R.layout.J7, parent, false);
        // With attachToParent true the parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRoomRankListBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its id for the error message.
        int id;
        missingId: {
            // Checks run from S3 through BO in this order; if both S3 and BO are missing, the
            // exception names S3 alone.
            id = R.id.S3;
            ConstraintLayout bonusPoolView = ViewBindings.findChildViewById(rootView, id);
            if (bonusPoolView == null) {
                break missingId;
            }

            id = R.id.S6;
            ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
            if (clBottom == null) {
                break missingId;
            }

            id = R.id.V8;
            ImageView coinsIV = ViewBindings.findChildViewById(rootView, id);
            if (coinsIV == null) {
                break missingId;
            }

            id = R.id.Z8;
            // The generic lookup is checked against the declared type on assignment, so a plain
            // TextView under Z8 throws ClassCastException instead of breaking out.
            GradientTextView coinsTV = ViewBindings.findChildViewById(rootView, id);
            if (coinsTV == null) {
                break missingId;
            }

            id = R.id.pj;
            ImageView huojianIV = ViewBindings.findChildViewById(rootView, id);
            if (huojianIV == null) {
                break missingId;
            }

            id = R.id.Xl;
            View includeCurrentItem = ViewBindings.findChildViewById(rootView, id);
            if (includeCurrentItem == null) {
                break missingId;
            }
            // Any exception from the nested bind propagates unchanged; the missingId handling
            // below covers only ids looked up in this method.
            ItemRoomRankCurrentBinding binding_includeCurrentItem = ItemRoomRankCurrentBinding.bind(includeCurrentItem);

            id = R.id.Gw;
            ConstraintLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = R.id.sx;
            ConstraintLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.Tx;
            RecyclerView mList = ViewBindings.findChildViewById(rootView, id);
            if (mList == null) {
                break missingId;
            }

            id = R.id.Zx;
            SmartRefreshLayout mSmartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (mSmartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.BO;
            TextView titleTV = ViewBindings.findChildViewById(rootView, id);
            if (titleTV == null) {
                break missingId;
            }

            // All eleven lookups succeeded; the root cast still throws ClassCastException if the
            // layout root is not a ConstraintLayout.
            return new FragmentRoomRankListBinding((ConstraintLayout) rootView, bonusPoolView,
                    clBottom, coinsIV, coinsTV, huojianIV, binding_includeCurrentItem,
                    listContainer, loadingView, mList, mSmartRefreshLayout, titleTV);
        }
        // id keeps its value from the failed step, e.g. sx when loadingView is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
