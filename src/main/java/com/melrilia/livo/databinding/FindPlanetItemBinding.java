/*
 * Wraps a planet item layout with an icon image and a name text. inflate builds it from
 * R.layout.M6 and passes the root to bind. bind finds both children by id and constructs the
 * binding only when both exist, throwing otherwise.
 */
package com.melrilia.livo.databinding;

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

import com.melrilia.livo.R;

public final class FindPlanetItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPlanetIcon;

  @NonNull
  public final TextView tvPlanetName;

  /**
   * Private, so a binding can only come from bind, with both views already verified non-null.
   */
  private FindPlanetItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgPlanetIcon, @NonNull TextView tvPlanetName) {
    this.rootView = rootView;
    this.imgPlanetIcon = imgPlanetIcon;
    this.tvPlanetName = tvPlanetName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindPlanetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindPlanetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root; the optional attach
    // step follows.
    View root = inflater.inflate(R.layout.M6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindPlanetItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.hl;
      // The search covers descendants only; the assignment also casts, throwing ClassCastException
      // if the view under this id is not an ImageView.
      ImageView imgPlanetIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgPlanetIcon == null) {
        break missingId;
      }

      id = R.id.tW;
      TextView tvPlanetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanetName == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root must be a ConstraintLayout for the cast
      // to pass.
      return new FindPlanetItemBinding((ConstraintLayout) rootView, imgPlanetIcon, tvPlanetName);
    }
    // If imgPlanetIcon is missing, id is R.id.hl; if only tvPlanetName is missing, id is R.id.tW.
    // Its resource name is used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
