/*
 * Binds layout R.layout.T0, which has a FrameLayout root, to four typed child views. inflate
 * inflates the layout and hands the root to bind. bind finds each child by id in the order
 * cancelTV, closeIV, confirmTV, contentTV and throws a NullPointerException naming the first id
 * not found. Otherwise it returns a holder whose fields stay fixed.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;

public final class DialogBalanceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelTV;

  /**
   * Typed as a plain ImageView. It is looked up with R.id.N2, the same id
   * DialogAccountForbiddenBinding uses for its closeIV.
   */
  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final TextView confirmTV;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public static DialogBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Parent supplies layout params, and attaching happens separately afterwards. parent must be
    // non-null when attachToRoot is true.
    View root = inflater.inflate(R.layout.T0, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBalanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup lets the code after the block report exactly which view
      // failed. If only contentTV is missing, id stays at R.id.y3.
      id = R.id.f2;
      TextView cancelTV = ViewBindings.findChildViewById(rootView, id);
      if (cancelTV == null) {
        break missingId;
      }

      id = R.id.N2;
      ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.o3;
      TextView confirmTV = ViewBindings.findChildViewById(rootView, id);
      if (confirmTV == null) {
        break missingId;
      }

      id = R.id.y3;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new DialogBalanceBinding((FrameLayout) rootView, cancelTV, closeIV, confirmTV,
          contentTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of the first missing id becomes the exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private DialogBalanceBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelTV,
      @NonNull ImageView closeIV, @NonNull TextView confirmTV, @NonNull TextView contentTV) {
    this.rootView = rootView;
    this.cancelTV = cancelTV;
    this.closeIV = closeIV;
    this.confirmTV = confirmTV;
    this.contentTV = contentTV;
  }
}
