/*
 * View binding for a small-gift container layout that exposes no child views. inflate adds the
 * layout's views straight into the given parent, and that parent then becomes the binding's root.
 * bind only wraps a non-null view, so getRoot returns exactly the view that was passed in.
 */
package com.melrilia.livo.biz.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melrilia.livo.biz.gift.R;

public final class ProomSmallgiftContainerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ProomSmallgiftContainerBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ProomSmallgiftContainerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ProomSmallgiftContainerBinding(rootView);
    }

    @NonNull
    public static ProomSmallgiftContainerBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The parent is passed as root with attach, so the layout's views go into it and the
        // parent itself is what gets bound next.
        inflater.inflate(R.layout.t4, parent);
        return bind(parent);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
