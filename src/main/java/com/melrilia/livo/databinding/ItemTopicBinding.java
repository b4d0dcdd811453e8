/*
 * Inflates layout R.layout.A9, or wraps an existing view of it, and exposes the ConstraintLayout
 * root and three children. bind finds the children by id in order and throws, naming the first one
 * that is absent. Otherwise it builds the binding through the private constructor.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;

public final class ItemTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundRectImageView ivBg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTip;

  /**
   * Holds the same object as rootView; bind casts the root rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout vRoot;

  private ItemTopicBinding(@NonNull ConstraintLayout rootView, @NonNull RoundRectImageView ivBg,
      @NonNull TextView tvContent, @NonNull TextView tvTip, @NonNull ConstraintLayout vRoot) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvContent = tvContent;
    this.tvTip = tvTip;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; a given parent still supplies
    // layout params, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.A9, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with null this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so the throw after the block reports the one that failed;
    // for example, a missing tvTip leaves id equal to R.id.oZ.
    missingId: {
      id = R.id.Fo;
      RoundRectImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.RR;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.oZ;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // No lookup is done for the root; the cast throws ClassCastException if the given view is
      // not a ConstraintLayout, and it runs only after all three children are found.
      ConstraintLayout vRoot = (ConstraintLayout) rootView;

      return new ItemTopicBinding((ConstraintLayout) rootView, ivBg, tvContent, tvTip, vRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
