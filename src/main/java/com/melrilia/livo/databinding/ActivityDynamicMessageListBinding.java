/*
 * Turns a list screen layout into typed fields: a nested ConstraintLayout, a top bar, four text
 * views and a ViewPager2. inflate inflates the layout and hands the root to bind. bind resolves
 * the seven children in a fixed order and calls the private constructor only once all of them
 * exist. If any lookup returns null, the id being looked up at that moment is converted to its
 * resource name and thrown as a NullPointerException.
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
import androidx.viewpager2.widget.ViewPager2;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.TopBarView;

public final class ActivityDynamicMessageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind obtains it by casting the root rather than by looking it up.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout mTabLayout;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvLikes;

  @NonNull
  public final ViewPager2 vpContent;

  private ActivityDynamicMessageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout mTabLayout,
      @NonNull TopBarView topBar, @NonNull TextView tvAll, @NonNull TextView tvComment,
      @NonNull TextView tvGift, @NonNull TextView tvLikes, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.container = container;
    this.mTabLayout = mTabLayout;
    this.topBar = topBar;
    this.tvAll = tvAll;
    this.tvComment = tvComment;
    this.tvGift = tvGift;
    this.tvLikes = tvLikes;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; when attachToParent is true, the parent must be
    // non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.R, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicMessageListBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so that leaving the labeled block early carries the
    // missing id to the message below.
    int id;
    missingId: {
      // findChildViewById searches only descendants, so the root is taken by a cast instead; a
      // root of another type throws ClassCastException before any lookup runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ay;
      ConstraintLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.IO;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.fQ;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.LR;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.cT;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.KU;
      TextView tvLikes = ViewBindings.findChildViewById(rootView, id);
      if (tvLikes == null) {
        break missingId;
      }

      id = R.id.K40;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned views.
      return new ActivityDynamicMessageListBinding((ConstraintLayout) rootView, container,
          mTabLayout, topBar, tvAll, tvComment, tvGift, tvLikes, vpContent);
    }
    // Reports only the first missing child in lookup order, even if later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
