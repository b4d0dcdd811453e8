/*
 * Holds typed references into layout R.layout.z0, whose ConstraintLayout root also serves as the
 * errorContainer field. inflate inflates that layout and passes its root to bind, and bind can
 * also take a view that is already inflated. bind resolves three required children by id and
 * throws a NullPointerException naming the first id not found. Otherwise it builds a holder
 * through the private constructor, and the holder's fields do not change after that.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;

public final class CommonErrorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout errorContainer;

  @NonNull
  public final ImageView errorIv;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final FrameLayout refreshBtn;

  @NonNull
  public static CommonErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Parent only supplies layout params here; attaching is a separate step below. That step needs
    // a non-null parent when attachToRoot is true.
    View root = inflater.inflate(R.layout.z0, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonErrorViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The container is the root itself, so it needs no lookup or null check. The cast throws if
      // the root is of another type.
      ConstraintLayout errorContainer = (ConstraintLayout) rootView;

      // If errorIv and errorTv are found but refreshBtn is not, id stays at R.id.Na and the
      // exception names that resource.
      id = R.id.O4;
      ImageView errorIv = ViewBindings.findChildViewById(rootView, id);
      if (errorIv == null) {
        break missingId;
      }

      id = R.id.P4;
      TextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.Na;
      FrameLayout refreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshBtn == null) {
        break missingId;
      }

      return new CommonErrorViewBinding((ConstraintLayout) rootView, errorContainer, errorIv,
          errorTv, refreshBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private CommonErrorViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout errorContainer, @NonNull ImageView errorIv,
      @NonNull TextView errorTv, @NonNull FrameLayout refreshBtn) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.errorIv = errorIv;
    this.errorTv = errorTv;
    this.refreshBtn = refreshBtn;
  }
}
