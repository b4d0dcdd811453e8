/*
 * Binds one inflated layout whose root ConstraintLayout also serves as clRoot, together with four
 * views found by id below that root. inflate optionally attaches the new root and always hands it
 * to bind. bind either returns a binding holding all five references or throws, naming the first
 * id it could not find.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.TopBarView;

public final class ActivityMedalWallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clRoot：根容器
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * medalList：勋章列表
   */
  @NonNull
  public final RecyclerView medalList;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final AppCompatTextView tvSchedule;

  @NonNull
  public final View vTopPlaceholder;

  /**
   * Called only from bind, which passes the root both as rootView and as clRoot, so those two
   * fields always hold the same view.
   */
  private ActivityMedalWallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull RecyclerView medalList,
      @NonNull TopBarView topBar, @NonNull AppCompatTextView tvSchedule,
      @NonNull View vTopPlaceholder) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.medalList = medalList;
    this.topBar = topBar;
    this.tvSchedule = tvSchedule;
    this.vTopPlaceholder = vTopPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedalWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedalWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the result is the layout root, attaching it only on request;
    // attachToParent true with a null parent ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.h0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedalWallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // clRoot needs no lookup or null check because it is the root itself. If the root is not a
      // ConstraintLayout, a ClassCastException is thrown before any id is searched.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.Yy;
      RecyclerView medalList = ViewBindings.findChildViewById(rootView, id);
      if (medalList == null) {
        break missingId;
      }

      id = R.id.VO;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.LX;
      AppCompatTextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
        break missingId;
      }

      id = R.id.H30;
      View vTopPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vTopPlaceholder == null) {
        break missingId;
      }

      // All four lookups succeeded; the root is cast again for the rootView argument and is the
      // same object as clRoot.
      return new ActivityMedalWallBinding((ConstraintLayout) rootView, clRoot, medalList, topBar,
          tvSchedule, vTopPlaceholder);
    }
    // Example: if R.id.Yy and R.id.VO are found but R.id.LX is not, id still holds R.id.LX and its
    // resource name goes into the message, while R.id.H30 is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
