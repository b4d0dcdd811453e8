/*
 * Holds typed references to four descendants of a ConstraintLayout-rooted view tree, one of them a
 * plain View. Both inflate methods inflate the layout resource and defer to bind. bind resolves
 * every child by id before the private constructor runs, so no field is ever null.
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

public final class ItemLevelTableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundRectImageView ivLevel;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final View vRight;

  @NonNull
  public static ItemLevelTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, so the root keeps no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLevelTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.M8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ItemLevelTableBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundRectImageView ivLevel, @NonNull TextView tvLeft, @NonNull TextView tvLevel,
      @NonNull View vRight) {
    this.rootView = rootView;
    this.ivLevel = ivLevel;
    this.tvLeft = tvLeft;
    this.tvLevel = tvLevel;
    this.vRight = vRight;
  }

  @NonNull
  public static ItemLevelTableBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.Hr;
      // The result is cast to the variable's type. A view with this id but of another class throws
      // ClassCastException rather than breaking out.
      RoundRectImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.sU;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.zU;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.b30;
      // As a plain View, vRight is checked only for presence, not for class.
      View vRight = ViewBindings.findChildViewById(rootView, id);
      if (vRight == null) {
        break missingId;
      }

      return new ItemLevelTableBinding((ConstraintLayout) rootView, ivLevel, tvLeft, tvLevel,
          vRight);
    }
    // id still holds the lookup that failed. If R.id.Hr and R.id.sU are found but R.id.zU is not,
    // the message names R.id.zU.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
