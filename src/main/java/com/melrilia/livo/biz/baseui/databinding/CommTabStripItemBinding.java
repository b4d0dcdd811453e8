/*
 * Binds R.layout.x0, whose ConstraintLayout root also serves as the tabMain field, and looks up
 * two children by id: an ImageView and a TextView. Both inflate overloads end in bind, which finds
 * each child before the private constructor runs, so no instance holds a null field.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;

public final class CommTabStripItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTabIndicator;

  /**
   * getRoot and tabMain return one and the same object, so changes made through either one affect
   * the same view.
   */
  @NonNull
  public final ConstraintLayout tabMain;

  @NonNull
  public final TextView tvTabName;

  private CommTabStripItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTabIndicator, @NonNull ConstraintLayout tabMain,
      @NonNull TextView tvTabName) {
    this.rootView = rootView;
    this.ivTabIndicator = ivTabIndicator;
    this.tabMain = tabMain;
    this.tvTabName = tvTabName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommTabStripItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommTabStripItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root, not parent; the addView below attaches
    // it when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.x0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommTabStripItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Only two lookups can fail here. tabMain takes no id, so id stays R.id.a7 until the last
    // lookup sets R.id.Me; a missing R.id.Me therefore names R.id.Me in the message.
    missingId: {
      id = R.id.a7;
      ImageView ivTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivTabIndicator == null) {
        break missingId;
      }

      // The root layout itself serves as the tab container.
      ConstraintLayout tabMain = (ConstraintLayout) rootView;

      id = R.id.Me;
      TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      // The root was already cast once for tabMain, so a root that is not a ConstraintLayout fails
      // there, before R.id.Me is looked up.
      return new CommTabStripItemBinding((ConstraintLayout) rootView, ivTabIndicator, tabMain,
          tvTabName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
