/*
 * Holds typed references to a toast layout's LinearLayout root, its icon ImageView and its message
 * AppCompatTextView. inflate builds the view from R.layout.x1 and then calls bind, which looks up
 * each child by id and builds the binding only when both are found.
 */
package com.melrilia.livo.lib_res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.lib_res.R;

public final class ToastIconTextLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconIV;

  @NonNull
  public final AppCompatTextView messageTV;

  private ToastIconTextLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconIV,
      @NonNull AppCompatTextView messageTV) {
    this.rootView = rootView;
    this.iconIV = iconIV;
    this.messageTV = messageTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastIconTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastIconTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while false leaves attaching
    // to the next line; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.x1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastIconTextLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one ends in the error below.
    int id;
    missingId: {
      id = R.id.j2;
      ImageView iconIV = ViewBindings.findChildViewById(rootView, id);
      if (iconIV == null) {
        break missingId;
      }

      id = R.id.b3;
      AppCompatTextView messageTV = ViewBindings.findChildViewById(rootView, id);
      if (messageTV == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout.
      return new ToastIconTextLayoutBinding((LinearLayout) rootView, iconIV, messageTV);
    }
    // id still holds the lookup that failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
