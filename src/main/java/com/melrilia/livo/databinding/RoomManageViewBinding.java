/*
 * Binds layout R.layout.Wd: a ConstraintLayout root with a divider View, a
 * RoomManagerPagerSlidingTabStrip and a ViewPager. Both inflate overloads end in bind, which
 * resolves R.id.vy, R.id.wy and R.id.N40 in that order. It throws a NullPointerException naming
 * the first that is missing, so a returned binding has every field set.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.widget.tabstrip.RoomManagerPagerSlidingTabStrip;

public final class RoomManageViewBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so the lookup accepts any view type carrying R.id.vy.
   */
  @NonNull
  public final View manageTabsDivider;

  @NonNull
  public final RoomManagerPagerSlidingTabStrip manageTabsIndicator;

  @NonNull
  public final ViewPager vpManageTabs;

  private RoomManageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View manageTabsDivider,
      @NonNull RoomManagerPagerSlidingTabStrip manageTabsIndicator,
      @NonNull ViewPager vpManageTabs) {
    this.rootView = rootView;
    this.manageTabsDivider = manageTabsDivider;
    this.manageTabsIndicator = manageTabsIndicator;
    this.vpManageTabs = vpManageTabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomManageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomManageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach; the parent, if any, only supplies layout parameters.
    View root = inflater.inflate(R.layout.Wd, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomManageViewBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      View manageTabsDivider = ViewBindings.findChildViewById(rootView, R.id.vy);
      if (manageTabsDivider == null) {
        id = R.id.vy;
        break missingId;
      }

      // The assignment infers the type from the field, so a view of another class under R.id.wy
      // fails with ClassCastException rather than the missing-id error.
      RoomManagerPagerSlidingTabStrip manageTabsIndicator =
          ViewBindings.findChildViewById(rootView, R.id.wy);
      if (manageTabsIndicator == null) {
        id = R.id.wy;
        break missingId;
      }

      // Example: if vy and wy resolve but N40 does not, id becomes R.id.N40 and its resource name
      // ends the message.
      ViewPager vpManageTabs = ViewBindings.findChildViewById(rootView, R.id.N40);
      if (vpManageTabs == null) {
        id = R.id.N40;
        break missingId;
      }

      // The ConstraintLayout cast runs only after all three children are found.
      return new RoomManageViewBinding((ConstraintLayout) rootView, manageTabsDivider,
          manageTabsIndicator, vpManageTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
