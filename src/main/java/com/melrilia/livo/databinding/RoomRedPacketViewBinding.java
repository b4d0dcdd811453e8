/*
 * Binds a ConstraintLayout-rooted layout to typed fields: an image, two text views and a
 * FrameLayout. bind treats the root itself as container, then looks up the four children in order.
 * It returns a holder only when all of them exist, and otherwise throws with the resource name of
 * the first one missing. Both inflate overloads route through bind once the view tree exists.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class RoomRedPacketViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind assigns the root to it directly.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView goLogoIV;

  @NonNull
  public final TextView numTV;

  @NonNull
  public final FrameLayout redPacketView;

  @NonNull
  public final TextView timeTV;

  private RoomRedPacketViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView goLogoIV, @NonNull TextView numTV,
      @NonNull FrameLayout redPacketView, @NonNull TextView timeTV) {
    this.rootView = rootView;
    this.container = container;
    this.goLogoIV = goLogoIV;
    this.numTV = numTV;
    this.redPacketView = redPacketView;
    this.timeTV = timeTV;
  }

  @NonNull
  public static RoomRedPacketViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomRedPacketViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. Attaching happens manually below and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomRedPacketViewBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out with id still set to that lookup's id. The order goes
    // from goLogoIV through timeTV, so if goLogoIV and timeTV are both missing, the exception
    // names only goLogoIV.
    missingId: {
      // Casting the root first means a non-ConstraintLayout root throws ClassCastException before
      // any child lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.Ig;
      ImageView goLogoIV = ViewBindings.findChildViewById(rootView, id);
      if (goLogoIV == null) {
        break missingId;
      }

      id = R.id.CB;
      TextView numTV = ViewBindings.findChildViewById(rootView, id);
      if (numTV == null) {
        break missingId;
      }

      id = R.id.GE;
      // A plain FrameLayout under the root, different from the root-level container.
      FrameLayout redPacketView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketView == null) {
        break missingId;
      }

      id = R.id.gO;
      TextView timeTV = ViewBindings.findChildViewById(rootView, id);
      if (timeTV == null) {
        break missingId;
      }

      // rootView and container both receive the root; only the four children came from id lookups.
      return new RoomRedPacketViewBinding((ConstraintLayout) rootView, container, goLogoIV, numTV,
          redPacketView, timeTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
