/*
 * Binds a ConstraintLayout-rooted item made of a Space, a gift image and an included sub-layout.
 * The sub-layout is wrapped in its own RoomSmallGiftComboBinding. bind finds the two plain
 * children, then the include's root as an untyped View, which it passes to
 * RoomSmallGiftComboBinding.bind. Only when that nested bind succeeds is the item holder built.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class RoomSmallGiftPlayItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space emptySapce;

  @NonNull
  public final AppCompatImageView imgGiftIcon;

  /**
   * A nested binding, not a view; its getRoot() is the included view found by id below.
   */
  @NonNull
  public final RoomSmallGiftComboBinding includeCombo;

  private RoomSmallGiftPlayItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space emptySapce, @NonNull AppCompatImageView imgGiftIcon,
      @NonNull RoomSmallGiftComboBinding includeCombo) {
    this.rootView = rootView;
    this.emptySapce = emptySapce;
    this.imgGiftIcon = imgGiftIcon;
    this.includeCombo = includeCombo;
  }

  @NonNull
  public static RoomSmallGiftPlayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomSmallGiftPlayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ke, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The item's own children, and those of the included combo layout, are all resolved inside
    // this call.
    return bind(root);
  }

  @NonNull
  public static RoomSmallGiftPlayItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.td;
      Space emptySapce = ViewBindings.findChildViewById(rootView, id);
      if (emptySapce == null) {
        break missingId;
      }

      id = R.id.Gk;
      AppCompatImageView imgGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgGiftIcon == null) {
        break missingId;
      }

      id = R.id.Wl;
      // Fetched as a plain View, because RoomSmallGiftComboBinding.bind does its own cast of this
      // view to ConstraintLayout.
      View includeCombo = ViewBindings.findChildViewById(rootView, id);
      if (includeCombo == null) {
        break missingId;
      }
      // A failure inside the nested bind throws from there, naming the combo's missing child. In
      // that case this method's own id and message are never used.
      RoomSmallGiftComboBinding binding_includeCombo = RoomSmallGiftComboBinding.bind(includeCombo);

      // The root is cast after the nested bind returns, so a failing include is reported before a
      // wrong root type.
      return new RoomSmallGiftPlayItemBinding((ConstraintLayout) rootView, emptySapce, imgGiftIcon,
          binding_includeCombo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
