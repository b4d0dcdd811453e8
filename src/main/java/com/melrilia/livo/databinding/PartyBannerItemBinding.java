/*
 * Binds the banner item layout R.layout.Gc, whose root is a ConstraintLayout, to a BannerViewPager
 * and a CardView. inflate builds the tree and passes it to bind, which requires both ids and
 * throws NullPointerException naming the first one missing.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.zhpan.bannerview.BannerViewPager;

public final class PartyBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final CardView cardBanner;

  private PartyBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager banner, @NonNull CardView cardBanner) {
    this.rootView = rootView;
    this.banner = banner;
    this.cardBanner = cardBanner;
  }

  @NonNull
  public static PartyBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive the root's layout params; the view is added to it
    // afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.Gc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyBannerItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.H2;
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.v5;
      CardView cardBanner = ViewBindings.findChildViewById(rootView, id);
      if (cardBanner == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null. The root is cast here, so calling bind
      // on a view that is not a ConstraintLayout throws ClassCastException.
      return new PartyBannerItemBinding((ConstraintLayout) rootView, banner, cardBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
