/*
 * Binds a ConstraintLayout-rooted layout holding two images and a RoomGiftMultiplyView. bind looks
 * up the three children in a fixed order and casts the root last. The inflate overloads create the
 * tree and then call bind. RoomSmallGiftPlayItemBinding also calls bind on a child view it finds,
 * so this layout's children must exist under that child as well.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.room.manager.gift.RoomGiftMultiplyView;

public final class RoomSmallGiftComboBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgComboExplode;

  @NonNull
  public final ImageView imgComboExplode;

  /**
   * Typed as the app's RoomGiftMultiplyView, so the view with this id must be that class or extend
   * it.
   */
  @NonNull
  public final RoomGiftMultiplyView tvMulti;

  private RoomSmallGiftComboBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgComboExplode, @NonNull ImageView imgComboExplode,
      @NonNull RoomGiftMultiplyView tvMulti) {
    this.rootView = rootView;
    this.bgComboExplode = bgComboExplode;
    this.imgComboExplode = imgComboExplode;
    this.tvMulti = tvMulti;
  }

  @NonNull
  public static RoomSmallGiftComboBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomSmallGiftComboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; with attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.je, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomSmallGiftComboBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the current lookup, so the catch-all path below reports the exact
    // view that was missing.
    missingId: {
      id = R.id.m3;
      ImageView bgComboExplode = ViewBindings.findChildViewById(rootView, R.id.m3);
      if (bgComboExplode == null) {
        break missingId;
      }

      id = R.id.pk;
      ImageView imgComboExplode = ViewBindings.findChildViewById(rootView, R.id.pk);
      if (imgComboExplode == null) {
        break missingId;
      }

      id = R.id.oV;
      RoomGiftMultiplyView tvMulti = ViewBindings.findChildViewById(rootView, R.id.oV);
      if (tvMulti == null) {
        break missingId;
      }

      // The root is cast only at this point, after all three lookups have succeeded.
      return new RoomSmallGiftComboBinding((ConstraintLayout) rootView, bgComboExplode,
          imgComboExplode, tvMulti);
    }
    // Also reached when RoomSmallGiftPlayItemBinding binds its included view and one of these
    // three children is absent. The message then names the child, not the included view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
