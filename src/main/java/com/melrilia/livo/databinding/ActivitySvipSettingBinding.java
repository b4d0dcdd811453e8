/*
 * Binds a layout holding a list and a top bar to typed fields. inflate builds the view tree from a
 * layout resource and passes its root to bind. bind casts that root to ConstraintLayout, then
 * looks up the two required children by id. It returns a holder built from them, or throws with
 * the resource name of the first id it could not find. The root is reachable both through
 * getRoot() and as clRoot.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.TopBarView;

public final class ActivitySvipSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RecyclerView rvSettingList;

  @NonNull
  public final TopBarView topBar;

  private ActivitySvipSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull RecyclerView rvSettingList,
      @NonNull TopBarView topBar) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.rvSettingList = rvSettingList;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySvipSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySvipSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent so it can build layout params, but attachToParent is false so
    // it returns the inflated root rather than the parent. Adding to the parent is done by hand
    // afterwards, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.F0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySvipSettingBinding bind(@NonNull View rootView) {
    // The root itself serves as clRoot, so a root that is not a ConstraintLayout fails here with
    // ClassCastException before any lookup.
    ConstraintLayout clRoot = (ConstraintLayout) rootView;

    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves this block with id still set to the lookup that failed; only the path where
    // every lookup succeeds returns from inside it.
    missingId: {
      id = R.id.oH;
      RecyclerView rvSettingList = ViewBindings.findChildViewById(rootView, id);
      if (rvSettingList == null) {
        break missingId;
      }

      id = R.id.VO;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ActivitySvipSettingBinding((ConstraintLayout) rootView, clRoot, rvSettingList,
          topBar);
    }
    // For example, if the top bar is absent, id holds R.id.VO here and its resource name ends up
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
