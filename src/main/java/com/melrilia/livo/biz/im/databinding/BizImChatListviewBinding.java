/*
 * Binds a list layout whose root is a SmartRefreshLayout containing a RecyclerView. inflate
 * creates the view tree and always passes it to bind. bind finds the RecyclerView by id and
 * returns the binding, or throws with the missing id's resource name.
 */
package com.melrilia.livo.biz.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.im.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class BizImChatListviewBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final RecyclerView swipeTarget;

    @NonNull
    public final SmartRefreshLayout swipeToLoadLayout;

    @NonNull
    public static BizImChatListviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BizImChatListviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the layout root as the return value, so bind receives
        // the SmartRefreshLayout itself.
        View root = inflater.inflate(R.layout.i0, parent, false);
        if (attachToParent) {

            parent.addView(root);
        }
        return bind(root);
    }

    private BizImChatListviewBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull RecyclerView swipeTarget, @NonNull SmartRefreshLayout swipeToLoadLayout) {
        this.rootView = rootView;
        this.swipeTarget = swipeTarget;
        this.swipeToLoadLayout = swipeToLoadLayout;
    }

    @NonNull
    public static BizImChatListviewBinding bind(@NonNull View rootView) {

        int id;
        // The RecyclerView is the only descendant looked up; a null result breaks to the throw
        // below with id still set to R.id.Zk.
        missingId: {
            id = R.id.Zk;
            RecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
            if (swipeTarget == null) {
                break missingId;
            }

            // swipeToLoadLayout is the root itself, not a separate child, so getRoot() and this
            // field return the same object.
            SmartRefreshLayout swipeToLoadLayout = (SmartRefreshLayout) rootView;

            return new BizImChatListviewBinding((SmartRefreshLayout) rootView, swipeTarget,
                    swipeToLoadLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
