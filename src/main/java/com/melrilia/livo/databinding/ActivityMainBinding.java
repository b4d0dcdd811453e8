/*
 * Wraps a layout's root ConstraintLayout and fourteen named views in one object built by bind,
 * which inflate reaches after optionally attaching the new root to a parent. mainContainer is not
 * searched for: bind takes it from the root itself, so it and getRoot refer to the same view. The
 * other thirteen lookups run in a fixed order, and the first one that finds nothing ends binding
 * with an exception naming that id.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.main.MainTabView;
import com.melrilia.livo.main.discover.views.VideoGuideMaskView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout activeContainer;

  /**
   * Found by id lookup in bind, unlike mainContainer, and null-checked like the other children.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clVideoGuide;

  @NonNull
  public final ConstraintLayout clVideoLine;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final AppCompatImageView ivVideoGuideClick;

  @NonNull
  public final AppCompatImageView ivVideoGuideLine;

  @NonNull
  public final MainTabView mainBottomTab;

  /**
   * Holds the same object as rootView, because bind passes the root for both constructor
   * arguments.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ConstraintLayout mainFragmentId;

  @NonNull
  public final TextView socketLogTV;

  @NonNull
  public final AppCompatTextView tvVideoGuide;

  @NonNull
  public final View vDivider;

  @NonNull
  public final VideoGuideMaskView videoMask;

  /**
   * Called only from bind, with the root in both the first and the mainContainer positions.
   * Neighbouring parameters share ConstraintLayout or AppCompatImageView types, so reordering the
   * arguments would compile yet bind the wrong views.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout activeContainer, @NonNull ConstraintLayout clRoot,
      @NonNull ConstraintLayout clVideoGuide, @NonNull ConstraintLayout clVideoLine,
      @NonNull FrameLayout flContent, @NonNull AppCompatImageView ivVideoGuideClick,
      @NonNull AppCompatImageView ivVideoGuideLine, @NonNull MainTabView mainBottomTab,
      @NonNull ConstraintLayout mainContainer, @NonNull ConstraintLayout mainFragmentId,
      @NonNull TextView socketLogTV, @NonNull AppCompatTextView tvVideoGuide, @NonNull View vDivider,
      @NonNull VideoGuideMaskView videoMask) {
    this.rootView = rootView;
    this.activeContainer = activeContainer;
    this.clRoot = clRoot;
    this.clVideoGuide = clVideoGuide;
    this.clVideoLine = clVideoLine;
    this.flContent = flContent;
    this.ivVideoGuideClick = ivVideoGuideClick;
    this.ivVideoGuideLine = ivVideoGuideLine;
    this.mainBottomTab = mainBottomTab;
    this.mainContainer = mainContainer;
    this.mainFragmentId = mainFragmentId;
    this.socketLogTV = socketLogTV;
    this.tvVideoGuide = tvVideoGuide;
    this.vDivider = vDivider;
    this.videoMask = videoMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, using parent only for layout params, then adds the root by hand when
   * attachToParent is true (which then requires a non-null parent) and binds it.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.g0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.i1;
      FrameLayout activeContainer = ViewBindings.findChildViewById(rootView, id);
      if (activeContainer == null) {
        break missingId;
      }

      id = R.id.e8;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.z8;
      ConstraintLayout clVideoGuide = ViewBindings.findChildViewById(rootView, id);
      if (clVideoGuide == null) {
        break missingId;
      }

      id = R.id.A8;
      ConstraintLayout clVideoLine = ViewBindings.findChildViewById(rootView, id);
      if (clVideoLine == null) {
        break missingId;
      }

      id = R.id.xe;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.Iv;
      AppCompatImageView ivVideoGuideClick = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoGuideClick == null) {
        break missingId;
      }

      id = R.id.Jv;
      AppCompatImageView ivVideoGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoGuideLine == null) {
        break missingId;
      }

      id = R.id.oy;
      MainTabView mainBottomTab = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomTab == null) {
        break missingId;
      }

      // The root is cast directly instead of being searched for, so it has no null check and can
      // never be the id reported as missing. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the first eight lookups have already succeeded.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      // Lookups resume after the cast; their order still decides which id is reported when several
      // views are absent.
      id = R.id.qy;
      ConstraintLayout mainFragmentId = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentId == null) {
        break missingId;
      }

      id = R.id.RJ;
      TextView socketLogTV = ViewBindings.findChildViewById(rootView, id);
      if (socketLogTV == null) {
        break missingId;
      }

      id = R.id.WZ;
      AppCompatTextView tvVideoGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoGuide == null) {
        break missingId;
      }

      id = R.id.P10;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.j40;
      VideoGuideMaskView videoMask = ViewBindings.findChildViewById(rootView, id);
      if (videoMask == null) {
        break missingId;
      }

      // rootView appears twice in this call, once as the binding root and once as mainContainer.
      return new ActivityMainBinding((ConstraintLayout) rootView, activeContainer, clRoot,
          clVideoGuide, clVideoLine, flContent, ivVideoGuideClick, ivVideoGuideLine, mainBottomTab,
          mainContainer, mainFragmentId, socketLogTV, tvVideoGuide, vDivider, videoMask);
    }
    // Only reached through a break, so id holds the id of the lookup that returned null, e.g.
    // R.id.RJ when the nine lookups before it succeed and that one fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
