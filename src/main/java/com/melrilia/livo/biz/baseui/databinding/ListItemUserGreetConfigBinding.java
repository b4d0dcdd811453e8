/*
 * Binds a list row rooted in a LinearLayout to one text view and one image view. inflate loads the
 * layout and calls bind, which finds both children by ID in that order and throws, naming the
 * first one that is absent. On success the binding only hands out these final references.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;

public final class ListItemUserGreetConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final ImageView rightArrowIV;

  @NonNull
  public static ListItemUserGreetConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemUserGreetConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflated root takes its layout params. The manual addView then
    // attaches the root when asked, and it needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.u2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemUserGreetConfigBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.u9;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.bb;
      ImageView rightArrowIV = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowIV == null) {
        break missingId;
      }

      // Reached only when both views were found; the root must be a LinearLayout or the cast
      // throws.
      return new ListItemUserGreetConfigBinding((LinearLayout) rootView, nameTV, rightArrowIV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ListItemUserGreetConfigBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nameTV, @NonNull ImageView rightArrowIV) {
    this.rootView = rootView;
    this.nameTV = nameTV;
    this.rightArrowIV = rightArrowIV;
  }
}
