/*
 * Binds a help screen's banner pager, five text views and top bar to typed fields. inflate
 * inflates the layout and hands the root to bind. bind looks up the seven children in a fixed
 * order and calls the private constructor only when every one has been found, so no returned field
 * is null. The first child that cannot be found stops the lookups, and its id is turned into a
 * resource name for the thrown NullPointerException. The root is cast to ConstraintLayout only at
 * construction time.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.TopBarView;
import com.zhpan.bannerview.BannerViewPager;

public final class ActivityIntimateHelpBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; no public field refers to the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final TextView content1TV;

  @NonNull
  public final TextView title1TV;

  @NonNull
  public final TextView title2TV;

  @NonNull
  public final TextView title3TV;

  @NonNull
  public final TextView title4TV;

  @NonNull
  public final TopBarView topBar;

  /**
   * Private, so instances come only from bind once all seven views are known to exist.
   */
  private ActivityIntimateHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager banner, @NonNull TextView content1TV, @NonNull TextView title1TV,
      @NonNull TextView title2TV, @NonNull TextView title3TV, @NonNull TextView title4TV,
      @NonNull TopBarView topBar) {
    this.rootView = rootView;
    this.banner = banner;
    this.content1TV = content1TV;
    this.title1TV = title1TV;
    this.title2TV = title2TV;
    this.title3TV = title3TV;
    this.title4TV = title4TV;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntimateHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntimateHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; attaching with a null parent would
    // fail at addView, so attachToParent set to true needs a parent.
    View root = inflater.inflate(R.layout.Z, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntimateHelpBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup, so a break from the labeled block leaves the id that
    // was not found.
    int id;
    missingId: {
      // Lookups run in this order, so if both banner and title3TV were absent, only the banner's
      // id would be reported.
      id = R.id.H2;
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.ea;
      TextView content1TV = ViewBindings.findChildViewById(rootView, id);
      if (content1TV == null) {
        break missingId;
      }

      id = R.id.nO;
      TextView title1TV = ViewBindings.findChildViewById(rootView, id);
      if (title1TV == null) {
        break missingId;
      }

      id = R.id.oO;
      TextView title2TV = ViewBindings.findChildViewById(rootView, id);
      if (title2TV == null) {
        break missingId;
      }

      id = R.id.pO;
      TextView title3TV = ViewBindings.findChildViewById(rootView, id);
      if (title3TV == null) {
        break missingId;
      }

      id = R.id.qO;
      TextView title4TV = ViewBindings.findChildViewById(rootView, id);
      if (title4TV == null) {
        break missingId;
      }

      id = R.id.VO;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Only here is the root cast; a root that is not a ConstraintLayout passes every lookup and
      // then throws ClassCastException.
      return new ActivityIntimateHelpBinding((ConstraintLayout) rootView, banner, content1TV,
          title1TV, title2TV, title3TV, title4TV, topBar);
    }
    // getResourceName expands the id into its package:type/entry name, and that name is appended
    // to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
