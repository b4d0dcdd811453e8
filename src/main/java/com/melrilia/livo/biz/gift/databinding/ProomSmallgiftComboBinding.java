/*
 * Binds the small-gift combo layout into a parent supplied by the caller. inflate attaches
 * R.layout.s4 to parent, then binds parent, so getRoot returns that parent. bind looks up two
 * ImageViews and a GiftMultiplyView, in that order, and throws with the name of the first one it
 * cannot find. No constructor path casts the root, so the parent may be any View.
 */
package com.melrilia.livo.biz.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.gift.R;
import com.melrilia.livo.biz.gift.smallgift.view.GiftMultiplyView;

public final class ProomSmallgiftComboBinding implements ViewBinding {
  @NonNull private final View rootView;

  @NonNull public final ImageView bgComboExplode;

  @NonNull public final ImageView imgComboExplode;

  /**
   * Must be a GiftMultiplyView or a subclass, since the lookup result is assigned to that type.
   */
  @NonNull public final GiftMultiplyView tvMulti;

  private ProomSmallgiftComboBinding(@NonNull View rootView, @NonNull ImageView bgComboExplode,
      @NonNull ImageView imgComboExplode, @NonNull GiftMultiplyView tvMulti) {
    this.rootView = rootView;
    this.bgComboExplode = bgComboExplode;
    this.imgComboExplode = imgComboExplode;
    this.tvMulti = tvMulti;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProomSmallgiftComboBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The explode background is searched first, then the explode image, then the multiplier
      // view; the first one missing ends binding.
      id = R.id.O1;
      ImageView bgComboExplode = ViewBindings.findChildViewById(rootView, id);
      if (bgComboExplode == null) {
        break missingId;
      }

      id = R.id.U6;
      ImageView imgComboExplode = ViewBindings.findChildViewById(rootView, id);
      if (imgComboExplode == null) {
        break missingId;
      }

      id = R.id.jg;
      GiftMultiplyView tvMulti = ViewBindings.findChildViewById(rootView, id);
      if (tvMulti == null) {
        break missingId;
      }

      return new ProomSmallgiftComboBinding(rootView, bgComboExplode, imgComboExplode, tvMulti);
    }
    // id is R.id.O1, R.id.U6 or R.id.jg, whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProomSmallgiftComboBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the layout's views to parent, which is why bind then searches
    // parent rather than a new root.
    inflater.inflate(R.layout.s4, parent);
    return bind(parent);
  }
}
