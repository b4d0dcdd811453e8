/*
 * Binds the second discover layout R.layout.m7, whose root is a CoordinatorLayout, to typed fields
 * through the same inflate-then-bind path. bind checks ten child IDs in a fixed order before
 * calling the private constructor, so every public field of a returned instance is non-null. The
 * tab container and each tab text have a Stick counterpart, and binding fails unless both sets are
 * present.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.melrilia.livo.R;
import com.zhpan.bannerview.BannerViewPager;

public final class FragmentMainDiscoverSecondBinding implements ViewBinding {
  /**
   * The view given to bind; getRoot returns it as the CoordinatorLayout, not as a plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final CardView cardBanner;

  @NonNull
  public final ConstraintLayout clTab;

  @NonNull
  public final ConstraintLayout clTabStick;

  /**
   * Set by casting the root rather than by an ID lookup, so it is the same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout coRoot;

  @NonNull
  public final AppCompatTextView tvTab1;

  @NonNull
  public final AppCompatTextView tvTab1Stick;

  @NonNull
  public final AppCompatTextView tvTab2;

  @NonNull
  public final AppCompatTextView tvTab2Stick;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Called only from bind after all ten lookups succeed, so it just stores non-null references.
   */
  private FragmentMainDiscoverSecondBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull BannerViewPager banner,
      @NonNull CardView cardBanner, @NonNull ConstraintLayout clTab,
      @NonNull ConstraintLayout clTabStick, @NonNull CoordinatorLayout coRoot,
      @NonNull AppCompatTextView tvTab1, @NonNull AppCompatTextView tvTab1Stick,
      @NonNull AppCompatTextView tvTab2, @NonNull AppCompatTextView tvTab2Stick,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.banner = banner;
    this.cardBanner = cardBanner;
    this.clTab = clTab;
    this.clTabStick = clTabStick;
    this.coRoot = coRoot;
    this.tvTab1 = tvTab1;
    this.tvTab1Stick = tvTab1Stick;
    this.tvTab2 = tvTab2;
    this.tvTab2Stick = tvTab2Stick;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainDiscoverSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes from the XML have no ViewGroup to form
    // layout params and are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainDiscoverSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; attaching happens below, so the inflated root,
    // not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.m7, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainDiscoverSecondBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id holding the failing ID. For example, if clTab (p8)
    // resolves but clTabStick (q8) is missing, id is R.id.q8 at the break and the tab text lookups
    // after it never run.
    missingId: {
      id = R.id.a2;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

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

      id = R.id.p8;
      ConstraintLayout clTab = ViewBindings.findChildViewById(rootView, id);
      if (clTab == null) {
        break missingId;
      }

      id = R.id.q8;
      ConstraintLayout clTabStick = ViewBindings.findChildViewById(rootView, id);
      if (clTabStick == null) {
        break missingId;
      }

      // A direct cast with no null check; it throws ClassCastException if the view passed in is
      // not a CoordinatorLayout.
      CoordinatorLayout coRoot = (CoordinatorLayout) rootView;

      id = R.id.RY;
      AppCompatTextView tvTab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.SY;
      AppCompatTextView tvTab1Stick = ViewBindings.findChildViewById(rootView, id);
      if (tvTab1Stick == null) {
        break missingId;
      }

      id = R.id.TY;
      AppCompatTextView tvTab2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab2 == null) {
        break missingId;
      }

      id = R.id.UY;
      AppCompatTextView tvTab2Stick = ViewBindings.findChildViewById(rootView, id);
      if (tvTab2Stick == null) {
        break missingId;
      }

      id = R.id.l40;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root is cast again here, so rootView and coRoot refer to one object.
      return new FragmentMainDiscoverSecondBinding((CoordinatorLayout) rootView, appBarLayout,
          banner, cardBanner, clTab, clTabStick, coRoot, tvTab1, tvTab1Stick, tvTab2, tvTab2Stick,
          viewPager2);
    }
    // Only a break reaches this, so the message always names the first missing view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
