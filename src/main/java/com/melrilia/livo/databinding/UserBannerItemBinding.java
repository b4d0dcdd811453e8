/*
 * Binds a ConstraintLayout-rooted layout that contains a BannerViewPager and a CardView. inflate
 * creates the tree without attaching it, adds it to the parent on request and passes it to bind.
 * bind finds the pager first and then the card, and throws a NullPointerException naming the first
 * absent id. Lookups cover every view below the root, so a pager nested inside the card is still
 * found.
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

public final class UserBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final CardView cardBanner;

  private UserBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager banner, @NonNull CardView cardBanner) {
    this.rootView = rootView;
    this.banner = banner;
    this.cardBanner = cardBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; passing true for attachToParent with a null
    // parent throws from addView.
    View root = inflater.inflate(R.layout.ef, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserBannerItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.H2;
      // The pager is resolved before the card, so the pager's id is reported when both are absent.
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.v5;
      CardView cardBanner = ViewBindings.findChildViewById(rootView, id);
      if (cardBanner == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new UserBannerItemBinding((ConstraintLayout) rootView, banner, cardBanner);
    }
    // id holds whichever lookup returned null, and getResourceName converts it to a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
