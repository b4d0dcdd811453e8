/*
 * Binds the layout R.layout.Q4 to four typed views: a close image, a RecyclerView, a title
 * container and a GradientTextView title. inflate creates the view tree and calls bind, which
 * looks up each view by id in a fixed order and hands them to the private constructor. A binding
 * is only returned when all four were found; otherwise bind throws naming the first missing id.
 * Fields are final and set once, so the binding keeps pointing at the same view objects for its
 * whole life.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.text.GradientTextView;

public final class DialogIntimateBoxRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final RecyclerView mList;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final GradientTextView titleTV;

  private DialogIntimateBoxRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIV, @NonNull RecyclerView mList,
      @NonNull ConstraintLayout titleLayout, @NonNull GradientTextView titleTV) {
    this.rootView = rootView;
    this.closeIV = closeIV;
    this.mList = mList;
    this.titleLayout = titleLayout;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIntimateBoxRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIntimateBoxRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens below so that bind gets
    // the layout root, not the parent.
    View root = inflater.inflate(R.layout.Q4, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIntimateBoxRewardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Each lookup below either succeeds or breaks to the throw with id set; the order decides
    // which id is reported when more than one view is absent.
    missingId: {
      id = R.id.I8;
      // findChildViewById checks only descendants of rootView, so a view with this id must sit
      // inside the layout, not be the root.
      ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.Tx;
      RecyclerView mList = ViewBindings.findChildViewById(rootView, id);
      if (mList == null) {
        break missingId;
      }

      id = R.id.xO;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.BO;
      // The view found here is cast to GradientTextView; a plain TextView at R.id.BO would throw
      // ClassCastException rather than report a missing view.
      GradientTextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new DialogIntimateBoxRewardBinding((ConstraintLayout) rootView, closeIV, mList,
          titleLayout, titleTV);
    }
    // Example: if only R.id.xO is absent, id holds it here and the message carries its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
