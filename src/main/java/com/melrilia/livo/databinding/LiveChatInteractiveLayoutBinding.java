/*
 * Binds a layout (R.layout.db) with a ConstraintLayout root holding an included head section and
 * three image views. The inflate overloads funnel into bind, which first resolves the included
 * view and wraps it with LiveChatHeadLayoutBinding.bind, then finds the image views in order,
 * throwing with the first missing ID.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class LiveChatInteractiveLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a view: its getRoot gives the included view and its fields reach the
   * head's own children.
   */
  @NonNull
  public final LiveChatHeadLayoutBinding includeHead;

  @NonNull
  public final AppCompatImageView ivResult;

  @NonNull
  public final AppCompatImageView ivSlotResult1;

  @NonNull
  public final AppCompatImageView ivSlotResult2;

  private LiveChatInteractiveLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiveChatHeadLayoutBinding includeHead, @NonNull AppCompatImageView ivResult,
      @NonNull AppCompatImageView ivSlotResult1, @NonNull AppCompatImageView ivSlotResult2) {
    this.rootView = rootView;
    this.includeHead = includeHead;
    this.ivResult = ivResult;
    this.ivSlotResult1 = ivSlotResult1;
    this.ivSlotResult2 = ivSlotResult2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveChatInteractiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveChatInteractiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root that bind expects; attaching on request
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.db, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveChatInteractiveLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.am;
      // Looked up as a plain View because only its children matter here, and those are checked by
      // the nested bind.
      View includeHead = ViewBindings.findChildViewById(rootView, id);
      if (includeHead == null) {
        break missingId;
      }
      // A child missing from the head makes the nested bind throw its own exception naming that
      // child, so this method's break is taken for the head only when the included view itself is
      // absent.
      LiveChatHeadLayoutBinding binding_includeHead = LiveChatHeadLayoutBinding.bind(includeHead);

      id = R.id.Vt;
      AppCompatImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.Qu;
      AppCompatImageView ivSlotResult1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSlotResult1 == null) {
        break missingId;
      }

      id = R.id.Ru;
      AppCompatImageView ivSlotResult2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSlotResult2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new LiveChatInteractiveLayoutBinding((ConstraintLayout) rootView, binding_includeHead,
          ivResult, ivSlotResult1, ivSlotResult2);
    }
    // id holds whichever of the four lookups here failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
