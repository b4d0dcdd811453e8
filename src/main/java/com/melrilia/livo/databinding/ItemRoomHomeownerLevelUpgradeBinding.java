/*
 * Binds the three children of a small item layout to typed final fields. inflate builds the tree
 * from its layout resource and passes the root to bind, which looks up each required child by ID
 * in order and throws on the first one absent.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class ItemRoomHomeownerLevelUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardIcon;

  @NonNull
  public final AppCompatImageView ivUpgradeIcon;

  @NonNull
  public final AppCompatTextView tvUpgradeMsg;

  /**
   * Reached only from bind, after all three lookups have returned non-null views.
   */
  private ItemRoomHomeownerLevelUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardIcon, @NonNull AppCompatImageView ivUpgradeIcon,
      @NonNull AppCompatTextView tvUpgradeMsg) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.ivUpgradeIcon = ivUpgradeIcon;
    this.tvUpgradeMsg = tvUpgradeMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomHomeownerLevelUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomHomeownerLevelUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off even when a parent is given, so the parent only shapes layout
    // parameters; addView below does the attaching and needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.d9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomHomeownerLevelUpgradeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the first missing ID, which is then reported.
    int id;
    missingId: {
      // With three lookups, a layout missing both the second and third child reports only the
      // second, because the block is left at the first failure.
      id = R.id.F5;
      CardView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.Av;
      AppCompatImageView ivUpgradeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgradeIcon == null) {
        break missingId;
      }

      id = R.id.KZ;
      AppCompatTextView tvUpgradeMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeMsg == null) {
        break missingId;
      }

      return new ItemRoomHomeownerLevelUpgradeBinding((ConstraintLayout) rootView, cardIcon,
          ivUpgradeIcon, tvUpgradeMsg);
    }
    // Only reached by a break, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
