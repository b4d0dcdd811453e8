/*
 * Binds a small action item layout, R.layout.rd, whose root must contain an image view and a text
 * view. inflate creates the tree and bind looks both up by id, throwing a NullPointerException
 * that names the first one missing.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;

public final class RoomInteractiveActionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundRectImageView ivActionImage;

  @NonNull
  public final AppCompatTextView tvActionName;

  /**
   * Private, so instances come only from bind, with both views already checked non-null.
   */
  private RoomInteractiveActionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundRectImageView ivActionImage, @NonNull AppCompatTextView tvActionName) {
    this.rootView = rootView;
    this.ivActionImage = ivActionImage;
    this.tvActionName = tvActionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomInteractiveActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomInteractiveActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so root is the layout's own top view rather than the
    // parent.
    View root = inflater.inflate(R.layout.rd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomInteractiveActionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The image is looked up first, so if both views are missing, the error names this id.
      id = R.id.Wn;
      RoundRectImageView ivActionImage = (RoundRectImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivActionImage == null) {
        break missingId;
      }

      id = R.id.GP;
      AppCompatTextView tvActionName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvActionName == null) {
        break missingId;
      }

      // The root's cast to ConstraintLayout happens only here, after both lookups succeed.
      return new RoomInteractiveActionItemBinding((ConstraintLayout) rootView, ivActionImage,
          tvActionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
