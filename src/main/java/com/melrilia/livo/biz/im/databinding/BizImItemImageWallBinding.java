/*
 * Binds layout R.layout.J0, a ConstraintLayout holding a single RoundRectImageView, to a holder.
 * Inflating passes through bind, which looks up that one child and throws a NullPointerException
 * with its resource name when it is absent.
 */
package com.melrilia.livo.biz.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.melrilia.livo.biz.im.R;

public final class BizImItemImageWallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundRectImageView ivWall;

  @NonNull
  public static BizImItemImageWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizImItemImageWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the root is returned, and a parent is attached by addView only on
    // request.
    View root = inflater.inflate(R.layout.J0, parent, false);
    // A null parent with attachToParent true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private BizImItemImageWallBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundRectImageView ivWall) {
    this.rootView = rootView;
    this.ivWall = ivWall;
  }

  @NonNull
  public static BizImItemImageWallBinding bind(@NonNull View rootView) {
    int id;
    // Only one id is checked, so a failure always reports R.id.Zc.
    missingId: {
      id = R.id.Zc;
      RoundRectImageView ivWall = ViewBindings.findChildViewById(rootView, id);
      if (ivWall == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a wrong root type shows up as ClassCastException
      // only when R.id.Zc exists.
      return new BizImItemImageWallBinding((ConstraintLayout) rootView, ivWall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
