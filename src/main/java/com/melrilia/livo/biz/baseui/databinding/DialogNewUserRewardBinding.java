/*
 * Binds the four named child views of the tree inflated from R.layout.x1 to public final fields,
 * so a caller reads them without its own lookups. Both inflate overloads lead into bind, and bind
 * is the only caller of the private constructor. Every instance therefore holds four non-null
 * views and a FrameLayout root. A tree that lacks any of them throws instead of giving a partial
 * binding.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;
import com.melrilia.livo.biz.baseui.views.text.GradientTextView;

public final class DialogNewUserRewardBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView coinsTV;

    @NonNull
    public final TextView confirmTV;

    @NonNull
    public final TextView contentTV;

    @NonNull
    public final GradientTextView titleTV;

    @NonNull
    public static DialogNewUserRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewUserRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflating with attachToRoot false returns the new root rather than the parent, which
        // bind needs. A non-null parent still supplies layout params, and attaching is done by
        // hand on the next lines.
        View root = inflater.inflate(R.layout.x1, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    private DialogNewUserRewardBinding(@NonNull FrameLayout rootView, @NonNull TextView coinsTV,
                                       @NonNull TextView confirmTV, @NonNull TextView contentTV,
                                       @NonNull GradientTextView titleTV) {
        this.rootView = rootView;
        this.coinsTV = coinsTV;
        this.confirmTV = confirmTV;
        this.contentTV = contentTV;
        this.titleTV = titleTV;
    }

    @NonNull
    public static DialogNewUserRewardBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before looking it up, so after the break id names the first view
        // not found. With S2 and o3 present but y3 absent, the message carries y3's resource name.
        missingId: {
            id = R.id.S2;
            TextView coinsTV = ViewBindings.findChildViewById(rootView, id);
            if (coinsTV != null) {
                id = R.id.o3;
                TextView confirmTV = ViewBindings.findChildViewById(rootView, id);
                if (confirmTV != null) {
                    id = R.id.y3;
                    TextView contentTV = ViewBindings.findChildViewById(rootView, id);
                    if (contentTV != null) {
                        id = R.id.Gd;
                        GradientTextView titleTV = ViewBindings.findChildViewById(rootView, id);
                        if (titleTV != null) {
                            return new DialogNewUserRewardBinding((FrameLayout) rootView, coinsTV, confirmTV,
                                    contentTV, titleTV);
                        }
                    }
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
