/*
 * Wraps a layout whose root is a single FrameLayout and exposes that root both through getRoot()
 * and as container. inflate creates the view and delegates to bind, which does no child lookups at
 * all.
 */
package com.melrilia.livo.biz.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrilia.livo.biz.im.R;

public final class BizImChatFragmentContainerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public static BizImChatFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BizImChatFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout root, not parent;
        // attaching, when asked for, happens on the next line and needs a non-null parent.
        View root = inflater.inflate(R.layout.h0, parent, false);
        if (attachToParent) {

            parent.addView(root);
        }
        return bind(root);
    }

    private BizImChatFragmentContainerBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @NonNull
    public static BizImChatFragmentContainerBinding bind(@NonNull View rootView) {
        // Rejects a null argument despite the annotation, failing with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // container and rootView refer to the same view; a root that is not a FrameLayout fails
        // this cast with ClassCastException.
        FrameLayout container = (FrameLayout) rootView;

        return new BizImChatFragmentContainerBinding((FrameLayout) rootView, container);
    }
}
