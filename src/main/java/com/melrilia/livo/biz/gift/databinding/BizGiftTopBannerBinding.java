/*
 * Binds the top banner layout. It holds a BannerViewPager, a CardView and a content
 * ConstraintLayout as required children of a ConstraintLayout root. inflate builds R.layout.Y and
 * passes the root to bind, which finds the three children in that order and throws with the name
 * of the first one missing. Callers get each child as a final public field and the root through
 * getRoot.
 */
package com.melrilia.livo.biz.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.gift.R;
import com.zhpan.bannerview.BannerViewPager;

public final class BizGiftTopBannerBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * The pager is typed as BannerViewPager, so the child with id R.id.H1 must be that class or a
   * subclass.
   */
  @NonNull public final BannerViewPager banner;

  @NonNull public final CardView cardBanner;

  @NonNull public final ConstraintLayout clGiftBannerContent;

  private BizGiftTopBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager banner, @NonNull CardView cardBanner,
      @NonNull ConstraintLayout clGiftBannerContent) {
    this.rootView = rootView;
    this.banner = banner;
    this.cardBanner = cardBanner;
    this.clGiftBannerContent = clGiftBannerContent;
  }

  @NonNull
  public static BizGiftTopBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizGiftTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is not attached at this point.
    View root = inflater.inflate(R.layout.Y, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizGiftTopBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The block ends at the first failed lookup. If R.id.H1 and R.id.z2 both resolve but R.id.a3
    // does not, id equals R.id.a3 at the throw.
    missingId: {
      id = R.id.H1;
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.z2;
      CardView cardBanner = ViewBindings.findChildViewById(rootView, id);
      if (cardBanner == null) {
        break missingId;
      }

      id = R.id.a3;
      ConstraintLayout clGiftBannerContent = ViewBindings.findChildViewById(rootView, id);
      if (clGiftBannerContent == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root of the wrong type
      // fails here with ClassCastException, not with the missing-view exception.
      return new BizGiftTopBannerBinding((ConstraintLayout) rootView, banner, cardBanner,
          clGiftBannerContent);
    }
    // The message names the missing id's resource entry rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
