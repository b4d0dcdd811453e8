/*
 * Binds the layout R.layout.J8, whose root is a RoundRectFrameLayout rather than a
 * ConstraintLayout, so getRoot and the root cast use that type. inflate builds the tree, and bind
 * finds the single RoundRectImageView child by id.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectFrameLayout;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;

public final class ItemIntimateHelpBannerBinding implements ViewBinding {
  @NonNull
  private final RoundRectFrameLayout rootView;

  @NonNull
  public final RoundRectImageView iconIV;

  private ItemIntimateHelpBannerBinding(@NonNull RoundRectFrameLayout rootView,
      @NonNull RoundRectImageView iconIV) {
    this.rootView = rootView;
    this.iconIV = iconIV;
  }

  @Override
  @NonNull
  public RoundRectFrameLayout getRoot() {
    // Returns the root typed as RoundRectFrameLayout, a narrower type than the View that
    // ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static ItemIntimateHelpBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntimateHelpBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the call returns the root that bind expects.
    View root = inflater.inflate(R.layout.J8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntimateHelpBannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // The id R.id.sj also appears in ItemEvaluateLabelBinding; each class searches only its own
    // tree, so sharing the id does not mix their views.
    missingId: {
      id = R.id.sj;
      RoundRectImageView iconIV = ViewBindings.findChildViewById(rootView, id);
      if (iconIV == null) {
        break missingId;
      }

      return new ItemIntimateHelpBannerBinding((RoundRectFrameLayout) rootView, iconIV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
