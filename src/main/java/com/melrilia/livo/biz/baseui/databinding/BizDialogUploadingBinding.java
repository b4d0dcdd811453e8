/*
 * Binds a dialog layout holding a LinearLayout and a ProgressBar, both of which must be present.
 * inflate creates the view tree from layout G and hands it to bind, which looks up the two
 * children and returns a binding only when both exist.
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

public final class BizDialogUploadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final ProgressBar loadingBar;

  private BizDialogUploadingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout loading, @NonNull ProgressBar loadingBar) {
    this.rootView = rootView;
    this.loading = loading;
    this.loadingBar = loadingBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizDialogUploadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so its layout_
    // attributes are dropped and the container it is later added to supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizDialogUploadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.G, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizDialogUploadingBinding bind(@NonNull View rootView) {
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

      return new BizDialogUploadingBinding((RelativeLayout) rootView, loading, loadingBar);
    }
    // This is reached only by a break, so id names the first missing view; getResourceName turns
    // it into the readable resource name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
