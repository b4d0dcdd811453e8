/*
 * Binds a layout whose root is a RelativeLayout to two TextViews and a LinearLayout, stored as
 * cancelTV, confirmTV and contentLL. inflate produces the tree from R.layout.b1 and delegates to
 * bind. bind checks R.id.f2, R.id.o3 and R.id.v3 in that order and throws, naming the first one
 * missing.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;

public final class DialogCommNetworkErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelTV;

  @NonNull
  public final TextView confirmTV;

  @NonNull
  public final LinearLayout contentLL;

  private DialogCommNetworkErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelTV, @NonNull TextView confirmTV, @NonNull LinearLayout contentLL) {
    this.rootView = rootView;
    this.cancelTV = cancelTV;
    this.confirmTV = confirmTV;
    this.contentLL = contentLL;
  }

  @NonNull
  public static DialogCommNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout type, matching the cast applied
   * to the root in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.b1, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommNetworkErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.f2;
      TextView cancelTV = ViewBindings.findChildViewById(rootView, id);
      if (cancelTV == null) {
        break missingId;
      }

      id = R.id.o3;
      TextView confirmTV = ViewBindings.findChildViewById(rootView, id);
      if (confirmTV == null) {
        break missingId;
      }

      id = R.id.v3;
      LinearLayout contentLL = ViewBindings.findChildViewById(rootView, id);
      if (contentLL == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout. A tree with the same child IDs
      // but a different root type fails here.
      return new DialogCommNetworkErrorBinding((RelativeLayout) rootView, cancelTV, confirmTV,
          contentLL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
