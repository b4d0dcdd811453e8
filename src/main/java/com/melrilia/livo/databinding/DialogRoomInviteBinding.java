/*
 * Gives typed access to a dialog layout whose ConstraintLayout root holds five required views: a
 * CoordinatorLayout, a SmartRefreshLayout, a RecyclerView, a TextView and a plain View. Both
 * inflate overloads end in bind, which resolves them once in that order. It stops with a
 * NullPointerException naming the first id it cannot find.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class DialogRoomInviteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CoordinatorLayout giftOnlineContainer;

    @NonNull
    public final SmartRefreshLayout giftOnlinePullrefresh;

    @NonNull
    public final RecyclerView mList;

    @NonNull
    public final TextView tvTitleName;

    @NonNull
    public final View vTopPlaceholder;

    @NonNull
    public static DialogRoomInviteBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root element's layout attributes are dropped.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRoomInviteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand on the next lines, so a true attachToParent with a null parent
        // throws NullPointerException from addView.
        View root = inflater.inflate(R.layout.L5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRoomInviteBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.Ag;
            CoordinatorLayout giftOnlineContainer = ViewBindings.findChildViewById(rootView, id);
            if (giftOnlineContainer == null) {
                break missingId;
            }

            id = R.id.Bg;
            SmartRefreshLayout giftOnlinePullrefresh = ViewBindings.findChildViewById(rootView, id);
            if (giftOnlinePullrefresh == null) {
                break missingId;
            }

            id = R.id.Tx;
            // bind gives the RecyclerView no adapter or layout manager. A RecyclerView without a
            // layout manager lays out no items, so both must be supplied after binding.
            RecyclerView mList = ViewBindings.findChildViewById(rootView, id);
            if (mList == null) {
                break missingId;
            }

            id = R.id.uZ;
            TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleName == null) {
                break missingId;
            }

            id = R.id.H30;
            // Typed as plain View, so any widget with this id satisfies the lookup.
            View vTopPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (vTopPlaceholder == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed. The root cast throws ClassCastException
            // if rootView is not a ConstraintLayout.
            return new DialogRoomInviteBinding((ConstraintLayout) rootView, giftOnlineContainer,
                    giftOnlinePullrefresh, mList, tvTitleName, vTopPlaceholder);
        }
        // id holds the first id that was not found, turned into its readable resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private DialogRoomInviteBinding(@NonNull ConstraintLayout rootView,
            @NonNull CoordinatorLayout giftOnlineContainer,
            @NonNull SmartRefreshLayout giftOnlinePullrefresh, @NonNull RecyclerView mList,
            @NonNull TextView tvTitleName, @NonNull View vTopPlaceholder) {
        this.rootView = rootView;
        this.giftOnlineContainer = giftOnlineContainer;
        this.giftOnlinePullrefresh = giftOnlinePullrefresh;
        this.mList = mList;
        this.tvTitleName = tvTitleName;
        this.vTopPlaceholder = vTopPlaceholder;
    }
}
