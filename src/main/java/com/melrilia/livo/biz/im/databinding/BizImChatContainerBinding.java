/*
 * Binds a FrameLayout-rooted chat layout to typed fields for its root and three required
 * descendants. Callers either use inflate, which always ends in bind, or call bind on an already
 * inflated view. bind looks up each child by id and returns a binding with every field set, or
 * throws at the first view it cannot find.
 */
package com.melrilia.livo.biz.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.im.R;

public final class BizImChatContainerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final TextView socketLogTV;

    @NonNull
    public static BizImChatContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BizImChatContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets the parent supply layout params, but it
        // returns the layout's own root rather than the parent, and bind needs that root for its
        // cast.
        View root = inflater.inflate(R.layout.g0, parent, false);
        if (attachToParent) {

            // Attaching is done by hand after inflation, so parent must be non-null here or
            // addView throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    private BizImChatContainerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
            @NonNull FrameLayout flContent, @NonNull TextView socketLogTV) {
        this.rootView = rootView;
        this.container = container;
        this.flContent = flContent;
        this.socketLogTV = socketLogTV;
    }

    @NonNull
    public static BizImChatContainerBinding bind(@NonNull View rootView) {

        int id;
        // Each lookup stores its id before searching, so a break leaves id naming the first
        // missing view. For example, if flContent is absent, id still holds R.id.u7 when the throw
        // below runs.
        missingId: {
            id = R.id.i5;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.u7;
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.ak;
            TextView socketLogTV = ViewBindings.findChildViewById(rootView, id);
            if (socketLogTV == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; the root must itself be a FrameLayout
            // or this cast throws ClassCastException.
            return new BizImChatContainerBinding((FrameLayout) rootView, container, flContent,
                    socketLogTV);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
