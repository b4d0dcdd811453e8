/*
 * Wraps a list row rooted in a LinearLayout that holds one required image view, iconIV. Inflating
 * R.layout.bb and binding an existing view both go through bind. bind throws if sj is absent.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class ListItemUserMedalWallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconIV;

  @NonNull
  public static ListItemUserMedalWallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the row stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemUserMedalWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the row root is returned; a true attachToParent then adds it through
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.bb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ListItemUserMedalWallBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconIV) {
    this.rootView = rootView;
    this.iconIV = iconIV;
  }

  @NonNull
  public static ListItemUserMedalWallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a break can only mean sj was not found, so id is always sj when the
      // error is built.
      id = R.id.sj;
      ImageView iconIV = ViewBindings.findChildViewById(rootView, id);
      if (iconIV == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout.
      return new ListItemUserMedalWallBinding((LinearLayout) rootView, iconIV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
