/*
 * Binds a popup menu layout with an arrow image, four text actions and an inner LinearLayout, all
 * under a LinearLayout root. bind resolves the six children one after another. It either returns a
 * fully populated instance or throws, naming the first child it could not find.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;

public final class PopMessageMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIV;

  @NonNull
  public final TextView copyTV;

  @NonNull
  public final TextView deleteTV;

  @NonNull
  public final TextView reportTV;

  @NonNull
  public final TextView revokeTV;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public static PopMessageMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMessageMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachment is left to the manual addView below, so bind
    // always receives this popup's own root.
    View view = inflater.inflate(R.layout.U3, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private PopMessageMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowIV,
      @NonNull TextView copyTV, @NonNull TextView deleteTV, @NonNull TextView reportTV,
      @NonNull TextView revokeTV, @NonNull LinearLayout topView) {
    this.rootView = rootView;
    this.arrowIV = arrowIV;
    this.copyTV = copyTV;
    this.deleteTV = deleteTV;
    this.reportTV = reportTV;
    this.revokeTV = revokeTV;
    this.topView = topView;
  }

  @NonNull
  public static PopMessageMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookup order is arrow, copy, delete, report, revoke, top view. The reported id is the
      // first missing one in that sequence; for example, with both the delete and report views
      // absent, the message names R.id.U3.
      id = R.id.p1;
      ImageView arrowIV = ViewBindings.findChildViewById(rootView, id);
      if (arrowIV == null) {
        break missingId;
      }

      id = R.id.C3;
      TextView copyTV = ViewBindings.findChildViewById(rootView, id);
      if (copyTV == null) {
        break missingId;
      }

      id = R.id.U3;
      TextView deleteTV = ViewBindings.findChildViewById(rootView, id);
      if (deleteTV == null) {
        break missingId;
      }

      id = R.id.Pa;
      TextView reportTV = ViewBindings.findChildViewById(rootView, id);
      if (reportTV == null) {
        break missingId;
      }

      id = R.id.Ta;
      TextView revokeTV = ViewBindings.findChildViewById(rootView, id);
      if (revokeTV == null) {
        break missingId;
      }

      id = R.id.Nd;
      // Unlike root aliases in sibling bindings, topView is looked up by id, so it is a descendant
      // of the root and not the root itself.
      LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the inflated root must be that type.
      return new PopMessageMoreBinding((LinearLayout) rootView, arrowIV, copyTV, deleteTV,
          reportTV, revokeTV, topView);
    }
    // Missing any of the six children ends here with a NullPointerException, not a partly built
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
