/*
 * Binds a text tab layout. inflate creates R.layout.X, and bind finds the tab label and the
 * selection view under the root, throwing with the resource name of the first one it cannot find.
 * The root must be a ConstraintLayout because bind casts it to that type.
 */
package com.melrilia.livo.biz.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.gift.R;

public final class BizGiftTabBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final AppCompatTextView tvTabName;

  /**
   * Typed only as View, so callers can use only View methods on it unless they cast it.
   */
  @NonNull public final View vSelect;

  private BizGiftTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvTabName, @NonNull View vSelect) {
    this.rootView = rootView;
    this.tvTabName = tvTabName;
    this.vSelect = vSelect;
  }

  @NonNull
  public static BizGiftTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizGiftTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next step so the root is added to parent at most once.
    View root = inflater.inflate(R.layout.X, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizGiftTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.Ag;
      AppCompatTextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      // The emoticon tab binding uses this same R.id.qh for its vSelect. Each binding searches
      // only under its own root, so the shared id does not mix up the two views.
      id = R.id.qh;
      View vSelect = ViewBindings.findChildViewById(rootView, id);
      if (vSelect == null) {
        break missingId;
      }

      return new BizGiftTabBinding((ConstraintLayout) rootView, tvTabName, vSelect);
    }
    // id is R.id.Ag or R.id.qh, whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
