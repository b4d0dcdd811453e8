/*
 * Wraps a view tree holding a container and a progress bar in an object with typed references to
 * both and to its root. Both inflate methods build the tree and pass it to bind, which looks up
 * each required child in turn and either returns the populated binding or throws for the first
 * child it cannot find.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;

public final class BizShareDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public static BizShareDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizShareDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given, so the parent only supplies layout
    // params; attaching happens on the next lines, which need a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.N, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizShareDialogLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below names the missing view.
    int id;
    missingId: {
      id = R.id.M7;
      LinearLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.N7;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      return new BizShareDialogLoadingBinding((RelativeLayout) rootView, loading, loadingBar);
    }
    // Only a break gets here, so id is the first lookup that came back null; a found container but
    // an absent progress bar yields the name of R.id.N7.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private BizShareDialogLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout loading, @NonNull ProgressBar loadingBar) {
    this.rootView = rootView;
    this.loading = loading;
    this.loadingBar = loadingBar;
  }
}
