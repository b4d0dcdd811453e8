/*
 * Holds typed references to the views of layout R.layout.E0, whose root is a ConstraintLayout with
 * six required child views. Callers either inflate a new tree through one of the inflate methods
 * or wrap an existing tree with bind. Both routes end in bind, which looks up every child by id
 * and builds the holder. A missing child stops binding with a NullPointerException naming that
 * resource, so callers get a complete binding or none.
 */
package com.melrilia.livo.biz.im.databinding;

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

import com.melrilia.livo.biz.baseui.round.CircleImageView;
import com.melrilia.livo.biz.im.R;

public final class BizImHolderRecommendVideoBinding implements ViewBinding {
  /**
   * The same object as mainLayout, returned through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatarIV;

  @NonNull
  public final ImageView btnBgIV;

  @NonNull
  public final TextView callTV;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final ImageView logoIV;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageView topBgIV;

  /**
   * With no parent, the root's layout attributes are not turned into LayoutParams until a
   * container adds the view.
   */
  @NonNull
  public static BizImHolderRecommendVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizImHolderRecommendVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because with true LayoutInflater returns the parent, not the new
    // root that bind needs.
    View root = inflater.inflate(R.layout.E0, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private BizImHolderRecommendVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatarIV, @NonNull ImageView btnBgIV, @NonNull TextView callTV,
      @NonNull TextView contentTV, @NonNull ImageView logoIV, @NonNull ConstraintLayout mainLayout,
      @NonNull ImageView topBgIV) {
    this.rootView = rootView;
    this.avatarIV = avatarIV;
    this.btnBgIV = btnBgIV;
    this.callTV = callTV;
    this.contentTV = contentTV;
    this.logoIV = logoIV;
    this.mainLayout = mainLayout;
    this.topBgIV = topBgIV;
  }

  @NonNull
  public static BizImHolderRecommendVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so after a break id names the view that was
    // missing. If both R.id.D2 and R.id.W2 are absent, the error names R.id.D2, the first one
    // checked.
    missingId: {
      id = R.id.L1;
      CircleImageView avatarIV = ViewBindings.findChildViewById(rootView, id);
      if (avatarIV == null) {
        break missingId;
      }

      id = R.id.D2;
      ImageView btnBgIV = ViewBindings.findChildViewById(rootView, id);
      if (btnBgIV == null) {
        break missingId;
      }

      id = R.id.W2;
      TextView callTV = ViewBindings.findChildViewById(rootView, id);
      if (callTV == null) {
        break missingId;
      }

      id = R.id.r5;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.ae;
      ImageView logoIV = ViewBindings.findChildViewById(rootView, id);
      if (logoIV == null) {
        break missingId;
      }

      // No lookup here: the root itself is the field, and the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.am;
      ImageView topBgIV = ViewBindings.findChildViewById(rootView, id);
      if (topBgIV == null) {
        break missingId;
      }

      return new BizImHolderRecommendVideoBinding((ConstraintLayout) rootView, avatarIV, btnBgIV,
          callTV, contentTV, logoIV, mainLayout, topBgIV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
